/*
 * Contract for storing and fetching decoded bitmaps by string key.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap get(String photo);
    void put(String photo, Bitmap bitmap);
    boolean contains(String photo);
}
