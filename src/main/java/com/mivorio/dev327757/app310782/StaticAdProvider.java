/*
 * An ad provider that canShow always accepts and that needs no network: it inflates the static_ad
 * layout, makes it visible and opens the provider's URL in the browser on a tap.
 */
package com.mivorio.dev327757.app310782;

import android.content.ActivityNotFoundException;
import android.view.View;

/**
 * The house ad: a placeholder banner that opens its URL in the browser when tapped.
 */
public final class StaticAdProvider extends AdProvider implements View.OnClickListener {

    private final String url;

    public StaticAdProvider(String url) {
        this.url = url;
    }

    @Override
    protected final boolean onViewCreated(View view) {
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(this);
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.static_ad;
    }

    @Override
    protected final boolean canShow() {
        return true;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Uses the clicked view's own context, so the tap works from any screen that shows the
            // banner.
            IntentHelper.openBrowser(view.getContext(), url);
        } catch (ActivityNotFoundException e) {
            // Without a browser the tap does nothing.
        }
    }
}
