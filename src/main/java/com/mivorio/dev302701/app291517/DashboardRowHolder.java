/*
 * Holds a dashboard row's title, subtitle and thumbnail views, kept as the row's tag.
 */
package com.mivorio.dev302701.app291517;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardRowHolder {
    TextView title = null;
    TextView subtitle = null;
    ImageView thumbnail = null;
    int position = 0;
}
