/*
 * Turns gestures on an ImageViewTouch into zoom, pan and click actions. Double tap animates to a
 * clamped zoom and stores it in scaleFactor, which the pinch listener multiplies. Flings and
 * scrolls pan only for single-pointer gestures while no pinch is in progress. A long press fires
 * only if no pinch happened, as recorded in hasScaled.
 */
package com.mivorio.dev302701.app291517;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener
{  				
	
	final ImageViewTouch view;
	
  ImageViewGestureListener(final ImageViewTouch imageViewTouch) {
  	super();
  	this.view = imageViewTouch;
  }

	@Override
	public final boolean onDoubleTap(final MotionEvent evt){
		float targetScale = view.getDoubleTapScale(view.getScale(), view.getMaxZoom());
		// Clamps to the range 0.9 to maxZoom, with maxZoom winning if it is smaller; for example,
		// a target of 5 with maxZoom 3 becomes 3.
		targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9F));
		// Stored so that the next pinch scales from this level.
		view.scaleFactor = targetScale;

		// Zooms around the tap point over 200 ms.
		view.animateZoomTo(targetScale, evt.getX(), evt.getY(), 200.0F);

		view.invalidate();
		
		return super.onDoubleTap(evt);
	}
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
		boolean processed = false;
    if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
    	processed = false; // not handled
    } else if (view.scaleDetector.isInProgress()) {
      processed = false; // not handled
    } else {
      // Pans by a third of the fling velocity; for example, 1500 px/s becomes an animated scroll
      // of 500.
      view.scrollByAnimated(velocityX / 3.0F, velocityY / 3.0F);
      view.invalidate();
  		processed = super.onFling(e1, e2, velocityX, velocityY);
    }
    return processed;
	}	
	@Override
	public final void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		// hasScaled is set by the pinch listener, so a press that involved pinching does not count
		// as a long click.
		if (!view.hasScaled) {
			view.performLongClick();
			ImageViewTouch.onLongClickPerformed();
		}
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean processed = false;
    // The first event can be null, so the scroll is declined rather than dereferenced.
    if (e1 == null || e2 == null) {
      processed = false; // not handled
    } else if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
    	processed = false; // not handled
    } else if (view.scaleDetector.isInProgress()) {
      processed = false; // not handled
    } else if (view.getScale() != 1.0F) {
      // The distances are previous minus current position, so they are negated to move the image
      // with the finger.
      view.scrollBy(-distanceX, -distanceY);
      view.invalidate();
  		processed = super.onScroll(e1, e2, distanceX, distanceY);
    } else {
      processed = false; // not handled
    }
		
    return processed;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e){
		// If performClick reports handling, the tap is consumed here.
		return view.performClick() ? true : super.onSingleTapConfirmed(e);
	}
}
