package com.mivorio.dev302701.app291517;

import android.app.Activity;

/**
 * Stand-in for the analytics service, which is not rebuilt here: tracking does nothing.
 */
final class TrackingHelper {
    /**
     * Called from each viewer's onCreate; it keeps no reference to the activity.
     */
    static void startTracking(Activity activity) {
    }
}
