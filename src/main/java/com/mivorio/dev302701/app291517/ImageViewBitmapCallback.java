/*
 * Load callback that puts a loaded drawable into an ImageView only if the view still expects that
 * image.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewBitmapCallback implements LoadCallback {
	
	/**
	 * A soft reference, so the pending load does not pin the view.
	 */
	private final SoftReference<ImageView> viewRef;
	private final String expectedTag;
	
	public ImageViewBitmapCallback(ImageView view, String expectedTag) {
		this.viewRef = new SoftReference<ImageView>(view);
		this.expectedTag = expectedTag;
	}
	
	@Override
	public final void onLoaded(BitmapDrawable drawable) {
		final ImageView view = this.viewRef.get();
		if(view != null) {
			final Object tagObj = view.getTag();
			// A missing tag or a tag that is not a String means the view no longer wants this
			// result.
			boolean isContentInvalid = tagObj == null || !(tagObj instanceof String);
			if(!isContentInvalid) {
				final String tag = (String)tagObj;
				
				// The tags are compared ignoring case; when they differ, the view has been rebound
				// to other content and the drawable is dropped.
				isContentInvalid = tag == null ? false : !tag.equalsIgnoreCase(this.expectedTag);
				if(!isContentInvalid) {
					view.setImageDrawable(drawable);
					// Clearing the tag makes any later callback for this view fail the check.
					view.setTag(null);
				}
			}
		}
	}
}
