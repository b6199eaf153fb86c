/*
 * Web view client for an RSSContentFragment that reports page start and finish by setting the
 * fragment's loading flag and calling its callbacks, and decides how each navigation is handled.
 * Dial, mail, map and store schemes go to external activities, user taps on non-asset links go
 * through IntentHelper.openUrl, and everything else loads inside the same WebView.
 */
package com.mivorio.dev327757.app310782;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    LinkWebViewClient(final RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        fragment.loading = false;
        fragment.onPageLoaded();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        fragment.loading = true;
        fragment.onPageLoading();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, String url) {
        // tel: links open the dialer instead of placing a call; if starting the activity throws,
        // the WebView tries the URL itself.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception ex) {
                // just try loading the URL in WebView...
                view.loadUrl(url);
            }
            return true;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception ex) {
                // just try loading the URL in WebView...
                view.loadUrl(url);
            }
            return true;
        }

        final WebView.HitTestResult result = view.getHitTestResult();
        // A hit test result of known type is treated as a tap on page content; a null or
        // UNKNOWN_TYPE result falls through to loading in place.
        boolean isUserClick = result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE;

        if (isUserClick) {
            try {
                if (!URLUtil.isAssetUrl(url)) {
                    try {
                        IntentHelper.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException e) {     // no activity found
                        view.loadUrl(url);
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        // Returning true after loadUrl keeps every navigation under this client's control, so the
        // WebView never follows the original request on its own.
        view.loadUrl(url);
        return true;
    }
}
