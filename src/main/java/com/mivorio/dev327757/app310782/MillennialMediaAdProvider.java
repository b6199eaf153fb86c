package com.mivorio.dev327757.app310782;

/**
 * Millennial Media's network is not part of this app, so this provider never shows.
 */
public final class MillennialMediaAdProvider extends NullBannerAd {
}
