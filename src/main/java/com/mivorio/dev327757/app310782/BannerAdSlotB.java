/*
 * Another final BannerAdSlot subclass that declares nothing of its own.
 */
package com.mivorio.dev327757.app310782;

public final class BannerAdSlotB extends BannerAdSlot {
}
