/*
 * Gesture listener that accepts every scale step by returning true.
 */
package com.mivorio.dev302701.app291517;

public class DefaultGestureListener implements GestureListener {
    @Override
    public boolean onScale(TwoFingerGestureDetector detector) {
        return true;
    }
}
