/*
 * Finds a provider view that is already inflated, by tag, for the fallback path in
 * BannerAdManager.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

/**
 * Finds a provider's view that an ad layout already holds. Such a view is tagged with its layout's
 * name, as static_ad.xml is.
 */
final class AdLayoutUtil {

    /**
     * Searches the given view and then each of its parents, so a failed ad finds the fallback view
     * beside it in its own layout. Returns null when there is none.
     */
    static View findView(View view, int layoutId) {
        // The tag is the layout's resource entry name, so R.layout.static_ad gives the tag
        // "static_ad".
        final String tag = view.getResources().getResourceEntryName(layoutId);
        while (view != null) {
            // findViewWithTag checks this view and all of its descendants, so each step up the
            // tree widens the search to a larger subtree.
            final View found = view.findViewWithTag(tag);
            if (found != null) {
                return found;
            }
            // The climb stops at the first parent that is not a View, such as the view root, and
            // the loop then ends with null.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return null;
    }
}
