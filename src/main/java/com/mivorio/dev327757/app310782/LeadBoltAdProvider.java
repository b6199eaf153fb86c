package com.mivorio.dev327757.app310782;

/**
 * LeadBolt's network is not part of this app, so this provider never shows.
 */
public final class LeadBoltAdProvider extends NullBannerAd {
}
