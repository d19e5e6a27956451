/*
 * Animates a zoom linearly from a start scale, growing by scaleSpeed per millisecond around a
 * fixed center. Each run zooms the view and reposts itself through the view's handler until the
 * duration has elapsed.
 */
package com.mivorio.dev302701.app291517;

final class AnimatedZoomRunnable implements Runnable
{
	
	final ImageViewTouchBase view;
	
	final float duration;
	final long startTime;
	final float startScale;
	final float scaleSpeed;
	final float centerX;
	final float centerY;
	
	AnimatedZoomRunnable(ImageViewTouchBase imageView, float duration, long startTime, float startScale, float scaleSpeed, float centerX, float centerY)
	{
		this.view = imageView;
		
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleSpeed = scaleSpeed;
		this.centerX = centerX;
		this.centerY = centerY;
	}
	
	@Override
	public final void run()
	{
		long currentTime = System.currentTimeMillis();
		// Capping elapsed time makes the last frame end at startScale + scaleSpeed × duration; for
		// example, 1.0 + 0.005 × 200 = 2.0.
		float currentMs = Math.min(this.duration, currentTime - this.startTime);
		float newScale = this.startScale + this.scaleSpeed * currentMs;
		view.zoomTo(newScale, this.centerX, this.centerY);
		if (currentMs < this.duration) {
			view.handler.post(this);
		}
	}
}
