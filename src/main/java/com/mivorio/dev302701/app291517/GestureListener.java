package com.mivorio.dev302701.app291517;

/**
 * Listener notified by a {@link TwoFingerGestureDetector}.
 */
public interface GestureListener {
    /**
     * @param detector The detector reporting the event.
     *
     * @return Whether the event was handled.
     */
    boolean onScale(TwoFingerGestureDetector detector);
}
