package com.mivorio.dev302701.app291517;

import android.app.Activity;

final class ActivityUtils {
    /**
     * A panel may be shown only while its activity is not finishing.
     */
    static boolean canShow(Activity activity) {
        // A null activity counts as one that cannot show a panel.
        return null != activity && !activity.isFinishing();
    }
}
