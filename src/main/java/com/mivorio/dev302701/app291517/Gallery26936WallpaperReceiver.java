/*
 * When the gallery has a wallpaper change pending, a broadcast shows a success toast and clears
 * the pending flag, so later broadcasts stay silent.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery26936WallpaperReceiver extends BroadcastReceiver {
    final Gallery26936 gallery;

    Gallery26936WallpaperReceiver(Gallery26936 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (gallery.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.clearPendingWallpaper();
        }
    }
}
