package com.mivorio.dev302701.app291517;

import android.app.WallpaperManager;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * WallpaperManager for the tests, in place of Robolectric's own shadow, which names a class that
 * SDK 35 lacks: it keeps the bytes of the stream it is set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /**
     * Static, so the bytes outlive each shadow instance and stay until the next setStream call
     * replaces them.
     */
    static byte[] wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
        wallpaper = data.readAllBytes();
        // Always returns 1, whatever crop hint, backup flag or which is passed.
        return 1;
    }
}
