/*
 * In-memory bitmap cache that holds each bitmap through a SoftReference, so the collector may free
 * bitmaps under memory pressure while their keys stay; contains then remains true and get returns
 * null.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryBitmapCache implements BitmapCache {
    private final HashMap<String, SoftReference<Bitmap>> map = new HashMap<String, SoftReference<Bitmap>>();
    @Override
    public final Bitmap get(String photo) {
        return map.get(photo).get();
    }
    @Override
    public final void put(String photo, Bitmap bitmap) {
        map.put(photo, new SoftReference<Bitmap>(bitmap));
    }
    @Override
    public final boolean contains(String photo) {
        return map.containsKey(photo);
    }
}
