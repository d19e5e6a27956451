/*
 * Static helpers that the app's activities share. They find the caller's position in the
 * activity_classes array, configure an ActionBarSherlock bar and its list navigation, and handle
 * the Home and about menu items. Class names in resources are relative, so the lookups prepend the
 * package name and a dot before comparing or loading a class. The action bar helpers do nothing
 * when given a null bar.
 */
package com.mivorio.dev302701.app291517;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

final class ActivityHelper {

	/**
	 * Compares the caller's exact runtime class name with each prefixed entry. For package a.b and
	 * entries {Main, Photos}, an instance of a.b.Photos returns 1. Any unlisted class returns -1,
	 * including a subclass of a listed one.
	 */
	static int getActivityIndex(final Context context) {
		Resources res = context.getResources();
		String[] items = res.getStringArray(R.array.activity_classes);
		String currentClassName = context.getClass().getName();
		String prefix = context.getPackageName() + ".";

		String fullItemName;
		for (int i = 0, length = items.length; i < length; i++) {
			fullItemName = prefix + items[i];
			if (currentClassName.equals(fullItemName)) {
				return i;
			}
		}

		return -1;
	}

	static void selectNavigationItem(ActionBar aBar, int position) {
		if (aBar != null) {
			aBar.setSelectedNavigationItem(position);
		}
	}

	static void setActionBarTitle(ActionBar aBar, String appTitle) {
		if (aBar != null) {
			aBar.setTitle(appTitle);
		}
	}

	static void configureActionBar(ActionBar aBar, boolean showTitle) {
		if (aBar != null) {
			aBar.setDisplayShowHomeEnabled(true);
			aBar.setHomeButtonEnabled(true);
			aBar.setDisplayShowCustomEnabled(false);
			aBar.setDisplayHomeAsUpEnabled(true);
			aBar.setDisplayHomeAsUpEnabled(false);
			aBar.setDisplayShowTitleEnabled(showTitle);
		}
	}

	/**
	 * A false result means the item was not consumed. Home also gives false when no launcher
	 * intent could be built.
	 */
	static boolean handleMenuItem(final Activity currentActivity, MenuItem item) {
		final int itemId = item.getItemId();
		switch (itemId) {
			// Respond to the action bar's Up/Home button with the main launcher
			// Activity
			case android.R.id.home:
				Intent intent = createLauncherIntent(currentActivity);
				if (intent != null) {
					currentActivity.startActivity(intent);
					return true;
				}
				break;

				// Respond to the about menu item by displaying the default dialog
			case R.id.about:
				currentActivity.showDialog(0);
				return true;

			default:
				break;
		}

		return false;
	}

	/**
	 * Returns null when activity_launcher_name is empty, names no loadable class, names a class
	 * that is not an Activity, or names the caller's own class. Otherwise the intent carries
	 * FLAG_ACTIVITY_CLEAR_TOP, so if a launcher instance is lower in the task, the activities
	 * above it are finished.
	 */
	private static Intent createLauncherIntent(Context context) {
		Intent intent = null;
		String packageName = context.getPackageName();
		String currentClassName = context.getClass().getName();
		// Get the main launcher activity name from the resources
		Resources res = context.getResources();
		String launcherClassName = res.getString(R.string.activity_launcher_name);
		if (!launcherClassName.equals("")) {
			launcherClassName = packageName + "." + launcherClassName;
			try {
				Class launcherActivityClass = Activity.class;
				Class launcherClass = Class.forName(launcherClassName);

				if (launcherActivityClass.isAssignableFrom(launcherClass)) {
					if (!currentClassName.equals(launcherClass.getName())) {
						intent = new Intent(context, launcherClass);

						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
				}
			} catch (ClassNotFoundException cnfe) {
				cnfe.printStackTrace();
			}
		}

		return intent;
	}

	/**
	 * The assertion fails on the -1 that getActivityIndex returns for an unlisted activity. The
	 * themed context styles the dropdown to match the bar.
	 */
	static void setupNavigationList(ActionBar aBar, int currentActivityIndex) {
		Assert.assertTrue(currentActivityIndex >= 0);
		if (aBar != null) {
			Context context = aBar.getThemedContext();
			ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(context,
					R.array.activity_titles,
					R.layout.sherlock_spinner_dropdown_item);
			list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

			aBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			aBar.setListNavigationCallbacks(list, new ActivityNavigationListener(context,
					currentActivityIndex, aBar));
		}
	}

}
