package com.mivorio.dev302701.app291517;

final class StyleableAttrs {
    /** SlidingPanel's attributes; index 0 is the slide duration in ms. */
    static final int[] SlidingPanel = { R.attr.slideDuration };
}
