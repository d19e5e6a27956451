/*
 * Cache of icon drawables keyed by their index in the icon array.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.drawable.Drawable;

public interface IconCache {

    Drawable get(int index);
    void put(int index, Drawable drawable);
    boolean contains(int index);    

}
