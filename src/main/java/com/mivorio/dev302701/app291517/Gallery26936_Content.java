/*
 * Fills in PhotoViewerActivity for one gallery: asset paths from its photo-file array, a pager
 * adapter kept in pagerAdapter so live pages can be found, and a wallpaper receiver. It also holds
 * the screen's state: a pending-wallpaper flag, whether captions show, and the viewer display
 * type, which starts at FIT_TO_SCREEN.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pages through this gallery's photos.
 */
public class Gallery26936_Content extends PhotoViewerActivity
{
	Gallery26936PagerAdapter pagerAdapter;
	
	boolean wallpaperPending = false;
	
	boolean captionsVisible = true;
	
	ImageViewTouchBase.DisplayType viewerMode = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN;
	
	void clearPendingWallpaper()
	{
		wallpaperPending = false;
	}
	
	@Override
	void onSettingWallpaper()
	{
		wallpaperPending = true;
	}
	
	@Override
	boolean toggleInfo()
	{
		// Returns the new state. Captions start visible, so the first call returns false.
		captionsVisible = !captionsVisible;
		return captionsVisible;
	}
	
	@Override
	String getPhotoAssetPath(int position)
	{
		return "Gallery26936/gallery_291517_302701_26936/" + getResources().getStringArray(R.array.Gallery26936_photo_files)[position];
	}
	
	@Override
	FragmentStatePagerAdapter createPagerAdapter()
	{
		pagerAdapter = new Gallery26936PagerAdapter(this, getSupportFragmentManager());
		return pagerAdapter;
	}
	
	@Override
	Fragment getLivePage(int position)
	{
		// pagerAdapter is set only in createPagerAdapter, so calling this before that throws
		// NullPointerException.
		return pagerAdapter.getExistingFragment(position);
	}
	
	@Override
	BroadcastReceiver createWallpaperReceiver()
	{
		return new Gallery26936ContentWallpaperReceiver(this);
	}
}
