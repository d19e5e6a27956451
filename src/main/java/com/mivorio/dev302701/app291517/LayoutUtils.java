package com.mivorio.dev302701.app291517;

import android.view.View;

/**
 * View lookups that tolerate a missing root.
 */
final class LayoutUtils {
    /**
     * Returns the view with the id inside root, or null when root is null or holds no such view.
     */
    static View findView(View root, int id) {
        return (null == root) ? null : root.findViewById(id);
    }
}
