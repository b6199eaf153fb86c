/*
 * Decides whether the display is small, meaning at most 500 pixels tall. An Activity is measured
 * through its window manager's default display; any other context is measured through its
 * resources' display metrics. A null context counts as unknown size and is not small. For example,
 * a height of 480 gives true and 800 gives false.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenSize {

	public static boolean isSmallScreen(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();

        boolean tallOrUnknown = false;
        if (context != null) {

            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            else {
                Resources r = context.getResources();

                metrics = new DisplayMetrics();
                if (r != null) {
                    metrics = r.getDisplayMetrics();
                }
            }

            if (metrics != null) {
                if (metrics.heightPixels > 500) { //taller than 500 pixels
                    tallOrUnknown = true;
                }
            }
        }

        if ((context == null) || (metrics == null)) { //size unknown
            tallOrUnknown = true;
        }

        return !tallOrUnknown;
    }
}
