/*
 * Robolectric tests of the ad code; each starts a Website181424 activity so the ad views have a
 * real context. One checks that repeated banner requests reach every provider and that each
 * provider's view ends in the expected state. Another checks that BannerAdManager's fallback to
 * the static ad runs out after a fixed number of failures until an ad loads. The last checks that
 * the AdZerkWebView client opens the browser only for the request that follows a touch, and that
 * it dispatches failed and received events.
 */
package com.mivorio.dev327757.app310782;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mobpartner.android.publisher.views.MobPartnerAdBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static Activity start() {
        // setup runs create, start and resume, so code that depends on the lifecycle has run
        // before each test.
        return Robolectric.buildActivity(Website181424.class).setup().get();
    }

    @Test
    public void picksShowEachProviderAndAFailedMobPartnerAdLeavesTheStaticAd() {
        Activity activity = start();
        Set<String> shown = new HashSet<String>();
        // Sixty requests so that each provider is picked at least once; the size check at the end
        // needs all three.
        for (int i = 0; i < 60; i++) {
            LinearLayout container = new LinearLayout(activity);
            // Each request must place its ad in the fresh container, as the first child.
            assertTrue(AdManager.showBannerAd(activity, container));
            View ad = container.getChildAt(0);
            View adView = ad.findViewById(R.id.adView);
            if (adView instanceof MobPartnerAdBanner) {
                // A MobPartnerAdBanner counts as failed here: its view must be hidden and the
                // static_ad view in its layout shown.
                assertEquals(View.GONE, adView.getVisibility());
                assertEquals(View.VISIBLE, ad.findViewWithTag("static_ad").getVisibility());
            } else if (adView instanceof AdZerkWebView) {
                // The AdZerkWebView must have loaded the bundled asset page.
                assertEquals("file:///android_asset/mivorio_adzerk/adzerk_mivorio.html", shadowOf((AdZerkWebView) adView).getLastLoadedUrl());
            } else {
                assertEquals("static_ad", ad.getTag());
                // A click on a plain static ad must start a browser intent for the house ad's URL.
                ad.performClick();
                Intent browser = shadowOf(activity).getNextStartedActivity();
                assertTrue(browser.getDataString().startsWith("http://www.appmaker.example/"));
            }
            // Static ads have no adView, so they are all counted under one name.
            shown.add(adView == null ? "static" : adView.getClass().getSimpleName());
        }
        // Three names means static ads, MobPartnerAdBanner and AdZerkWebView all appeared.
        assertEquals(3, shown.size());
    }

    @Test
    public void fallbackAdsRunOutUntilAnAdLoads() {
        Activity activity = start();
        ViewGroup layout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.mobpartner, null);
        View banner = layout.findViewById(R.id.adView);
        View staticAd = layout.findViewWithTag("static_ad");
        BannerAdManager manager = new BannerAdManager();
        // Resets the counter so that the five failures below are counted from zero.
        manager.resetFallbackIndex();
        // Each of five failures in a row brings the static ad back.
        for (int i = 0; i < 5; i++) {
            staticAd.setVisibility(View.GONE);
            manager.onAdFailed(banner);
            assertEquals(View.VISIBLE, staticAd.getVisibility());
        }
        staticAd.setVisibility(View.GONE);
        // The sixth failure leaves it hidden: the fallback has run out.
        manager.onAdFailed(banner);
        assertEquals(View.GONE, staticAd.getVisibility());
        // A loaded ad resets the count, so the next failure shows the static ad again.
        manager.onAdLoaded();
        manager.onAdFailed(banner);
        assertEquals(View.VISIBLE, staticAd.getVisibility());
    }

    @Test
    public void adZerkOpensTheBrowserForAPendingClickOnly() {
        Activity activity = start();
        View layout = activity.getLayoutInflater().inflate(R.layout.adzerk, null);
        AdZerkWebView adView = (AdZerkWebView) layout.findViewById(R.id.adView);
        WebViewClient client = shadowOf(adView).getWebViewClient();
        // A request with no touch before it opens nothing.
        client.shouldInterceptRequest(adView, "http://ads.mivorio.example/ad");
        assertNull(shadowOf(activity).getNextStartedActivity());

        long t = SystemClock.uptimeMillis();
        // An up event marks a click as pending, and the next request is treated as that click and
        // opened in the browser.
        adView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        client.shouldInterceptRequest(adView, "http://ads.mivorio.example/click");
        assertEquals("http://ads.mivorio.example/click", shadowOf(activity).getNextStartedActivity().getDataString());
        // The pending click has been used up, so the following request opens nothing.
        client.shouldInterceptRequest(adView, "http://ads.mivorio.example/next");
        assertNull(shadowOf(activity).getNextStartedActivity());

        SettingsAnalyticsTest.dispatched("");
        ShadowLog.clear();
        client.onReceivedError(adView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://ads.mivorio.example/ad");
        // A page that finishes after an error dispatches AdZerk/Failed and not AdZerk/Received.
        client.onPageFinished(adView, "http://ads.mivorio.example/ad");
        assertTrue(SettingsAnalyticsTest.dispatched("AdZerk/Failed"));
        assertFalse(SettingsAnalyticsTest.dispatched("AdZerk/Received"));
        // A second finish with no new error dispatches AdZerk/Received, so the error counts for
        // one page load only.
        client.onPageFinished(adView, "http://ads.mivorio.example/ad");
        assertTrue(SettingsAnalyticsTest.dispatched("AdZerk/Received"));
    }
}
