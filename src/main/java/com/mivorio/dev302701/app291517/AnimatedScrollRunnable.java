/*
 * Animates a pan of an ImageViewTouchBase toward a target offset over 500 ms with an ease-out
 * curve. Each run moves the view by the change in eased offset since the last frame, then posts
 * itself to the view's handler until the time is up. It finishes by applying any correction the
 * view's getCenter reports.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.RectF;

final class AnimatedScrollRunnable implements Runnable
{
	final ImageViewTouchBase view;
	
	final float duration;
	final long startTime;
  final float targetX;
  final float targetY;
  
  /**
   * Eased offsets reached on the previous frame, so each frame pans only the difference and the
   * pans add up to the final eased value.
   */
  float lastX;
  float lastY;
  
  AnimatedScrollRunnable(ImageViewTouchBase imageView, long startTime, float targetX, float targetY)
  {
  	this.view = imageView;
  	
  	this.duration = 500.0F;
  	this.startTime = startTime;
  	this.targetX = targetX;
  	this.targetY = targetY;
  	
  	this.lastX = 0.0F;
    this.lastY = 0.0F;
  }
  
	@Override
	public final void run()
	{
		long currTime = System.currentTimeMillis();
    // Elapsed time is capped at the duration, so the last frame lands exactly at the end of the
    // curve.
    float currMs = Math.min(this.duration, currTime - this.startTime);
    float deltaX = Easing.easeOutCubic(currMs, this.targetX, this.duration);
    float deltaY = Easing.easeOutCubic(currMs, this.targetY, this.duration);
    // Example: if the eased X is 30 now and was 20 last frame, the view pans by 10.
    view.panBy(deltaX - this.lastX, deltaY - this.lastY);
    this.lastX = deltaX;
    this.lastY = deltaY;
    
    if (currMs < this.duration)
    {
    	view.handler.post(this);
    }
    else
    {
      // After the last frame, any nonzero left or top that getCenter reports is scrolled away.
      RectF centerRect = view.getCenter();
      if ((centerRect.left != 0.0F) || (centerRect.top != 0.0F)) {
      	view.scrollBy(centerRect.left, centerRect.top);
      }
    }
	}
}
