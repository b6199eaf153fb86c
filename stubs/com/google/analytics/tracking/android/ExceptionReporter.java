// Stand-in for the Google Analytics library (not served by any registry): the uncaught exception
// handler that reports the exception as a hit, dispatches it and hands it to the previous handler.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final GAServiceManager serviceManager;
    private final Thread.UncaughtExceptionHandler previous;

    /**
     * The context argument is ignored here; the library uses it to build the parser that describes
     * the exception.
     */
    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.serviceManager = serviceManager;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.send("exception " + throwable + " in " + thread.getName());
        serviceManager.dispatch();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
