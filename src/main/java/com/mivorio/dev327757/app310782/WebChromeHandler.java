/*
 * Passes WebView chrome callbacks on to the website screen it was built with, setting that
 * screen's package-visible progress flag and calling its progress methods, so each instance serves
 * only that activity.
 */
package com.mivorio.dev327757.app310782;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the refresh item's progress while the website screen loads a page, and answers
 * geolocation requests with the screen's setting.
 */
final class WebChromeHandler extends WebChromeClient {
    final Website181424 activity;

    WebChromeHandler(Website181424 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Kept in the flag too, so a menu created later still shows the progress.
        activity.showProgressOnMenu = newProgress < 100;
        // Progress of 100 means the page is done; any lower value keeps the spinner showing.
        if (activity.showProgressOnMenu) {
            activity.showRefreshProgress();
        } else {
            activity.hideRefreshProgress();
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The third argument, false, means the answer is not retained, so every prompt from that
        // origin comes back here.
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
