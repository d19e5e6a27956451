/*
 * Backs the Gallery26938 thumbnail grid: the count comes from the photo index file array, and each
 * cell shows the asset found at the gallery folder path plus that file name. Cells are inflated
 * once at the square size the owning activity gives and are reused through a
 * Gallery26938ThumbnailHolder tag. Thumbnails come from an ImageLoader: a cached bitmap is shown
 * at once, otherwise a placeholder is shown and an ImageViewBitmapCallback waits for the queued
 * load.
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

public final class Gallery26938GridAdapter extends BaseAdapter {
    final Gallery26938 owner;

    private Context context;
    private final LayoutInflater inflater;
    private ImageLoader imageLoader = null;

    String[] photoIndexFiles;
    int indexArrayId;
    Resources resources;

    public Gallery26938GridAdapter(Gallery26938 owner, Context context) {
        super();
        this.owner = owner;
        indexArrayId = R.array.Gallery26938_photo_index_files;
        resources = owner.getResources();
        // The array is read once here, and getCount and getView rely on it for the adapter's life.
        photoIndexFiles = resources.getStringArray(indexArrayId);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.create(context);
    }

    @Override
    public final int getCount() {
        return photoIndexFiles.length;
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
    public final View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = null;

        // A negative position returns a null view.
        if (position >= 0) {

            if (convertView == null) {
                if (inflater != null) {
                    rowView = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (rowView != null) {
                        final Gallery26938ThumbnailHolder rowHolder = new Gallery26938ThumbnailHolder();

                        rowHolder.thumbnail = (ImageView) rowView.findViewById(R.id.thumbnail);
                        // Square cell sized by the owner's thumbnailSize, applied once for each
                        // inflated view.
                        rowHolder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(owner.thumbnailSize, owner.thumbnailSize));

                        rowView.setTag(rowHolder);
                    }
                }
            } else {
                rowView = convertView;
            }

            if (rowView != null) {
                final Gallery26938ThumbnailHolder rowHolder = (Gallery26938ThumbnailHolder) rowView.getTag();
                if (rowHolder != null) {
                    if (rowHolder.thumbnail != null) {
                        // The key is the asset path ImageLoader opens; for example, index file
                        // a.jpg gives Gallery26938/gallery_291517_302701_26938/a.jpg.
                        final String key = "Gallery26938/gallery_291517_302701_26938/" + photoIndexFiles[position];
                        final ImageViewBitmapCallback drawableTarget = new ImageViewBitmapCallback(rowHolder.thumbnail, key);
                        // The tag holds the key while the photo is pending and is cleared once a
                        // cached image is set directly.
                        rowHolder.thumbnail.setTag(key);
                        // Returns a drawable only on a cache hit; otherwise it queues the callback
                        // and returns null.
                        BitmapDrawable drawable = imageLoader.load(key, drawableTarget);
                        if (drawable != null) {
                            rowHolder.thumbnail.setImageDrawable(drawable);
                            rowHolder.thumbnail.setTag(null);
                        } else {
                            // A reused view shows the placeholder until its own photo arrives.
                            rowHolder.thumbnail.setImageResource(R.drawable.ic_launcher_icon);
                        }
                    }
                }
            }
        }

        return rowView;
    }
}
