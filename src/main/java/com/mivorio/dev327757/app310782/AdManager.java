/*
 * Static facade that passes activity lifecycle events and banner requests to four shared helpers:
 * a lifecycle tracker, a banner ad manager, an interstitial ad manager and a session tracker.
 * Activities call the on* methods from their own lifecycle callbacks, and call showAd or
 * showBannerAd to place a banner in a parent layout. A banner request first tells the lifecycle
 * tracker whether it comes from onCreate. It then picks a provider by percentage, logs an
 * opportunity event and hands off to that provider's showIn. The helpers are static fields created
 * once when the class loads, so all activities share their state.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Facade for showing either interstitials or banner advertisements.
 *
 */

public final class AdManager {

    static void pauseSessions() {
        interstitialAds.pauseSession();
        sessionTracker.pauseSession();
    }

    static void onActivityStop(Activity activity) {
        bannerAds.attachActivity(activity);

        lifecycleTracker.onStop(activity);
    }

    /**
     * Marks the request as not made during onCreate and places the banner with no position.
     */
    public static boolean showBannerAd(Activity activity, ViewGroup parent) {
        lifecycleTracker.setCreating(false);
        return showAd(activity, parent, AdPosition.NONE, false);
    }

    public static boolean showAd(Activity activity, ViewGroup parent, AdPosition position, boolean onCreate) {

        lifecycleTracker.setCreating(onCreate);

        AdProvider adProvider = getBannerAd();

        // When no provider is picked, no banner is shown and the caller gets false.
        if (adProvider != null) {
            return adProvider.showIn(activity, parent, position);
        }

        return false;
    }

    public static boolean isAdFree() {
        return false;
    }

    public static void releaseAds() {
    }

    private static AdProvider getBannerAd() {

        AdProvider ad = bannerAds.pickAdByPercentage();

        // The opportunity event is logged on every pick, even when no provider was found.
        AnalyticsTracker.getInstance().trackEvent("Banner Ad Opportunity", "com.mivorio.dev327757.app310782", "Mivorio", null);

        return ad;
    }

    static void resumeSessions() {
        interstitialAds.resumeSession();
        sessionTracker.resumeSession();
    }

    static void onActivityResume(Activity activity) {
        bannerAds.inspectProvidersQuietly();

        lifecycleTracker.onResume();

        interstitialAds.onResume();

        sessionTracker.onResume();
    }

    static void onActivityPause() {
        bannerAds.inspectProviders();

        lifecycleTracker.onPause();
        interstitialAds.onPause();
        sessionTracker.onPause();
    }

    static void onBackPressed(Activity activity) {
        interstitialAds.onBackPressed();
        sessionTracker.onBackPressed();
    }

    static void onActivityDestroy() {
        bannerAds.inspectProvidersFully();
        lifecycleTracker.onDestroy();
        interstitialAds.onDestroy();
        sessionTracker.onDestroy();
    }

    private static LifecycleTracker lifecycleTracker = new LifecycleTracker();
    private static BannerAdManager bannerAds = new BannerAdManager();
    private static InterstitialAdManager interstitialAds = new InterstitialAdManager();
    private static SessionTracker sessionTracker = new SessionTracker();
}
