/*
 * Feeds a grid of photo thumbnails, one per entry of the index files array that the constructor
 * loads once. Each tile is sized as a square of the gallery's galleryItemSize. getView inflates a
 * tile only when no recycled view is passed in, keeps a thumbnail holder in the tile's tag, and
 * asks this adapter's ImageLoader for the asset under the gallery folder. A bitmap returned at
 * once is shown immediately. Otherwise a placeholder shows, and a callback bound to the view and
 * file name is handed to the loader.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery26941GridAdapter extends BaseAdapter {
	
	final Gallery26941 gallery;

	private Context context;
	private final LayoutInflater inflater;
	private ImageLoader imageLoader = null;
	int indexFilesResId = R.array.Gallery26941_photo_index_files;
	Resources resources;
	String[] indexFiles;
	
	public Gallery26941GridAdapter(Gallery26941 gallery, Context context) {
		super();
		this.gallery = gallery;
		resources = gallery.getResources();
		indexFiles = resources.getStringArray(indexFilesResId);
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		imageLoader = ImageLoader.create(context);

	}

	    @Override
	    public final int getCount() {
	        return indexFiles.length;
	    }

	    @Override
	    public final Object getItem(int position) {
	        return null;
	    }

	    @Override
	    public final long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public final View getView(int position, View convertView, ViewGroup parent) {
	    	
	        View v = null;
	
	        // A negative position returns null without touching convertView.
	        if (position >= 0) {
        
		        if (convertView == null) {     	  
		            if (inflater != null) {        
		                v = inflater.inflate(R.layout.index_grid_entry, parent, false);
	
		                if (v != null) {
		                    final Gallery26941ThumbnailHolder gridTileHolder = new Gallery26941ThumbnailHolder();
		                    gridTileHolder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
		                    
		                    gridTileHolder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.galleryItemSize, gallery.galleryItemSize));
		                    
		                    v.setTag(gridTileHolder);
		                }
		            }		    	
		        } else {
		            v = convertView;
		        }
	
		        if (v != null) {
			        final Gallery26941ThumbnailHolder gridTileHolder = (Gallery26941ThumbnailHolder) v.getTag();
			        if (gridTileHolder != null) {
			        	
			        	if (gridTileHolder.thumbnail != null) {
				        	String fileName = "Gallery26941/gallery_291517_302701_26941/" + indexFiles[position];
						 	final ImageViewBitmapCallback callback = new ImageViewBitmapCallback(gridTileHolder.thumbnail, fileName);
						 	// The file name goes into the view's tag before the load and is reset
						 	// to null when a bitmap comes back at once. A non-null tag therefore
						 	// marks a view still waiting for this file.
						 	gridTileHolder.thumbnail.setTag(fileName);
					        final BitmapDrawable bitmapDrawable = imageLoader.load(fileName, callback);                

				            if (bitmapDrawable != null) {
				                gridTileHolder.thumbnail.setImageDrawable(bitmapDrawable);
				                gridTileHolder.thumbnail.setTag(null);
				            }
				            else {
				                // A reused view shows the placeholder until its own photo arrives.
				                gridTileHolder.thumbnail.setImageResource(R.drawable.ic_launcher_icon);
				            }
					 	}
	         
			        }
		        }
	
	        }
	     
	        return v;
	    }
	}
