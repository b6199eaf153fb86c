// Stand-in for the Google Analytics library (not served by any registry): the easy tracker that
// follows the activities. A started activity is a screen view; when the last one stops, the
// queued hits are dispatched.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class EasyTracker {
    private static final EasyTracker instance = new EasyTracker();
    private Tracker tracker;
    private int activeActivities;

    public static EasyTracker getInstance() {
        return instance;
    }

    /** The tracker of the context set with setContext; null before that. */
    public static Tracker getTracker() {
        return instance.tracker;
    }

    public void setContext(Context context) {
        if (tracker == null) {
            // The tracking id here is the package name, unlike the library, which reads
            // ga_trackingId from the app's analytics.xml resources.
            tracker = GoogleAnalytics.getInstance(context).getTracker(context.getPackageName());
        }
    }

    public void activityStart(Activity activity) {
        setContext(activity);
        activeActivities++;
        tracker.sendView(activity.getClass().getName());
    }

    public void activityStop(Activity activity) {
        activeActivities--;
        if (activeActivities <= 0) {
            activeActivities = 0;
            GAServiceManager.getInstance().dispatch();
        }
    }
}
