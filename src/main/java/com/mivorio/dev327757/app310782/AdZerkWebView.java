/*
 * A WebView that shows the AdZerk ad page. It has JavaScript on and its own WebViewClient, which
 * is given this view. setAdUrl must come before loadAd. A finger lift anywhere on the view sets
 * clickPending. The callback is held weakly, so this view does not keep the manager alive.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The AdZerk banner: a WebView that loads the ad page. A tap marks a click as pending, so the
 * next request of the ad page goes to the browser.
 */
public final class AdZerkWebView extends WebView {
    /**
     * Starts as a reference to null, so get() returns null until setAdCallback is called.
     */
    WeakReference<AdCallback> callbackRef = new WeakReference<AdCallback>(null);
    /**
     * Package-visible and set on every finger lift; nothing in this class clears it.
     */
    boolean clickPending = false;
    private String adUrl;

    public AdZerkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new AdZerkWebViewClient(this));
    }

    void setAdCallback(AdCallback callback) {
        callbackRef = new WeakReference<AdCallback>(callback);
    }

    void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    void loadAd() {
        loadUrl(adUrl);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickPending = true;
        }
        // The event still reaches WebView, so scrolling and taps inside the page keep working.
        return super.onTouchEvent(event);
    }
}
