/*
 * Load callback that resets a PhotoPagerImageView to the loaded bitmap, but only if the view still
 * carries a String tag equal to the expected one, ignoring case. The view is held by a soft
 * reference. Its tag is cleared after use, so later loads for the same view are ignored.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoPagerBitmapCallback implements LoadCallback {
	
	private final SoftReference<PhotoPagerImageView> viewRef;
	private final String expectedTag;
	
	public PhotoPagerBitmapCallback(PhotoPagerImageView view, String expectedTag) {
		this.viewRef = new SoftReference<PhotoPagerImageView>(view);
		this.expectedTag = expectedTag;
	}
	
	@Override
	public final void onLoaded(BitmapDrawable drawable) {
		final PhotoPagerImageView view = this.viewRef.get();
		if(view != null) {
			final Object tagObj = view.getTag();
			boolean isContentInvalid = tagObj == null || !(tagObj instanceof String);
			if(!isContentInvalid) {
				final String tag = (String)tagObj;
				
				isContentInvalid = tag == null ? false : !tag.equalsIgnoreCase(this.expectedTag);
				if(!isContentInvalid) {
					// setImageBitmapReset gets the bare bitmap taken from the drawable, not the
					// drawable itself.
					view.setImageBitmapReset(drawable.getBitmap());
					view.setTag(null);
				}
			}
		}
	}
}
