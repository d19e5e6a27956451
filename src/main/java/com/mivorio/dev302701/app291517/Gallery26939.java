/*
 * Fills in GalleryGridActivity for one gallery: its layout, the asset folder and photo-file array
 * behind each grid position, and the adapter, click listener and wallpaper receiver built for it.
 * The base class calls these hooks during onCreate. settingWallpaper is raised after a successful
 * wallpaper set and cleared again through onWallpaperSet.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * The grid of this gallery's thumbnails.
 */
public class Gallery26939 extends GalleryGridActivity
{
	Gallery26939GridAdapter galleryAdapter;
	
	boolean settingWallpaper = false;
	
	int galleryItemSize = 0;
	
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
	int getLayoutId()
	{
		return R.layout.photo_index_gallery26939;
	}
	
	@Override
	String getPhotoAssetPath(int itemPosition)
	{
		// The position must lie within R.array.Gallery26939_photo_files; the file name is appended
		// to the gallery's asset folder.
		return "Gallery26939/gallery_291517_302701_26939/" + getResources().getStringArray(R.array.Gallery26939_photo_files)[itemPosition];
	}
	
	@Override
	BaseAdapter createGridAdapter(int itemSize)
	{
		// The base class passes the display width divided by the column count, less 4 pixels.
		galleryItemSize = itemSize;
		galleryAdapter = new Gallery26939GridAdapter(this, this);
		return galleryAdapter;
	}
	
	@Override
	AdapterView.OnItemClickListener createItemClickListener()
	{
		return new Gallery26939ItemClickListener(this);
	}
	
	@Override
	BroadcastReceiver createWallpaperReceiver()
	{
		return new Gallery26939WallpaperReceiver(this);
	}
}
