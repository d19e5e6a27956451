package com.mivorio.dev302701.app291517;

/**
 * Receives each pinch step: the factor since the previous step and the focus between the fingers.
 */
interface ScaleCallback {
	/**
	 * Factors compound step by step: two steps of 1.1 zoom by 1.21 in all.
	 */
	boolean onScale(float factor, float focusX, float focusY);
}
