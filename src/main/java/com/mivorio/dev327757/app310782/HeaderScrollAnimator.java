/*
 * Animates the pull-to-refresh header from one scroll offset to another by reposting itself on the
 * Handler about every 16 ms. The first run only records the start time; each later run eases the
 * elapsed fraction and pushes the new offset to the target through setHeaderScroll. stop() clears
 * the running flag and removes any pending post, so no further frames are applied.
 */
package com.mivorio.dev327757.app310782;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Smoothly scrolls the pull-to-refresh header from one offset to another.
 */
final class HeaderScrollAnimator implements Runnable {
    private final Handler handler;
    private final int fromOffset;
    private final Interpolator interpolator;
    private final int toOffset;
    final PullToRefreshBase target;
    private boolean running;
    private long startTime;
    private int lastScroll;

    public HeaderScrollAnimator(final PullToRefreshBase target, final Handler handler, final int from, final int to) {
        this.target = target;
        this.running = true;
        this.startTime = -1;
        this.lastScroll = -1;
        this.handler = handler;
        this.fromOffset = from;
        this.toOffset = to;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // Scales elapsed time onto 0..1000 over a 190 ms duration; for example 95 ms elapsed
            // gives 500, which is halfway, and anything past 190 ms is clamped to 1000.
            final long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
            final long normalized = Math.max(Math.min(normalizedTime, 1000), 0);
            final float delta = fromOffset - toOffset;
            // Example: from 0 to -100 gives delta 100; at 500 the interpolator returns 0.5, so
            // scrolled is 50 and lastScroll becomes -50.
            final int scrolled = Math.round(delta * interpolator.getInterpolation(normalized / 1000f));
            lastScroll = fromOffset - scrolled;
            target.setHeaderScroll(lastScroll);
        }

        // The clamp guarantees lastScroll equals toOffset once 190 ms have passed, which ends the
        // reposting even without stop().
        if (running && toOffset != lastScroll) {
            handler.postDelayed(this, 16);
        }
    }
}
