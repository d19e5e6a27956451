/*
 * A SlideInPanel whose overrides are all final and give empty answers: disabled, a null view,
 * layout id 0, and false from configure and from show. No subclass can turn it back on, and a
 * caller never gets a view to add to a container.
 */
package com.mivorio.dev302701.app291517;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Disabled panel (ads are a stand-in area): creates no view and never shows.
 */
public final class LifecyclePanel extends SlideInPanel {
  @Override protected final boolean isEnabled(){return false;}
  @Override 
  public final View createView(LayoutInflater inflater) {
  	return null;
  }
	@Override
	protected final boolean configure(View view) {
		return false;
	}
	@Override
	public final boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
		return false;
	}
	@Override
	protected final int getLayoutId() {
		return 0;
	}  	
}
