package com.mivorio.dev302701.app291517;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The share targets of a share intent: the activities that take it, by index. One model per name.
 */
final class ShareTargetModel {
	
	/**
	 * One model per name for the whole process. Only the first caller's context is kept.
	 */
	private static final Map<String, ShareTargetModel> models = new HashMap<String, ShareTargetModel>();
	
	private final Context context;
	
	private Intent intent;
	
	private ShareCondition condition;
	
	private ShareTargetModel(final Context context) {
		this.context = context;
	}
	
	static ShareTargetModel get(final Context context, final String name) {
		ShareTargetModel model = models.get(name);
		if(model == null) {
			// The application context, so a model that outlives a screen does not keep that
			// screen.
			model = new ShareTargetModel(context.getApplicationContext());
			models.put(name, model);
		}
		return model;
	}
	
	void setIntent(final Intent shareIntent) {
		this.intent = shareIntent;
	}
	
	void setShareCondition(final ShareCondition shareCondition) {
		this.condition = shareCondition;
	}
	
	List<ResolveInfo> getActivities() {
		if(intent == null) {
			// Before any intent is set there are no targets.
			return Collections.emptyList();
		}
		// The package manager is queried again on every call, so the list can differ between
		// building the menu and a click.
		return context.getPackageManager().queryIntentActivities(intent, 0);
	}
	
	/**
	 * The share intent aimed at the target at index, or null when the index is out of range or
	 * sharing is not allowed.
	 */
	Intent chooseActivity(final int index) {
		final List<ResolveInfo> activities = getActivities();
		// The condition must be set before a valid index arrives; setShareIntent always sets it
		// with the intent.
		if(index < 0 || index >= activities.size() || !condition.canShare()) {
			return null;
		}
		final ActivityInfo target = activities.get(index).activityInfo;
		// A copy, so the shared intent stays without a component for the other entries.
		final Intent chosen = new Intent(intent);
		chosen.setComponent(new ComponentName(target.packageName, target.name));
		return chosen;
	}
}
