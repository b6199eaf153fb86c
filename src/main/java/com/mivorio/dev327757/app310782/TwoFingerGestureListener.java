/*
 * Callback that is handed the TwoFingerGestureDetector and can read its span, focus, timing and
 * pressure state.
 */
package com.mivorio.dev327757.app310782;

public interface TwoFingerGestureListener {
    boolean onTwoFingerGesture(TwoFingerGestureDetector detector);
}
