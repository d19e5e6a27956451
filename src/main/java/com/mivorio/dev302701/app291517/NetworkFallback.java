package com.mivorio.dev302701.app291517;

import android.view.View;

/**
 * The host a panel reports back to: picks the next network for a panel view, or starts over.
 */
public interface NetworkFallback {
    /**
     * Makes the next load begin again at the first network.
     */
    void resetFallbackIndex();
    void loadFallbackNetwork(View panelView);
}
