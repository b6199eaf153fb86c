/*
 * Tracks two pointers across MotionEvents and keeps, for the current and previous events, the span
 * vector between the pointers, their midpoint, the time step and their summed pressure.
 * updateFromEvent compares each incoming event with the stored previousEvent, so previousEvent
 * must be set before it runs. It also marks the span caches stale, so getCurrentSpan and
 * getPreviousSpan recompute lengths on demand. reset recycles the stored events and clears both
 * progress flags. The listener and context are only stored; nothing here calls the listener.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {
    float focusY;
    float focusX;
    float pivotY;
    float pivotX;
    float edgeSlop;
    long timeDelta;
    boolean inProgress;
    private float previousSpanX;
    private float previousSpanY;
    private float cachedPreviousSpan;
    MotionEvent previousEvent;
    private MotionEvent previousRawEvent;
    float previousPressure;
    float currentPressure;
    private float spanX;
    private float spanY;
    private float cachedSpan;
    TwoFingerGestureListener listener;
    float previousSpanDelta;
    boolean gestureStarted;
    Context context;

    public TwoFingerGestureDetector(Context context, TwoFingerGestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        // The system's scaled edge slop, in pixels for this display.
        this.edgeSlop = configuration.getScaledEdgeSlop();

    }

    /**
     * Both stored events are copies taken with MotionEvent.obtain, which draws from a pool, so
     * they are recycled back. After reset, previousEvent must be set again before updateFromEvent.
     */
    final void reset() {
        if(this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }
        if(this.previousRawEvent != null) {
            this.previousRawEvent.recycle();
            this.previousRawEvent = null;
        }
        this.gestureStarted = false;
        this.inProgress = false;
    }

    public final float getCurrentSpan() {
        // -1 marks the value as stale. Example: spanX 30 and spanY 40 give 50. Before the first
        // updateFromEvent the field is still 0, so 0 is returned.
        if(this.cachedSpan == -1f) {
            this.cachedSpan = (float) Math.sqrt(this.spanX * this.spanX + this.spanY * this.spanY);
        }
        return this.cachedSpan;
    }

    public final float getPreviousSpan() {
        if(this.cachedPreviousSpan == -1f) {
            this.cachedPreviousSpan = (float) Math.sqrt(this.previousSpanX * this.previousSpanX + this.previousSpanY * this.previousSpanY);
        }
        return this.cachedPreviousSpan;
    }

    final void updateFromEvent(MotionEvent event) {
        if(this.previousRawEvent != null) {
            this.previousRawEvent.recycle();
        }
        // A copy is kept because the framework may recycle the incoming event after dispatch.
        this.previousRawEvent = MotionEvent.obtain(event);
        this.cachedSpan = -1f;
        this.cachedPreviousSpan = -1f;
        this.previousSpanDelta = -1f;
        MotionEvent motionEvent = this.previousEvent;
        // Both events must carry at least two pointers, since index 1 is read and an out-of-range
        // index throws.
        float previousFirstFingerX = motionEvent.getX(0);
        float previousFirstFingerY = motionEvent.getY(0);
        float previousSecondFingerX = motionEvent.getX(1);
        float previousSecondFingerY = motionEvent.getY(1);
        float currentFirstFingerX = event.getX(0);
        float currentFirstFingerY = event.getY(0);
        float currentSecondFingerX = event.getX(1);
        float currentSecondFingerY = event.getY(1);
        float spanx = currentSecondFingerX - currentFirstFingerX;
        float spany = currentSecondFingerY - currentFirstFingerY;
        this.previousSpanX = previousSecondFingerX - previousFirstFingerX;
        this.previousSpanY = previousSecondFingerY - previousFirstFingerY;
        this.spanX = spanx;
        this.spanY = spany;
        // The focus is the midpoint of the two pointers: fingers at (100,200) and (300,400) give
        // span (200,200) and focus (200,300).
        this.focusX = currentFirstFingerX + spanx * 0.5f;
        this.focusY = currentFirstFingerY + spany * 0.5f;
        // Milliseconds between the two events' getEventTime values.
        this.timeDelta = event.getEventTime() - motionEvent.getEventTime();
        this.currentPressure = event.getPressure(0) + event.getPressure(1);
        this.previousPressure = motionEvent.getPressure(0) + motionEvent.getPressure(1);
    }

    static float computeFocusX(MotionEvent event) {
        // Adds pointer 1's local X to pointer 0's local-minus-raw X difference: getX 50, getRawX
        // 150 and getX(1) 80 give -20.
        return event.getX() - event.getRawX() + event.getX(1);
    }

    static float computeFocusY(MotionEvent event) {
        // Same sum on the Y axis, using getY, getRawY and getY(1).
        return event.getY() - event.getRawY() + event.getY(1);
    }
}
