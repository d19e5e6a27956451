/*
 * Receives broadcasts and, only while the owning gallery's settingWallpaper flag is true, shows a
 * long success toast and calls the gallery's onWallpaperSet. Other broadcasts are ignored.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery26940WallpaperReceiver extends BroadcastReceiver {

	final Gallery26940 gallery;
	
	Gallery26940WallpaperReceiver(Gallery26940 gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.settingWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			gallery.onWallpaperSet();
		}
	}

}
