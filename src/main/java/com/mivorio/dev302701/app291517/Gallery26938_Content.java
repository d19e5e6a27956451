package com.mivorio.dev302701.app291517;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Pages through this gallery's photos, starting at the "index_position" extra.
 */
public class Gallery26938_Content extends SherlockFragmentActivity implements ShareFilter
{
	Gallery26938PagerAdapter pagerAdapter;
	
	PhotoViewPager pager;
	
	boolean settingWallpaper = false;
	
	boolean infoVisible = true;
	
	ImageViewTouchBase.DisplayType viewerOption = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
	
	private final BroadcastReceiver wallpaperChangeReceiver = new Gallery26938ContentWallpaperReceiver(this, (byte) 0);
	
	private ShareActionProvider shareProvider;
	
	void onWallpaperSet()
	{
		settingWallpaper = false;
	}
	
	@Override
	public boolean canShare()
	{
		return !isFinishing();
	}
	
	private String getPhotoAssetPath()
	{
		return "Gallery26938/gallery_291517_302701_26938/" + getResources().getStringArray(R.array.Gallery26938_photo_files)[pager.getCurrentItem()];
	}
	
	private void updateShareIntent()
	{
		if(shareProvider != null)
		{
			shareProvider.setShareIntent(WallpaperSupport.createShareIntent(getPhotoAssetPath()));
		}
	}
	
	@Override
	public void onBackPressed()
	{
		LifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.photo_viewer);
		
		registerReceiver(wallpaperChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		
		ActivityHelper.configureActionBar(getSupportActionBar(), true);
		
		pager = (PhotoViewPager) findViewById(R.id.pager);
		pagerAdapter = new Gallery26938PagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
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
				updateShareIntent();
			}
		});
		
		TrackingHelper.startTracking(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		return (id == 0) ? DialogFactory.createAboutDialog(this) : super.onCreateDialog(id);
	}
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.photo_viewer_menu, menu);
		menu.findItem(R.id.set_wallpaper).setVisible(!WallpaperSupport.isRestricted());
		shareProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
		shareProvider.e_2 = this;
		updateShareIntent();
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy()
	{
		LifecycleHelper.onDestroyed(this);
		
		super.onDestroy();
		unregisterReceiver(wallpaperChangeReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		switch(item.getItemId())
		{
		case R.id.set_wallpaper:
			if(WallpaperSupport.setWallpaper(this, getPhotoAssetPath()))
			{
				settingWallpaper = true;
			}
			return true;
		case R.id.info:
			infoVisible = !infoVisible;
			for(int i = 0; i < pagerAdapter.getCount(); i++)
			{
				PhotoViewerFragment page = (PhotoViewerFragment) pagerAdapter.getFragment(i);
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
	protected void onStart()
	{
		super.onStart();
		
		LifecycleHelper.onStarted();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		LifecycleHelper.onStopped();
	}
}
