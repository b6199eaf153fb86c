/*
 * Native-ad provider with no content. It cannot show, builds no view, has layout id 0 and returns
 * false from showIn, so choosing it means no ad is placed.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullNativeAd extends AdProvider {

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean onViewCreated(View view) {
        return false;
    }

    @Override
    public final boolean showIn(Activity activity, ViewGroup parent, AdPosition position) {
        return false;
    }
}
