/*
 * List adapter that reuses DashboardAdapter rows and gives each one the light holo selector
 * background.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class HighlightedListAdapter extends DashboardAdapter {

	public HighlightedListAdapter(Context context) {
		super(context);
	}
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		// The background is set again on every call, because recycled convertViews pass through
		// here as well; a null row is returned unchanged.
		View inflatedView = super.getView(position, convertView, parent);
		if(inflatedView != null) {
			inflatedView.setBackgroundResource(R.drawable.dash_list_selector_holo_light);
		}
		return inflatedView;
	}
}
