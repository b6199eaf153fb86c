// Stand-in for the MobPartner SDK (not served by any registry): the banner's listener.
package com.mobpartner.android.publisher.views;

import com.mobpartner.android.publisher.http.MobPartnerAdCampaign;
import com.mobpartner.android.publisher.http.MobPartnerAdObject;

public interface MobPartnerAdListener {
    void onAdChanged(MobPartnerAdView view, MobPartnerAdObject ad);

    void onAdClicked(MobPartnerAdView view, MobPartnerAdObject ad);

    void onAdDisappeared(MobPartnerAdView view);

    void onLoadAdFailed(MobPartnerAdView view, String errorMessage);

    void onLoadAdSucceeded(MobPartnerAdView view, MobPartnerAdCampaign campaign);

    void onStartDownloadAds(MobPartnerAdView view);
}
