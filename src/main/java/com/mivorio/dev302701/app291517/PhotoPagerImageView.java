package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Photo in the viewer's pager. The pager drags the photo at zoom 1 or less; when zoomed, a mostly
 * horizontal drag against the photo's left or right edge pages through the controller, once per
 * touch.
 */
public class PhotoPagerImageView extends ImageViewTouch {
	private PhotoPagerController controller;
	/**
	 * Set once an edge drag has paged in this touch. ACTION_DOWN clears it, so each touch pages at
	 * most once.
	 */
	private boolean paged;

	public PhotoPagerImageView(Context context) {
		super(context);
	}

	public PhotoPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageBitmapReset(Bitmap bitmap) {
		setImageBitmap(bitmap, 0, false);
	}

	public void setPagerController(PhotoPagerController controller) {
		this.controller = controller;
		controller.setView(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			paged = false;
		}
		return super.onTouchEvent(event);
	}

	@Override
	void scrollBy(float x, float y) {
		// The edge is read before scrolling, because the scroll moves the bitmap rect that the
		// check reads.
		final EdgeSide edge = getEdge(x);
		super.scrollBy(x, y);
		// Only when zoomed past 1 and dragged more across than down. At zoom 1 or less the pager
		// drags the page itself.
		if (edge != EdgeSide.NONE && !paged && controller != null && getScale() > 1F && Math.abs(x) > Math.abs(y)) {
			paged = true;
			page(edge == EdgeSide.LEFT ? PageDirection.TO_PREVIOUS : PageDirection.TO_NEXT);
		}
	}

	/**
	 * The edge a scroll by dx pushes against: the left one when it is already at the view's left.
	 */
	private EdgeSide getEdge(float dx) {
		final RectF rect = getBitmapRect();
		// One pixel of slack, so a photo already flush with the edge counts as at the edge.
		if (dx > 0F && rect.left > -1F) {
			return EdgeSide.LEFT;
		} else if (dx < 0F && rect.right < getWidth() + 1F) {
			return EdgeSide.RIGHT;
		}
		return EdgeSide.NONE;
	}

	private void page(PageDirection direction) {
		if (direction == PageDirection.TO_NEXT) {
			controller.scrollNext();
		} else {
			controller.scrollPrevious();
		}
	}
}
