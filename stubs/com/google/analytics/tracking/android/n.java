// Stand-in for the Google Analytics library (not served by any registry): the easy tracker that
// follows the activities. A started activity is a screen view; when the last one stops, the
// queued hits are dispatched.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class n {
    private static final n instance = new n();
    private bn tracker;
    private int activeActivities;

    public static n a() {
        return instance;
    }

    /** The tracker of the context set with a(Context); null before that. */
    public static bn b() {
        return instance.tracker;
    }

    public void a(Context context) {
        if (tracker == null) {
            tracker = ap.a(context).a(context.getPackageName());
        }
    }

    public void a(Activity activity) {
        a((Context) activity);
        activeActivities++;
        tracker.c(activity.getClass().getName());
    }

    public void b(Activity activity) {
        activeActivities--;
        if (activeActivities <= 0) {
            activeActivities = 0;
            v.a().c();
        }
    }
}
