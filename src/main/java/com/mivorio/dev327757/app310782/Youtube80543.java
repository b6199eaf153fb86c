/*
 * Opens the YouTube URL from a string resource and logs a YouTube page view. It does nothing when
 * that resource is empty.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;

public class Youtube80543 {

    public void runIntent(Context context) {
        final String url = context.getApplicationContext().getResources().getString(R.string.Youtube80543_url);

        if (url != null && !url.equals("")) {
            IntentHelper.openYoutube(context, url);

            Analytics.trackPage("YouTube");
            Analytics.flushSecondaryTracker();
        }
    }

}
