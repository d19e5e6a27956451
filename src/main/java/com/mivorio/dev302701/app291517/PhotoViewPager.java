package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * View pager for photos; it leaves horizontal drags to a zoomed photo, which pages through
 * changePage when it reaches an edge.
 */
public class PhotoViewPager extends ViewPager {
	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Smoothly moves one page forward or back from the current page, which shows current.
	 */
	public void changePage(ImageView current, boolean next) {
		// ViewPager clamps the item to the adapter's range, so paging past either end stays on the
		// same page.
		setCurrentItem(getCurrentItem() + (next ? 1 : -1), true);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Reporting every zoomed photo as scrollable stops the pager from taking its horizontal
		// drags.
		if (v instanceof ImageViewTouchBase && ((ImageViewTouchBase)v).getScale() > 1F) {
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
