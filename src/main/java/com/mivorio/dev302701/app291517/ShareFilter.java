package com.mivorio.dev302701.app291517;

/**
 * Single-method interface that answers whether sharing is possible.
 */
public interface ShareFilter {
	boolean canShare();
}
