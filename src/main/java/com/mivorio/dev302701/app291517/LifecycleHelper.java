package com.mivorio.dev302701.app291517;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Hands the screens' lifecycle to AdController. Ads are a stand-in area here (every panel is
 * disabled), so the calls with nothing to hand on do nothing.
 */
final class LifecycleHelper {
    /** Name of the boolean extra that asks the next screen to start without an ad. */
    static final String SKIP_AD_ON_NEXT_ACTIVITY_START = "skip_ad_on_next_activity_start";

    /**
     * A single instance, kept for the whole process. setupContentLayout hands every screen's
     * content layout to it, while the other hooks call AdController's static methods.
     */
    private static final AdController adController = new AdController();

    /**
     * An empty hook, still called before the screen's own back handling.
     */
    static void handleBackPressed(Activity activity) {
    }

    static void releaseResources() {
    }

    static void onPaused(Activity activity) {
        AdController.onHide(activity);
    }

    static void onResumed(Activity activity) {
        AdController.onShow(activity);
    }

    static void onStarted() {
        AdController.checkPanels();
    }

    static void onStopped() {
    }

    static void onDestroyed(Activity activity) {
        AdController.onDestroy(activity);
    }

    static void setupContentLayout(Activity activity, LinearLayout contentLayout) {
        // Only the layout goes on to the fallback chain; the activity is not passed.
        adController.loadFallbackNetwork(contentLayout);
    }
}
