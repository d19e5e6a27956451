package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks two-finger gestures and reports them to a {@link GestureListener}.
 */
public final class TwoFingerGestureDetector {
    Context context;
    GestureListener listener;
    boolean active;

    MotionEvent down;
    private MotionEvent prevEvent;

    float edgeSlop;

    float focusX;
    float focusY;

    private float spanX;
    private float spanY;
    private float span;
    private float prevSpanCached;
    float prevSpan;

    private float prevDx;
    private float prevDy;

    long timeDelta;

    float spanXDelta;
    float spanYDelta;

    // sum of the pressures of the current event
    float pressure;
    // sum of the pressures of the down event
    float downPressure;

    boolean inProgress;

    /**
     * Creates a TwoFingerGestureDetector with the specified listener.
     *
     * @param context
     *            the application's context
     * @param listener
     *            the listener invoked for all the callbacks
     */
    public TwoFingerGestureDetector(Context context, GestureListener listener) {
        // Edge slop is read scaled to the device's density.
        final ViewConfiguration configuration = ViewConfiguration.get(context);

        this.context = context;
        this.listener = listener;
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    static float getSpanX(MotionEvent ev) {
        // Estimates the second pointer's raw x by shifting its local x by the view's screen
        // offset, taken from the first pointer.
        return ev.getRawX() - ev.getX() + ev.getX(1);
    }

    static float getSpanY(MotionEvent ev) {
        return ev.getRawY() - ev.getY() + ev.getY(1);
    }

    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * Starts on the second pointer down and ends when a pointer goes up. Each step's spans are
     * measured from the last step the listener handled.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        if (!inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                reset();
                down = MotionEvent.obtain(event);
                update(event);
                inProgress = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            update(event);
            if (listener.onScale(this)) {
                down.recycle();
                down = MotionEvent.obtain(event);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            reset();
        }
        return true;
    }

    /**
     * Recycles the held events; both must not be used after this.
     */
    final void reset() {
        if (down != null) {
            down.recycle();
            down = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        active = false;
        inProgress = false;
    }

    public final float getSpan() {
        // A value of -1 marks the span as stale; update sets it, and the first read computes it.
        if (span == -1) {
            final float spanSquared = spanX * spanX + spanY * spanY;
            span = (float)Math.sqrt(spanSquared);
        }
        return span;
    }

    /**
     * Returns the distance between the two pointers of the down event.
     *
     * @return Distance between pointers in pixels.
     */
    public final float getPrevSpan() {
        if (prevSpanCached == -1) {
            final float spanSquared = prevDx * prevDx + prevDy * prevDy;
            prevSpanCached = (float)Math.sqrt(spanSquared);
        }
        return prevSpanCached;
    }

    /**
     * Requires down to hold a two-pointer event, and the event must also have two pointers.
     */
    final void update(MotionEvent event) {
        if (prevEvent != null) {
            prevEvent.recycle();
        }
        // Keep a copy of the current motion event that will
        // become the previous one in the next iteration
        prevEvent = MotionEvent.obtain(event);

        // Invalidates the cached spans so the getters recompute them from the new deltas.
        span = -1;
        prevSpanCached = -1;
        prevSpan = -1;

        final float px0 = down.getX(0);
        final float py0 = down.getY(0);
        final float px1 = down.getX(1);
        final float py1 = down.getY(1);
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);

        final float spanX = cx1 - cx0;
        final float spanY = cy1 - cy0;
        final float prevSpanX = px1 - px0;
        final float prevSpanY = py1 - py0;
        
        this.prevDx = prevSpanX; 
        this.prevDy = prevSpanY;
        
        this.spanX = spanX;
        this.spanY = spanY;

        // Midpoint of the two current pointers; for example, pointers at x 100 and 300 give 0.5 *
        // 200 + 100 = 200.
        focusX = 0.5f * (spanX) + cx0;
        focusY = 0.5f * (spanY) + cy0;

        // Measured from the down event, not from the previous event.
        timeDelta = event.getEventTime() - down.getEventTime();

        pressure = event.getPressure(0) + event.getPressure(1);
        downPressure = down.getPressure(0) + down.getPressure(1);
    }
}
