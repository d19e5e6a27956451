/*
 * Plain holder for one thumbnail ImageView, null until it is assigned.
 */
package com.mivorio.dev302701.app291517;

import android.widget.ImageView;

final class Gallery26938ThumbnailHolder {
	ImageView thumbnail = null;
}
