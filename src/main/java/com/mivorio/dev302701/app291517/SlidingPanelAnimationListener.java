/*
 * Animation listener that hides its SlidingPanel with GONE when the animation ends; the start and
 * repeat callbacks do nothing.
 */
package com.mivorio.dev302701.app291517;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelAnimationListener implements Animation.AnimationListener {
	
	final SlidingPanel panel;
	
	SlidingPanelAnimationListener(final SlidingPanel slidingPanel) {
		this.panel = slidingPanel;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {

	}
	
}
