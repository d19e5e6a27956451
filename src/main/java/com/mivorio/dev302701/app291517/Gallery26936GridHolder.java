package com.mivorio.dev302701.app291517;

import android.widget.ImageView;

/**
 * Holds a grid cell's thumbnail view, kept as the cell's tag.
 */
final class Gallery26936GridHolder {
    ImageView thumbnail = null;
}
