/*
 * Forwards activity lifecycle events to a fixed set of static ad panels and picks a fallback panel
 * when asked. checkPanels, onShow, onHide and onDestroy each walk the same static fields:
 * lifecyclePanel first, then the rest in declaration order, skipping any that are null. As a
 * NetworkFallback, the class keeps one static cursor, currentFallbackIndex. resetFallbackIndex
 * rewinds it, and each loadFallbackNetwork call advances it before looking for the next matching
 * order slot. All state is static, so every instance shares the same panels and the same cursor.
 */
package com.mivorio.dev302701.app291517;

import android.app.Activity;
import android.view.View;

public final class AdController implements NetworkFallback {
    /**
     * Gates the only branch in loadFallbackNetwork that can choose a panel; while it is false, no
     * panel is chosen there.
     */
    private static final boolean leadBoltEnabled = false;

    private static final boolean fallbackEnabled = false;
    /**
     * Panel slots shared by all instances; the lifecycle methods skip the ones still null, and
     * loadFallbackNetwork creates emptyListPanel on first use.
     */
    private static EmptyGridPanel emptyGridPanel;
    private static EmptyDialogPanel emptyDialogPanel;
    private static NullNetworkOne nullNetworkOne;
    private static EmptyListPanel emptyListPanel;
    private static FallbackPanel fallbackPanel;
    private static NullNetworkTwo nullNetworkTwo;
    private static EmptyTabPanel emptyTabPanel;
    private static NullNetworkThree nullNetworkThree;
    private static EmptyDrawerPanel emptyDrawerPanel;
    private static EmptyOverlayPanel emptyOverlayPanel;
    private static LifecyclePanel lifecyclePanel;

    // Fallback order of each network; -1 leaves a network out
    private static int networkIndex1 = -1;
    private static int networkIndex2 = -1;
    private static int networkIndex3 = -1;
    private static int networkIndex4 = -1;
    private static int networkIndex5 = 0;
    private static int networkIndex6 = -1;
    private static int networkIndex7 = -1;
    private static int networkIndex8 = -1;
    private static int networkIndex9 = -1;
    private static int networkIndex10 = -1;
    private static int networkIndex11 = -1;
    private static int networkIndex12 = -1;
    private static int networkIndex13 = -1;
    private static int networkIndex14 = -1;
    private static int networkIndex15 = -1;
    private static int networkIndex16 = -1;
    private static int networkIndex17 = -1;
    private static int networkIndex18 = -1;
    private static int networkIndex19 = -1;
    private static int networkIndex20 = -1;
    private static int networkIndex21 = -1;
    private static int networkIndex22 = -1;

    /**
     * Upper bound of the fallback search: Math.max(0, 7) gives 7 while leadBoltEnabled is false,
     * and Math.max(1, 7) would still give 7.
     */
    private static final int maxFallbackIndex = Math.max((leadBoltEnabled) ? 1 : 0, 7);

    /**
     * Cursor into the fallback order; it is incremented before each search, so the first search
     * after a reset starts at 1.
     */
    private static int currentFallbackIndex = 0;
    private static boolean suppressed = false;

    /**
     * Asks each existing panel to re-check its ad state, in the same order the lifecycle methods
     * use.
     */
    static void checkPanels() {
        if (null != lifecyclePanel) {
            lifecyclePanel.checkAdState();
        }
        if (null != emptyGridPanel) {
            emptyGridPanel.checkAdState();
        }
        if (null != emptyDialogPanel) {
            emptyDialogPanel.checkAdState();
        }
        if (null != nullNetworkOne) {
            nullNetworkOne.checkAdState();
        }
        if (null != emptyListPanel) {
            emptyListPanel.checkAdState();
        }
        if (null != fallbackPanel) {
            fallbackPanel.checkAdState();
        }
        if (null != nullNetworkTwo) {
            nullNetworkTwo.checkAdState();
        }
        if (null != emptyTabPanel) {
            emptyTabPanel.checkAdState();
        }
        if (null != nullNetworkThree) {
            nullNetworkThree.checkAdState();
        }
        if (null != emptyDrawerPanel) {
            emptyDrawerPanel.checkAdState();
        }
        if (null != emptyOverlayPanel) {
            emptyOverlayPanel.checkAdState();
        }
    }

    static void prepare() {
    }

