/*
 * When the content screen has a wallpaper change pending, a broadcast shows a success toast and
 * clears the pending flag, so later broadcasts show nothing.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery26936ContentWallpaperReceiver extends BroadcastReceiver {
    final Gallery26936_Content content;

    Gallery26936ContentWallpaperReceiver(Gallery26936_Content content) {
        this.content = content;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (content.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.clearPendingWallpaper();
        }
    }
}
