// Stand-in for the Google Analytics library (not served by any registry): the service manager
// that queues hits and dispatches them. There is no network: dispatch hands each hit on as a log
// line and empties the queue.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();
    private final List<String> hits = new ArrayList<String>();
    private int dispatchPeriod;

    public static GAServiceManager getInstance() {
        return instance;
    }

    /** Sets the dispatch period in seconds; this stand-in only dispatches when asked. */
    public void setDispatchPeriod(int seconds) {
        dispatchPeriod = seconds;
    }

    synchronized void queue(String hit) {
        hits.add(hit);
    }

    public synchronized void dispatch() {
        for (String hit : hits) {
            Log.i("GAV2", "dispatch: " + hit);
        }
        hits.clear();
    }
}
