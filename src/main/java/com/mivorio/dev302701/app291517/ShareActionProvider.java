/*
 * Keeps no target list of its own: setShareIntent stores the intent, and a condition wrapping this
 * provider, in the ShareTargetModel named by historyFileName. onPrepareSubMenu rebuilds the
 * submenu from that model's activities each time it is about to open.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * The viewer's share action: a submenu with one item per activity that takes the share intent.
 * A target is started only while shareFilter allows sharing.
 */
public class ShareActionProvider extends ActionProvider {
	
	final Context context;
	
	final String historyFileName = "share_history";
	
	ShareFilter shareFilter;
	
	public ShareActionProvider(final Context context) {
		super(context);
		this.context = context;
	}
	
	public void setShareIntent(final Intent shareIntent) {
		// Every provider uses the same name, so all of them share one model, and the latest
		// setShareIntent call decides what any of them shares.
		final ShareTargetModel model = ShareTargetModel.get(context, historyFileName);
		model.setIntent(shareIntent);
		model.setShareCondition(new ShareEnabledWrapper(this));
	}
	
	@Override
	public View onCreateActionView() {
		return null;
	}
	
	@Override
	public boolean hasSubMenu() {
		return true;
	}
	
	@Override
	public void onPrepareSubMenu(final SubMenu subMenu) {
		subMenu.clear();
		final PackageManager packageManager = context.getPackageManager();
		final List<ResolveInfo> targets = ShareTargetModel.get(context, historyFileName).getActivities();
		// Each item's id and order are its index in the model's list; the third target, for
		// example, gets id 2.
		for(int i = 0; i < targets.size(); i++) {
			final ResolveInfo target = targets.get(i);
			subMenu.add(0, i, i, target.loadLabel(packageManager))
				.setIcon(target.loadIcon(packageManager))
				.setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
		}
	}
}
