package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Touch image view: pinch to zoom, double tap to step the zoom, drag and fling to pan.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	// the pinch scale, multiplied by each pinch step
	float scaleFactor = 1F;
	/**
	 * Reset at the start of every touch gesture.
	 */
	boolean hasScaled;
	// 1 while double taps zoom in, -1 when the next one zooms back out
	int zoomDirection = 1;
	TwoFingerGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ImageViewTouch(Context context) {
		super(context);
		init(context);
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		final ScaleCallback callback = new ImageViewScaleListener(this);
		scaleDetector = new TwoFingerGestureDetector(context, new GestureListener() {
			@Override
			public boolean onScale(TwoFingerGestureDetector detector) {
				// Passes the span ratio against the previous event, so each step scales by the
				// change since then. Example: spans 220 and 200 give 1.1.
				return callback.onScale(detector.getSpan() / detector.getPrevSpan(), detector.focusX, detector.focusY);
			}
		});
		gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
	}

	@Override
	public void setImageBitmap(Bitmap bitmap, int rotation, boolean animate) {
		// A new bitmap restarts pinch scaling and the double-tap cycle.
		scaleFactor = 1F;
		zoomDirection = 1;
		super.setImageBitmap(bitmap, rotation, animate);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			hasScaled = false;
		}
		// Both detectors see every event, so a pinch and a tap or fling can be recognised from the
		// same stream.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always consuming the event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Steps up by half the way from 1 to maxZoom, then to maxZoom, then back to 1.
	 */
	float getDoubleTapScale(float scale, float maxZoom) {
		if (zoomDirection == 1) {
			// Example: with maxZoom 4, taps go 1 → 2.5, then 4 ≥ maxZoom gives 4 and turns the
			// direction; the next tap returns to 1.
			float next = scale + (maxZoom - 1F) / 2F;
			if (next < maxZoom) {
				return next;
			}
			zoomDirection = -1;
			return maxZoom;
		}
		zoomDirection = 1;
		return 1F;
	}

	/**
	 * Hook after a long click; the app adds nothing to performLongClick.
	 */
	static void onLongClickPerformed() {
	}
}
