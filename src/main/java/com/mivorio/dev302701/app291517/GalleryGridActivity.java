/*
 * Base for each gallery's grid screen. onCreate loads the subclass layout, registers the
 * subclass's wallpaper-change receiver, sets up the action bar navigation list at this screen's
 * index, and sizes a grid of square cells from the display. A long press builds a context menu:
 * the group id picks set-wallpaper (1) or share (3), and the item id carries the grid position to
 * onContextItemSelected. The lifecycle callbacks forward to LifecycleHelper, and the receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.mivorio.dev302701.app291517;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

/**
 * A gallery's grid of thumbnails, as Gallery26940 lays it out; a long press offers "set as
 * wallpaper" and "share". Each gallery's screen supplies its own helpers and members.
 */
abstract class GalleryGridActivity extends SherlockActivity
{
	/**
	 * Holds -1 until onCreate looks up this screen's index; onStart reads it to reselect the
	 * navigation entry.
	 */
	int activityIndex = -1;
	
	/**
	 * Read once when the instance is created. While it is false the wallpaper entry is never
	 * added, so group 1 cannot reach onContextItemSelected.
	 */
	private final boolean wallpaperAllowed = !WallpaperSupport.isRestricted();
	
	private BroadcastReceiver wallpaperChangeReceiver;
	
	abstract int getLayoutId();
	
	abstract String getPhotoAssetPath(int itemPosition);
	
	/** Keeps the thumbnail size under the gallery's own name and makes its adapter. */
	abstract BaseAdapter createGridAdapter(int itemSize);
	
	abstract AdapterView.OnItemClickListener createItemClickListener();
	
	abstract BroadcastReceiver createWallpaperReceiver();
	
	/** Raises the flag the gallery's receiver reads: this screen set the wallpaper itself. */
	abstract void onSettingWallpaper();
	
	@Override
	public void onBackPressed()
	{
		LifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item)
	{
		// The group id picks the action and the item id is the grid position.
		switch(item.getGroupId())
		{
		case 1:
			// onSettingWallpaper runs only when setWallpaper returns true; either way the event
			// counts as handled.
			if(WallpaperSupport.setWallpaper(this, getPhotoAssetPath(item.getItemId())))
			{
				onSettingWallpaper();
			}
			return true;
		case 3:
			// Share uses the same asset path and is offered whether or not wallpaper is allowed.
			WallpaperSupport.share(this, getPhotoAssetPath(item.getItemId()));
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(getLayoutId());
		
		wallpaperChangeReceiver = createWallpaperReceiver();
		// Registered here and unregistered in onDestroy; the two calls must stay paired, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver(wallpaperChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		
		activityIndex = ActivityHelper.getActivityIndex(this);
		
		final ActionBar actionBar = getSupportActionBar();
		ActivityHelper.configureActionBar(actionBar, false);
		ActivityHelper.setupNavigationList(actionBar, activityIndex);
		
		// As many columns as fit squares of a third of the display's smaller side.
		Display display = getWindowManager().getDefaultDisplay();
		// A worked example: on a 1080x1920 display, min(360, 640) = 360 and ceil(1080 / 360.0)
		// gives 3 columns. On a 1920x1080 display, min(640, 360) = 360 and ceil(5.33) gives 6
		// columns. The thirds are integer divisions.
		int numGridColumns = (int) Math.ceil(display.getWidth() / (double) Math.min(display.getWidth() / 3, display.getHeight() / 3));
		
		GridView galleryView = (GridView) findViewById(R.id.gridview);
		galleryView.setNumColumns(numGridColumns);
		// The cell size is 1080 / 3 - 4 = 356 pixels for the first example and 1920 / 6 - 4 = 316
		// for the second; this value is what createGridAdapter receives.
		galleryView.setAdapter(createGridAdapter((display.getWidth() / numGridColumns) - 4));
		// A long press on a grid cell reaches onCreateContextMenu with an AdapterContextMenuInfo
		// for that cell.
		registerForContextMenu(galleryView);
		galleryView.setOnItemClickListener(createItemClickListener());
		
		LifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout));
		
		TrackingHelper.startTracking(this);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		// The cast holds because the context menu is registered only for the GridView, which is an
		// AdapterView.
		int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		if(wallpaperAllowed)
		{
			// Groups 1 and 3 must match the cases in onContextItemSelected, and the grid position
			// is passed as the item id.
			menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
		}
		menu.add(3, position, 0, R.string.photo_context_menu_share);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		return (id == 0) ? DialogFactory.createAboutDialog(this) : super.onCreateDialog(id);
	}
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy()
	{
		// LifecycleHelper is told before the superclass teardown, and the receiver is unregistered
		// after it.
		LifecycleHelper.onDestroyed(this);
		
		super.onDestroy();
		unregisterReceiver(wallpaperChangeReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		return ActivityHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause()
	{
		// Both helper calls run before the superclass pause, while in onResume the helper runs
		// after the superclass.
		LifecycleHelper.releaseResources();
		LifecycleHelper.onPaused(this);
		
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		LifecycleHelper.onResumed(this);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		LifecycleHelper.onStarted();
		
		// Reselects this screen's entry each time the screen starts. ActivityNavigationListener
		// ignores a selection of the current index, so this does not reopen the screen.
		ActivityHelper.selectNavigationItem(getSupportActionBar(), activityIndex);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		LifecycleHelper.onStopped();
	}
}
