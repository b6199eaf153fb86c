/*
 * Html image getter that returns the adapter's shared transparent placeholder for every image
 * source, so images in markup never trigger a load.
 */
package com.mivorio.dev327757.app310782;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {

    @Override
    public final Drawable getDrawable(final String paramString) {
        return RssEntryAdapter.placeholderDrawable;
    }
}
