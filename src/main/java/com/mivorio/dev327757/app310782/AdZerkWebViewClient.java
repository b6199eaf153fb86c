/*
 * Web view client for the ad web view that turns page loads into analytics events and callback
 * notifications, and sends ad clicks to an external browser. onReceivedError sets loadFailed, so
 * the onPageFinished that follows skips the success report and clears the flag. The ad view's
 * clickPending flag is consumed by the next request the view makes, and that request's URL is
 * opened in a browser. Link navigations in shouldOverrideUrlLoading are also opened in a browser
 * and are never loaded in the ad view.
 */
package com.mivorio.dev327757.app310782;

import android.content.ActivityNotFoundException;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdZerkWebViewClient extends WebViewClient {

    final AdZerkWebView webView;
    String lastUrl;
    /**
     * Set by onReceivedError and cleared by the next onPageFinished, so one failed load gives one
     * failure report and no success report.
     */
    boolean loadFailed;

    AdZerkWebViewClient(AdZerkWebView webView) {
        this.lastUrl = "";
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // A page whose load failed was already reported by onReceivedError; any other finished page
        // counts as a received ad, whatever the URL.
        if (loadFailed) {
            loadFailed = false;
            return;
        }
        Analytics.trackEventAll ("AdZerk", "Received", null);

        // Notify the ad callback, if it is still set.
        AdCallback callback = webView.callbackRef.get();
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;

        Analytics.trackEventAll ("AdZerk", "Failed", description);

        // Notify the ad callback, if it is still set.
        AdCallback callback = webView.callbackRef.get();
        if (callback != null) {
            callback.onAdFailed(view);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The flag is read before it is cleared, so the check below uses the value it had when this
        // request arrived.
        boolean clickPending = webView.clickPending;
        webView.clickPending = false;

        if (clickPending && (url != null) && (!url.equals(""))) {
            try {
                if (!URLUtil.isAssetUrl(url)) {
                    try {
                        IntentHelper.openBrowser(view.getContext(), url);
                        Analytics.trackEventAll("AdZerk", "Clicked", null);
                    }
                    catch (ActivityNotFoundException anfe) {
                        Analytics.trackEventAll("AdZerk", "Click Failed (Browser Not Found)", null);
                    }
                }
                else {
                    Analytics.trackEventAll("AdZerk", "Click Failed (Asset URL)", null);
                }
            }
            catch (Exception exc) {
                Analytics.trackEventAll("AdZerk", "Click Failed (Exception)", exc.getMessage());
            }
        }

        // The default response lets the request load in the ad view as usual, even after its URL
        // was also opened in a browser.
        return super.shouldInterceptRequest(view, url);
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any non-empty URL returns true, which keeps the ad view from navigating, even when the
        // browser could not be opened.
        boolean value = true;

        if ((url != null) && (!url.equals(""))) {
            try {
                if (!URLUtil.isAssetUrl(url)) {
                    try {
                        IntentHelper.openBrowser(view.getContext(), url);
                        Analytics.trackEventAll("AdZerk", "Clicked", null);
                    }
                    catch (ActivityNotFoundException anfe) {
                        Analytics.trackEventAll("AdZerk", "Click Failed (Browser Not Found)", null);
                    }
                }
                else {
                    Analytics.trackEventAll("AdZerk", "Click Failed (Asset URL)", null);
                }
            }
            catch (Exception exc) {
                Analytics.trackEventAll("AdZerk", "Click Failed (Exception)", exc.getMessage());
            }
        }
        else {
            value = super.shouldOverrideUrlLoading(view, url);
        }

        return value;
    }
}
