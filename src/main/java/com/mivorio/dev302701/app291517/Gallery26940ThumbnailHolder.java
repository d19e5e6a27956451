/*
 * Holder for one grid tile's thumbnail ImageView, which the grid adapter keeps in the tile's tag.
 */
package com.mivorio.dev302701.app291517;

import android.widget.ImageView;

final class Gallery26940ThumbnailHolder {
	ImageView thumbnail = null;
}
