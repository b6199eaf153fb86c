/*
 * Banner provider that fills its inflated layout's web view with an ad loaded from the URL given
 * at construction. When the view is created, it sets the provider's callback and the URL on that
 * web view, makes the view visible and starts a load. It reports success only if the layout
 * contains the web view.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

public final class AdZerkBanner extends AdProvider {

    private final String adUrl;
    private final int layoutId = R.layout.adzerk;

    @Override
    protected final boolean onViewCreated(View view) {
        boolean didShow = false;
        AdZerkWebView azView = (AdZerkWebView) view.findViewById(R.id.adView);

        if (azView != null) {

            didShow = true;
            azView.setAdCallback(adListener);
            azView.setAdUrl(adUrl);
            azView.setVisibility(View.VISIBLE);
            azView.loadAd(); // force an update.
        }

        return didShow;
    }

    @Override
    protected final boolean canShow () {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return this.layoutId;
    }



    public AdZerkBanner(String adUrl) {
        this.adUrl = adUrl;
    }
}
