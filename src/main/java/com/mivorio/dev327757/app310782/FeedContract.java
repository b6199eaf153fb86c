/*
 * Empty final class that declares no constants or methods.
 */
package com.mivorio.dev327757.app310782;

public final class FeedContract {
}
