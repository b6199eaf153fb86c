// Stand-in for the Google Analytics library (not served by any registry): the uncaught exception
// handler that reports the exception as a hit, dispatches it and hands it to the previous handler.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class s implements Thread.UncaughtExceptionHandler {
    private final bn tracker;
    private final v serviceManager;
    private final Thread.UncaughtExceptionHandler previous;

    public s(bn tracker, v serviceManager, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.serviceManager = serviceManager;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.send("exception " + throwable + " in " + thread.getName());
        serviceManager.c();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
