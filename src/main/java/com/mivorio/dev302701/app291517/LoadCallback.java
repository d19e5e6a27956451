package com.mivorio.dev302701.app291517;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives a bitmap loaded in the background.
 */
public interface LoadCallback {
    // Called from UI thread.
    void onLoaded(BitmapDrawable result);
}
