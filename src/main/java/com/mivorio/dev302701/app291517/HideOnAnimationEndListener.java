/*
 * Animation listener that sets a view to GONE when the animation ends.
 */
package com.mivorio.dev302701.app291517;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
	
	/**
	 * A weak reference, so a pending animation does not keep the view alive.
	 */
	final WeakReference<View> viewRef;
	final int visibility;
	
	public HideOnAnimationEndListener(final View view) {
		this.viewRef = new WeakReference<View>(view);
		this.visibility = View.GONE;
	}

	@Override public final void onAnimationStart(Animation animation) {}
	@Override
	public final void onAnimationEnd(Animation animation) {
		// If the view has already been collected, the end of the animation does nothing.
		final View view = this.viewRef.get();
    if(view != null){
    	view.setVisibility(this.visibility);   			
    }
	}
	@Override public final void onAnimationRepeat(Animation animation) {}
}
