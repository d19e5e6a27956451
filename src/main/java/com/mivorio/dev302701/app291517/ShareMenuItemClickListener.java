/*
 * Menu click handler that asks ShareTargetModel, looked up by the provider's context and history
 * file, for the intent of the clicked item's id. It starts that activity when the intent is
 * non-null.
 */
package com.mivorio.dev302701.app291517;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	
	final ShareActionProvider provider;
	
	ShareMenuItemClickListener(final ShareActionProvider actionProvider) {
  	this.provider = actionProvider;
  }
	
	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		final Intent launchIntent = ShareTargetModel.get(provider.context, provider.historyFileName).chooseActivity(item.getItemId());
    if (launchIntent != null) {
    	provider.context.startActivity(launchIntent);
    } 
    // Always reports the click as handled, even when no intent was produced.
    return true;
	}
}
