/*
 * Listener that does nothing and returns true from onTwoFingerGesture; subclasses can extend it.
 */
package com.mivorio.dev327757.app310782;

public class TwoFingerGestureAdapter implements TwoFingerGestureListener {
    @Override
    public boolean onTwoFingerGesture(TwoFingerGestureDetector detector) {
        return true;
    }
}
