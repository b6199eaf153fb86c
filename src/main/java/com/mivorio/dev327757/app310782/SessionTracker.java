/*
 * Three flags that lifecycle callbacks set and clear; pausing the session is kept apart from the
 * foreground flag. onResume clears ended, so a screen that returns after a back press or a destroy
 * counts as a live session again.
 */
package com.mivorio.dev327757.app310782;

/**
 * Follows the ad session through the activity lifecycle: whether the session is paused, whether
 * an activity is in the foreground, and whether it has ended.
 */
class SessionTracker {
    boolean sessionPaused = false;
    boolean inForeground = false;
    boolean ended = false;

    final void pauseSession() {
        sessionPaused = true;
    }

    final void resumeSession() {
        sessionPaused = false;
    }

    final void onResume() {
        inForeground = true;
        ended = false;
    }

    final void onPause() {
        inForeground = false;
    }

    final void onBackPressed() {
        ended = true;
    }

    final void onDestroy() {
        inForeground = false;
        ended = true;
    }
}
