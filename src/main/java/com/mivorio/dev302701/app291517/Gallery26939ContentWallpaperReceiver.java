/*
 * Receives broadcasts and, only while the owning content screen's settingWallpaper flag is true,
 * shows a long success toast and calls that screen's onWallpaperSet. Otherwise the broadcast is
 * ignored.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery26939ContentWallpaperReceiver extends BroadcastReceiver {

	final Gallery26939_Content content;
	
	Gallery26939ContentWallpaperReceiver(Gallery26939_Content content) {
		super();
		this.content = content;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (content.settingWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			content.onWallpaperSet();
		}
	}

}