    /**
     * Passes the same Activity to every non-null panel, lifecyclePanel first.
     */
    static void onShow(Activity activity) {
        if (null != lifecyclePanel) {
            lifecyclePanel.onShow(activity);
        }
        if (null != emptyGridPanel) {
            emptyGridPanel.onShow(activity);
        }
        if (null != emptyDialogPanel) {
            emptyDialogPanel.onShow(activity);
        }
        if (null != nullNetworkOne) {
            nullNetworkOne.onShow(activity);
        }
        if (null != emptyListPanel) {
            emptyListPanel.onShow(activity);
        }
        if (null != fallbackPanel) {
            fallbackPanel.onShow(activity);
        }
        if (null != nullNetworkTwo) {
            nullNetworkTwo.onShow(activity);
        }
        if (null != emptyTabPanel) {
            emptyTabPanel.onShow(activity);
        }
        if (null != nullNetworkThree) {
            nullNetworkThree.onShow(activity);
        }
        if (null != emptyDrawerPanel) {
            emptyDrawerPanel.onShow(activity);
        }
        if (null != emptyOverlayPanel) {
            emptyOverlayPanel.onShow(activity);
        }
    }

    static void onHide(Activity activity) {
        if (null != lifecyclePanel) {
            lifecyclePanel.onHide(activity);
        }
        if (null != emptyGridPanel) {
            emptyGridPanel.onHide(activity);
        }
        if (null != emptyDialogPanel) {
            emptyDialogPanel.onHide(activity);
        }
        if (null != nullNetworkOne) {
            nullNetworkOne.onHide(activity);
        }
        if (null != emptyListPanel) {
            emptyListPanel.onHide(activity);
        }
        if (null != fallbackPanel) {
            fallbackPanel.onHide(activity);
        }
        if (null != nullNetworkTwo) {
            nullNetworkTwo.onHide(activity);
        }
        if (null != emptyTabPanel) {
            emptyTabPanel.onHide(activity);
        }
        if (null != nullNetworkThree) {
            nullNetworkThree.onHide(activity);
        }
        if (null != emptyDrawerPanel) {
            emptyDrawerPanel.onHide(activity);
        }
        if (null != emptyOverlayPanel) {
            emptyOverlayPanel.onHide(activity);
        }
    }

    /**
     * The static fields stay set after destruction, so later calls reach the same panel objects.
     */
    static void onDestroy(Activity activity) {
        if (null != lifecyclePanel) {
            lifecyclePanel.onDestroy(activity);
        }
        if (null != emptyGridPanel) {
            emptyGridPanel.onDestroy(activity);
        }
        if (null != emptyDialogPanel) {
            emptyDialogPanel.onDestroy(activity);
        }
        if (null != nullNetworkOne) {
            nullNetworkOne.onDestroy(activity);
        }
        if (null != emptyListPanel) {
            emptyListPanel.onDestroy(activity);
        }
        if (null != fallbackPanel) {
            fallbackPanel.onDestroy(activity);
        }
        if (null != nullNetworkTwo) {
            nullNetworkTwo.onDestroy(activity);
        }
        if (null != emptyTabPanel) {
            emptyTabPanel.onDestroy(activity);
        }
        if (null != nullNetworkThree) {
            nullNetworkThree.onDestroy(activity);
        }
        if (null != emptyDrawerPanel) {
            emptyDrawerPanel.onDestroy(activity);
        }
        if (null != emptyOverlayPanel) {
            emptyOverlayPanel.onDestroy(activity);
        }
    }

    @Override
    public final void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }

    @Override
    public final void loadFallbackNetwork(View panelView) {
        // A null view returns before the cursor moves, so the call changes nothing.
        if (null == panelView) {
            return;
        }

        SlideInPanel cp = null;

        final int maxIndex = maxFallbackIndex;
        // The pre-increment uses up one slot per call even when nothing matches. After a reset,
        // the first call scans 1 to 7 and the second scans 2 to 7. Once the cursor passes 7, the
        // loop body no longer runs.
        for (int i = ++currentFallbackIndex; i <= maxIndex; i++) {

            // The scanned slot must equal networkIndex1; at -1 it never matches, because i starts
            // at 1 or above.
            if (leadBoltEnabled && i == networkIndex1) {
                // Created once and kept in the static field, so later fallbacks reuse the same
                // panel.
                if (null == emptyListPanel) {
                    emptyListPanel = new EmptyListPanel();
                }
                cp = emptyListPanel;
                break;
            }
        }

        if (null != cp) {
            // Links the chosen panel back to this controller and marks it shown before its view is
            // configured.
            cp.host = this;
            cp.shown = true;
        }
        if (null != cp && null != panelView) {
            int id = cp.getLayoutId();
            // Looks up the panel's own layout id inside the given view; configure runs only when
            // that child exists.
            View view = LayoutUtils.findView(panelView, id);
            if (null != view) {
                cp.configure(view);
            }
        }
    }
}
