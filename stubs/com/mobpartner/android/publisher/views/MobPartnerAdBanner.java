// Stand-in for the MobPartner SDK (not served by any registry): a banner view of the ad service.
// There is no ad server, so asked for an ad it tells its listener that loading started and then
// failed, and the app's own fallback runs.
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.util.AttributeSet;

public class MobPartnerAdBanner extends MobPartnerAdView {
    private String poolId;
    private MobPartnerAdListener listener;
    private long rotationPeriod;

    public MobPartnerAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public void setMobPartnerAdListener(MobPartnerAdListener listener) {
        this.listener = listener;
    }

    public void setBannerRotationPeriod(long periodMillis) {
        rotationPeriod = periodMillis;
    }

    /**
     * Both callbacks run at once on the calling thread and loading fails every time, whereas the
     * SDK fetches ads in the background.
     */
    public void getMobPartnerAd() {
        if (listener != null) {
            listener.onStartDownloadAds(this);
            listener.onLoadAdFailed(this, "no ad server for pool " + poolId);
        }
    }

    /** No ad is shown, so there is no rotation to stop; the listener gets no further calls. */
    public void stopOrPauseMobPartnerAd() {
        listener = null;
    }
}
