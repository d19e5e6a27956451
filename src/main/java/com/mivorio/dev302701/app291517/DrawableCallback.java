/*
 * Single-method hook that receives a loaded icon drawable.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);

}
