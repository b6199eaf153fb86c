/*
 * The callback interface for banner providers, extending Callback. BannerAdManager implements it:
 * a loaded ad resets the fallback index, and a failed one is hidden and replaced by the next
 * fallback.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

/**
 * What a banner provider reports back to the ad manager: loaded ads and failed ones, which are
 * replaced by the next fallback ad.
 */
public interface AdCallback extends Callback {
    void resetFallbackIndex();

    void showNextFallbackAd(View adContainer);

    void onFailed(View adView);

    void onAdLoaded();

    void onAdFailed(View adView);
}
