/*
 * Records the activity lifecycle for the ad manager as flags for creating, resumed and destroyed,
 * plus the last stopped activity. Each lifecycle callback sets or clears a subset of them.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;

/**
 * Keeps where the current activity is in its lifecycle, for the ad manager.
 */
final class LifecycleTracker {
    private boolean creating = false;
    private boolean resumed = false;
    private boolean destroyed = false;
    private Activity stoppedActivity;

    final void setCreating(boolean creating) {
        this.creating = creating;
    }

    final void onStop(Activity activity) {
        // Kept until the next resume or destroy clears it.
        stoppedActivity = activity;
    }

    final void onResume() {
        resumed = true;
        // A resume cancels an earlier destroy, so a resumed activity is never reported as
        // destroyed.
        destroyed = false;
        stoppedActivity = null;
    }

    final void onPause() {
        resumed = false;
        // Pausing also ends creating, as any first pass through creation is over by then.
        creating = false;
    }

    final void onDestroy() {
        destroyed = true;
        stoppedActivity = null;
    }
}
