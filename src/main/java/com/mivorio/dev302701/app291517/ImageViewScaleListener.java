/*
 * Pinch handler for ImageViewTouch that multiplies the stored scaleFactor by each incremental
 * factor and clamps the result to the range 0.9 to maxZoom. It zooms around the focus point and
 * sets hasScaled, which stops the gesture listener from firing a long click.
 */
package com.mivorio.dev302701.app291517;

final class ImageViewScaleListener implements ScaleCallback
{
	
	final ImageViewTouch view;
	
  ImageViewScaleListener(final ImageViewTouch imageViewTouch) {
  	this.view = imageViewTouch;
  }
  
	@Override
	public final boolean onScale(float scalefactor, float focusX, float focusY) {
		view.hasScaled = true;
		float targetScale = view.scaleFactor;
		// Example: a stored 2.0 times a frame factor of 1.1 gives 2.2.
		targetScale = scalefactor * targetScale;
		targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9F));
		view.zoomTo(targetScale, focusX, focusY);

		view.scaleFactor = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9F));
		view.zoomDirection = 1;

		view.invalidate();
		
		return true;
	}
}
