package com.mivorio.dev302701.app291517;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Pages through a gallery's photos, starting at the "index_position" extra; the options menu
 * shares the current photo, sets it as wallpaper and shows or hides the photos' info. Each
 * gallery's viewer supplies its own helpers and members.
 */
abstract class PhotoViewerActivity extends SherlockFragmentActivity implements ShareFilter
{
	private PhotoViewPager pager;
	
	private BroadcastReceiver wallpaperChangeReceiver;
	
	private ShareActionProvider shareProvider;
	
	// The viewer's info flag as toggleInfo last returned it; every viewer starts with it on.
	private boolean infoVisible = true;
	
	abstract String getPhotoAssetPath(int position);
	
	abstract FragmentStatePagerAdapter createPagerAdapter();
	
	/** The adapter's look-up of the live page at a position. */
	abstract Fragment getLivePage(int position);
	
	abstract BroadcastReceiver createWallpaperReceiver();
	
	/** Raises the flag the viewer's receiver reads: this screen set the wallpaper itself. */
	abstract void onSettingWallpaper();
	
	/** Flips the viewer's info flag and returns its new value. */
	abstract boolean toggleInfo();
	
	@Override
	public boolean canShare()
	{
		// The share model lives for the whole process and keeps this screen as its condition, so a
		// finishing screen refuses to share.
		return !isFinishing();
	}
	
	private void updateShareIntent()
	{
		// Null until the options menu is built; onCreateOptionsMenu calls this again once the
		// provider exists.
		if(shareProvider != null)
		{
			shareProvider.setShareIntent(WallpaperSupport.createShareIntent(getPhotoAssetPath(pager.getCurrentItem())));
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// The helper runs before the default handling finishes the screen.
		LifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.photo_viewer);
		
		// New pages read the viewer's flag, so it is restored before the pager builds any.
		if(savedInstanceState != null && !savedInstanceState.getBoolean("infoVisible"))
		{
			// Only a saved false flips the flag. The flag starts on, so one flip turns it off.
			infoVisible = toggleInfo();
		}
		
		wallpaperChangeReceiver = createWallpaperReceiver();
		// Paired with the unregister in onDestroy. Without it the receiver would outlive the
		// screen.
		registerReceiver(wallpaperChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		
		ActivityHelper.configureActionBar(getSupportActionBar(), true);
		
		pager = (PhotoViewPager) findViewById(R.id.pager);
		pager.setAdapter(createPagerAdapter());
		// After a restart the pager restores its own page.
		if(savedInstanceState == null)
		{
			pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
		}
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Keeps the share intent on the photo that is now shown.
				updateShareIntent();
			}
		});
		
		TrackingHelper.startTracking(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Id 0 is the About dialog; any other id goes to the default.
		return (id == 0) ? DialogFactory.createAboutDialog(this) : super.onCreateDialog(id);
	}
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.photo_viewer_menu, menu);
		// Hidden in the restricted store build, by the same check WallpaperSupport uses.
		menu.findItem(R.id.set_wallpaper).setVisible(!WallpaperSupport.isRestricted());
		shareProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
		// The provider asks this screen before a share target is started.
		shareProvider.shareFilter = this;
		updateShareIntent();
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy()
	{
		LifecycleHelper.onDestroyed(this);
		
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		unregisterReceiver(wallpaperChangeReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		switch(item.getItemId())
		{
		case R.id.set_wallpaper:
			if(WallpaperSupport.setWallpaper(this, getPhotoAssetPath(pager.getCurrentItem())))
			{
				// setWallpaper returns true only when it set the wallpaper itself. Handing off to
				// a chooser leaves the flag down.
				onSettingWallpaper();
			}
			return true;
		case R.id.info:
			// Pages built later read the new flag; the live pages are updated in the loop below.
			infoVisible = toggleInfo();
			for(int i = 0; i < pager.getAdapter().getCount(); i++)
			{
				// Positions with no live page give null and are skipped.
				PhotoViewerFragment page = (PhotoViewerFragment) getLivePage(i);
				if(page != null)
				{
					page.setPanelVisible(infoVisible);
				}
			}
			return true;
		default:
			return ActivityHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onPause()
	{
		// Resources are released before the ads are told to hide.
		LifecycleHelper.releaseResources();
		LifecycleHelper.onPaused(this);
		
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		LifecycleHelper.onResumed(this);
		// The share targets' model is shared by the viewers, so it is pointed back at this photo.
		updateShareIntent();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		// onCreate restores this before the pager builds any page.
		outState.putBoolean("infoVisible", infoVisible);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		// The panels are checked again on every start, not only on create.
		LifecycleHelper.onStarted();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		LifecycleHelper.onStopped();
	}
}
