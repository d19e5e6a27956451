/*
 * Broadcast receiver that reports a completed wallpaper change. It acts only while
 * content.waitingForWallpaper is true, showing a long toast and then calling onWallpaperSet;
 * otherwise the broadcast is ignored.
 */
package com.mivorio.dev302701.app291517;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetReceiver extends BroadcastReceiver
{
	
	final Gallery26941_Content content;
	
	WallpaperSetReceiver(final Gallery26941_Content content)
	{
		super();
		this.content = content;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if(content.waitingForWallpaper)
		{
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			content.onWallpaperSet();
		}
	}
}
