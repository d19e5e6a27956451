/*
 * Fills in PhotoViewerActivity for one gallery, using PhotoPagerAdapter and WallpaperSetReceiver.
 * Asset paths come from the gallery's photo-file array, and the adapter is kept so live pages can
 * be found. It also holds a pending-wallpaper flag, whether info shows, and the display type,
 * which starts at FIT_TO_SCREEN.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pages through this gallery's photos.
 */
public class Gallery26941_Content extends PhotoViewerActivity
{
	PhotoPagerAdapter pagerAdapter;
	
	boolean waitingForWallpaper = false;
	
	boolean visible = true;
	
	ImageViewTouchBase.DisplayType displayOptions = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
	
	void onWallpaperSet()
	{
		waitingForWallpaper = false;
	}
	
	@Override
	void onSettingWallpaper()
	{
		waitingForWallpaper = true;
	}
	
	@Override
	boolean toggleInfo()
	{
		visible = !visible;
		// Returns the new state. It starts visible, so the first call returns false.
		return visible;
	}
	
	@Override
	String getPhotoAssetPath(int position)
	{
		return "Gallery26941/gallery_291517_302701_26941/" + getResources().getStringArray(R.array.Gallery26941_photo_files)[position];
	}
	
	@Override
	FragmentStatePagerAdapter createPagerAdapter()
	{
		pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		return pagerAdapter;
	}
	
	@Override
	Fragment getLivePage(int position)
	{
		// pagerAdapter is set only in createPagerAdapter, so calling this before that throws
		// NullPointerException.
		return pagerAdapter.getFragmentAt(position);
	}
	
	@Override
	BroadcastReceiver createWallpaperReceiver()
	{
		return new WallpaperSetReceiver(this);
	}
}
