/*
 * Sends a WebView download URL to an activity that can view it, with the browsable category,
 * instead of downloading it in the app.
 */
package com.mivorio.dev327757.app310782;

import android.content.ActivityNotFoundException;
import android.webkit.DownloadListener;

/**
 * Hands downloads from the website screen to the browser.
 */
final class DownloadHandler implements DownloadListener {
    final Website181424 activity;

    DownloadHandler(Website181424 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // openBrowser lets ActivityNotFoundException through, so it is caught here.
            IntentHelper.openBrowser(activity, url);
        } catch (ActivityNotFoundException e) {
            // Without a browser the download is dropped.
        }
    }
}
