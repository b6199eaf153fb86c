/*
 * An AdFormat subclass that adds no members of its own.
 */
package com.mivorio.dev327757.app310782;

public final class DefaultBannerAd extends AdFormat {
}
