/*
 * Icon cache backed by Picasso's LruCache, which stores bitmaps under string keys. put turns any
 * drawable into a bitmap stored under the index's decimal string. get wraps the stored bitmap in a
 * new BitmapDrawable built with the context's resources.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {

    private final LruCache cache;

    /**
     * Weak, so the cache does not keep the context alive; once the context is gone, get returns
     * null even for stored bitmaps.
     */
    private WeakReference<Context> contextRef = null;

    public LruIconCache(Context context) {
        this.cache = new LruCache(context);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public final Drawable get(int index) {
        Bitmap bitmap = cache.get(Integer.toString(index));
        Drawable drawable = null;
        final Context context = (null == contextRef) ? null : contextRef.get();
        final Resources res = (null == context) ? null : context.getResources();
        if (bitmap != null && res != null) {
            drawable = new BitmapDrawable(res, bitmap);
        }
        return drawable;
    }

    @Override
    public final void put(int index, Drawable drawable) {
        Bitmap bitmap;

        //let's convert the drawable to a bitmap
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            // Non-bitmap drawables are drawn into a new ARGB_8888 bitmap at their intrinsic size.
            // A size of 0 or less, such as -1 for a drawable with no intrinsic size, becomes 1,
            // which gives a 1x1 bitmap.
            int width = drawable.getIntrinsicWidth();
            if (width <= 0) {
                width = 1;
            }
            int height = drawable.getIntrinsicHeight();
            if (height <= 0) {
                height = 1;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        if (bitmap != null) {
            //update the cache
            cache.set(Integer.toString(index), bitmap);
        }
    }

    @Override
    public final boolean contains(int index) {
        // True only while a bitmap is stored under the index's key.
        return cache.get(Integer.toString(index)) != null;
    }
}
