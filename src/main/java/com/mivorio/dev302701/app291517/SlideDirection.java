package com.mivorio.dev302701.app291517;

/**
 * Which way a panel slides out of sight.
 */
public enum SlideDirection {
    /**
     * Only two directions; a panel never slides sideways.
     */
    UP,
    DOWN
}
