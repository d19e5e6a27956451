/*
 * Fills in PhotoViewerActivity for one gallery: asset paths from its photo-file array, a pager
 * adapter kept in pagerAdapter so live pages can be found, and a wallpaper receiver. It also holds
 * the screen's state: a pending-wallpaper flag, whether info shows, and the viewer display type,
 * which starts at FIT_TO_SCREEN.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pages through this gallery's photos.
 */
public class Gallery26939_Content extends PhotoViewerActivity
{
	Gallery26939PagerAdapter pagerAdapter;
	
	boolean settingWallpaper = false;
	
	boolean infoVisible = true;
	
	ImageViewTouchBase.DisplayType viewerOption = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
	
	void onWallpaperSet()
	{
		settingWallpaper = false;
	}
	
	@Override
	void onSettingWallpaper()
	{
		settingWallpaper = true;
	}
	
	@Override
	boolean toggleInfo()
	{
		// Returns the new state. Info starts visible, so the first call returns false.
		infoVisible = !infoVisible;
		return infoVisible;
	}
	
	@Override
	String getPhotoAssetPath(int position)
	{
		return "Gallery26939/gallery_291517_302701_26939/" + getResources().getStringArray(R.array.Gallery26939_photo_files)[position];
	}
	
	@Override
	FragmentStatePagerAdapter createPagerAdapter()
	{
		pagerAdapter = new Gallery26939PagerAdapter(this, getSupportFragmentManager());
		return pagerAdapter;
	}
	
	@Override
	Fragment getLivePage(int position)
	{
		// pagerAdapter is set only in createPagerAdapter, so calling this before that throws
		// NullPointerException.
		return pagerAdapter.getFragment(position);
	}
	
	@Override
	BroadcastReceiver createWallpaperReceiver()
	{
		return new Gallery26939ContentWallpaperReceiver(this);
	}
}
