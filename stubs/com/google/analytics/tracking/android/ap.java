// Stand-in for the Google Analytics library (not served by any registry): the analytics instance
// that hands out trackers and keeps the app-level opt-out.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ap {
    private static ap instance;
    private final Map<String, bn> trackers = new HashMap<String, bn>();
    boolean optedOut;

    public static synchronized ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    public synchronized bn a(String trackingId) {
        bn tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new bn(trackingId, this);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void b(boolean optOut) {
        optedOut = optOut;
    }

    /** Answers the listener with the stored opt-out state. */
    public void a(as listener) {
        listener.a(optedOut);
    }
}
