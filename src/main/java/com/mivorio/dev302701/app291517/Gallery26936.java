/*
 * Fills in GalleryGridActivity for one gallery: its layout, the asset folder and photo-file array
 * behind each grid position, and the adapter, click listener and wallpaper receiver made for it.
 * The base class calls these hooks during onCreate. The flag raised after a successful wallpaper
 * set is cleared through clearPendingWallpaper.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * The grid of this gallery's thumbnails.
 */
public class Gallery26936 extends GalleryGridActivity
{
	Gallery26936GridAdapter galleryAdapter;
	
	boolean wallpaperPending = false;
	
	int thumbnailSize = 0;
	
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
	int getLayoutId()
	{
		return R.layout.photo_index_gallery26936;
	}
	
	@Override
	String getPhotoAssetPath(int itemPosition)
	{
		// The position must lie within R.array.Gallery26936_photo_files; the file name is appended
		// to the gallery's asset folder.
		return "Gallery26936/gallery_291517_302701_26936/" + getResources().getStringArray(R.array.Gallery26936_photo_files)[itemPosition];
	}
	
	@Override
	BaseAdapter createGridAdapter(int itemSize)
	{
		// The base class passes the display width divided by the column count, less 4 pixels.
		thumbnailSize = itemSize;
		galleryAdapter = new Gallery26936GridAdapter(this, this);
		return galleryAdapter;
	}
	
	@Override
	AdapterView.OnItemClickListener createItemClickListener()
	{
		return new Gallery26936ItemClickListener(this);
	}
	
	@Override
	BroadcastReceiver createWallpaperReceiver()
	{
		return new Gallery26936WallpaperReceiver(this);
	}
}
