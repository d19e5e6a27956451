package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that fits its bitmap to the view (base matrix) and zooms and pans on top of that
 * (supp matrix); a scale of 1 is the fitted image.
 */
public class ImageViewTouchBase extends ImageView {
	public enum DisplayType {
		FIT_TO_SCREEN,
		FIT_IF_BIGGER
	}

	/**
	 * Animation runnables post their next frames here.
	 */
	final Handler handler = new Handler();

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch array reused by getScale so no array is allocated per call.
	 */
	private final float[] values = new float[9];
	private RotatedBitmap rotatedBitmap = new RotatedBitmap(null, 0);
	private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
	// set while the view has no size; posted from onLayout
	private Runnable pendingBitmap;

	public ImageViewTouchBase(Context context) {
		super(context);
		// MATRIX scale type makes the view draw with the matrix that panBy sets.
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setDisplayType(DisplayType displayType) {
		this.displayType = displayType;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (pendingBitmap != null) {
			// Posted rather than run, so the bitmap is set after this layout pass with the new
			// size; only the latest pending bitmap is kept.
			handler.post(pendingBitmap);
			pendingBitmap = null;
		} else if (changed && rotatedBitmap.bitmap != null) {
			fitBaseMatrix();
			center();
		}
	}

	/**
	 * Shows the bitmap turned by rotation degrees. Without animate the zoom resets at once, with it
	 * the current zoom animates back to the fitted image.
	 */
	public void setImageBitmap(Bitmap bitmap, int rotation, boolean animate) {
		// Before layout the width is 0 and fitting would divide by it, so the bitmap waits for
		// onLayout.
		if (getWidth() <= 0) {
			pendingBitmap = new BitmapSetRunnable(this, new RotatedBitmap(bitmap, rotation), animate);
			return;
		}
		rotatedBitmap = new RotatedBitmap(bitmap, rotation);
		setImageBitmap(bitmap);
		if (!animate) {
			// Only without animate is the zoom dropped at once; otherwise the old zoom stays and
			// animates back to 1.
			suppMatrix.reset();
		}
		fitBaseMatrix();
		center();
		if (animate) {
			animateZoomTo(1F, getWidth() / 2F, getHeight() / 2F, 200F);
		}
	}

	private void fitBaseMatrix() {
		RotatedBitmap b = rotatedBitmap;
		// Example: a rotated 2000×1000 image in a 1080×1920 view scales by min(0.54, 1.92) = 0.54.
		float scale = Math.min((float)getWidth() / b.rotatedWidth, (float)getHeight() / b.rotatedHeight);
		if (displayType == DisplayType.FIT_IF_BIGGER) {
			// FIT_IF_BIGGER shrinks large images but never enlarges small ones.
			scale = Math.min(scale, 1F);
		}
		baseMatrix.reset();
		// Post operations apply in order: the bitmap centre moves to the origin, is rotated and
		// scaled there, then moves to the view centre.
		baseMatrix.postTranslate(-b.bitmapWidth / 2F, -b.bitmapHeight / 2F);
		baseMatrix.postRotate(b.rotation);
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate(getWidth() / 2F, getHeight() / 2F);
	}

	final Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		// Zoom and pan apply after the fit, so scale 1 is the fitted image.
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/**
	 * The bitmap's bounds in view coordinates.
	 */
	final RectF getBitmapRect() {
		RectF rect = new RectF(0F, 0F, rotatedBitmap.bitmapWidth, rotatedBitmap.bitmapHeight);
		getImageViewMatrix().mapRect(rect);
		return rect;
	}

	public float getScale() {
		suppMatrix.getValues(values);
		// Reading X scale alone is enough, since suppMatrix only gets uniform postScale,
		// postTranslate and reset.
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Four times the fitted size, or four times the bitmap's size against the view if that is more.
	 */
	public float getMaxZoom() {
		RotatedBitmap b = rotatedBitmap;
		// Example: a 4000×3000 image in a 1000×1000 view gives 4 × 4 = 16; a 500×500 image gives 1
		// × 4 = 4.
		float size = Math.max((float)b.rotatedWidth / getWidth(), (float)b.rotatedHeight / getHeight());
		return Math.max(1F, size) * 4F;
	}

	/**
	 * The offset (left, top) that brings the image back in bounds: centred on an axis where it is
	 * smaller than the view, else with no gap at its edges.
	 */
	RectF getCenter() {
		RectF rect = getBitmapRect();
		return new RectF(centerOffset(rect.left, rect.right, getWidth()), centerOffset(rect.top, rect.bottom, getHeight()), 0F, 0F);
	}

	private static float centerOffset(float start, float end, int size) {
		if (end - start < size) {
			// Example: a 300-wide image starting at 50 in a 500-wide view gets (500 - 300) / 2 -
			// 50 = 50.
			return (size - (end - start)) / 2F - start;
		} else if (start > 0F) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0F;
	}

	private void center() {
		// A zero pan still applies the bounds correction and pushes the matrix to the view.
		panBy(0F, 0F);
	}

	public void zoomTo(float scale, float centerX, float centerY) {
		// postScale multiplies, so the ratio of the clamped target to the current scale is
		// applied.
		float delta = Math.min(scale, getMaxZoom()) / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		center();
	}

	/**
	 * Moves the image by (dx, dy), no further than keeps it in bounds (see getCenter).
	 */
	void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		RectF offset = getCenter();
		suppMatrix.postTranslate(offset.left, offset.top);
		setImageMatrix(getImageViewMatrix());
	}

	void scrollBy(float x, float y) {
		panBy(x, y);
	}

	public void animateZoomTo(float scale, float x, float y, float durationMs) {
		float startScale = getScale();
		// Example: from 2.0 to 1.0 over 200 ms gives -0.005 per millisecond.
		float speed = (scale - startScale) / durationMs;
		handler.post(new AnimatedZoomRunnable(this, durationMs, System.currentTimeMillis(), startScale, speed, x, y));
	}

	void scrollByAnimated(float dx, float dy) {
		// dx and dy are the total offset, covered over 500 ms.
		handler.post(new AnimatedScrollRunnable(this, System.currentTimeMillis(), dx, dy));
	}
}
