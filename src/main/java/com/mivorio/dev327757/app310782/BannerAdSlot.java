package com.mivorio.dev327757.app310782;

/**
 * Base of the banner slots; it declares nothing.
 */
public abstract class BannerAdSlot {
}
