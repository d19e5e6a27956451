/*
 * Moves a PhotoViewPager forward or back relative to the current ImageView. The view is held
 * weakly. scrollNext and scrollPrevious pass it to changePage with true or false, and they do
 * nothing if the view is unset or collected or if the pager is null.
 */
package com.mivorio.dev302701.app291517;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerController {
	PhotoViewPager pager = null;
	private WeakReference<ImageView> viewRef = null;
	public PhotoPagerController(final PhotoViewPager pager) {
		this.pager = pager;
		// Starts with an empty weak reference, so getView returns null until setView gives it a
		// view.
		setView(null);
	}
  private ImageView getView(){
  	return this.viewRef != null ? this.viewRef.get() : null;
  }
	public final void scrollNext() {
		final ImageView currentView = getView();
	    if(currentView != null && this.pager != null){
	    	this.pager.changePage(currentView, true);
	    }
		
	}
	public final void setView(ImageView view) {
		this.viewRef = new WeakReference<ImageView>(view);
	}

	public final void scrollPrevious() {
		final ImageView currentView = getView();
	    if(currentView != null && this.pager != null){
	    	this.pager.changePage(currentView, false);
	    }
		
	}
}
