/*
 * Decides for each link whether the WebView loads it itself or hands it to IntentHelper.openLink.
 */
package com.mivorio.dev327757.app310782;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web pages in the website screen and sends every other link (tel:, mailto:, market:, ...)
 * out to the app that handles it.
 */
final class WebViewHandler extends WebViewClient {
    final Website181424 activity;

    WebViewHandler(Website181424 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself. The test is case-sensitive, so a
        // scheme written in upper case goes out through openLink.
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
            return false;
        }
        IntentHelper.openLink(activity, url);
        return true;
    }
}
