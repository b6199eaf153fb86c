/*
 * Ad provider that fills a banner view from the ad SDK using a pool id. onViewCreated configures
 * the banner inside the inflated layout, registers this object as its listener and requests an ad;
 * the SDK then reports through the listener methods, which log each outcome through logStatus and
 * forward success or failure to the inherited adListener. onAttached pauses a banner already
 * present in the activity.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.mobpartner.android.publisher.http.MobPartnerAdCampaign;
import com.mobpartner.android.publisher.http.MobPartnerAdObject;
import com.mobpartner.android.publisher.views.MobPartnerAdBanner;
import com.mobpartner.android.publisher.views.MobPartnerAdListener;
import com.mobpartner.android.publisher.views.MobPartnerAdView;

public final class MobPartnerBannerHelper extends AdProvider implements MobPartnerAdListener {

    /**
     * Passed to the banner as its pool id and used by logStatus to choose where events are
     * recorded.
     */
    private String poolId = null;

    public MobPartnerBannerHelper(final String poolId) {
        this.poolId = poolId;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mobpartner;
    }

    @Override
    protected final boolean canShow() {
        return true;
    }

    private void logStatus(final String status) {
        // The one fixed pool id compared here is logged only to the tracker; any other id is also
        // sent through trackEvent and followed by dispatchSecondaryTracker.
        if ("33111".equals(poolId)) {
            Analytics.trackEventInTracker("MobPartner Banner (Mivorio Pool)", status, null);
        } else {
            Analytics.trackEventInTracker("MobPartner Banner (User Pool)", status, null);
            Analytics.trackEvent("MobPartner Banner", status, null);
            Analytics.dispatchSecondaryTracker();
        }
    }

    @Override
    protected final void onAttached(final Activity activity) {
        if (activity != null) {
            final View adView = activity.findViewById(R.id.adView);
            // instanceof is false for a null view too, so a missing adView also produces the
            // warning below.
            if (adView instanceof MobPartnerAdBanner) {
                final MobPartnerAdBanner adBannerView = (MobPartnerAdBanner) adView;
                if (adBannerView != null) {
                    adBannerView.stopOrPauseMobPartnerAd();
                }
            } else {
                Log.w("MobPartnerHelper", "adView is not a MobPartnerAdBanner!");
            }
        }
    }

    @Override
    protected final boolean onViewCreated(final View adView) {
        if (adView != null) {
            // The cast throws ClassCastException if the adView id belongs to a view of another
            // type.
            final MobPartnerAdBanner adBannerView = (MobPartnerAdBanner) adView.findViewById(R.id.adView);
            if (adBannerView != null) {
                adBannerView.setPoolId(poolId);
                adBannerView.setMobPartnerAdListener(this);
                adBannerView.getMobPartnerAd();
                // Rotation period is 30 s; the banner stays unclickable until onAdChanged reports
                // a received ad.
                adBannerView.setBannerRotationPeriod(30000L);   // ms
                adBannerView.setClickable(false);
            }
        } else {
            // False only when no view was given; a view without a banner inside still returns
            // true.
            return false;
        }
        return true;
    }

    @Override
    public final void onAdChanged(final MobPartnerAdView mobPartnerAdView, final MobPartnerAdObject mobPartnerAdObject) {
        logStatus("Received");
        if (mobPartnerAdView instanceof MobPartnerAdBanner) {
            mobPartnerAdView.setClickable(true);
            mobPartnerAdView.setVisibility(View.VISIBLE);
        }
        if (adListener != null) {
            adListener.onDone();
        }
    }

    @Override
    public final void onAdClicked(final MobPartnerAdView mobPartnerAdView, final MobPartnerAdObject mobPartnerAdObject) {
        logStatus("Clicked");
    }

    @Override
    public final void onAdDisappeared(final MobPartnerAdView mobPartnerAdView) {
    }

    @Override
    public final void onLoadAdFailed(final MobPartnerAdView mobPartnerAdView, final String errorMessage) {
        logStatus("Failed");

        // Failures from other view types are logged but not passed to the listener.
        if (mobPartnerAdView instanceof MobPartnerAdBanner) {
            if (adListener != null) {
                adListener.onFailed(mobPartnerAdView);
            }
        }
    }

    @Override
    public final void onLoadAdSucceeded(MobPartnerAdView mobPartnerAdView, MobPartnerAdCampaign mobPartnerAdCampaign) {
    }

    @Override
    public final void onStartDownloadAds(MobPartnerAdView mobPartnerAdView) {
    }
}
