// Stand-in for the Google Analytics library (not served by any registry): the listener that is
// told the app's opt-out state.
package com.google.analytics.tracking.android;

public interface as {
    void a(boolean optedOut);
}
