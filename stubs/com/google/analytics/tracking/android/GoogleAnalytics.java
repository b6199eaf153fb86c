// Stand-in for the Google Analytics library (not served by any registry): the analytics instance
// that hands out trackers and keeps the app-level opt-out.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
    boolean optedOut;

    /** The listener that is told the app's opt-out state. */
    public interface AppOptOutCallback {
        void reportAppOptOut(boolean optedOut);
    }

    /**
     * The context is ignored here and the same instance is always returned, whereas the library
     * keeps the application context.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(trackingId, this);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    /**
     * The choice lives only in memory here, so each new process starts opted in, whereas the
     * library stores it so it lasts.
     */
    public void setAppOptOut(boolean optOut) {
        optedOut = optOut;
    }

    /** Answers the listener with the stored opt-out state. */
    public void requestAppOptOut(AppOptOutCallback listener) {
        listener.reportAppOptOut(optedOut);
    }
}
