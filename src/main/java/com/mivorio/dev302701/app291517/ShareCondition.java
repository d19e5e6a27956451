package com.mivorio.dev302701.app291517;

/**
 * Asked by ShareTargetModel before it hands out a share target.
 */
interface ShareCondition {
	/**
	 * When this returns false, chooseActivity gives null and no target is started.
	 */
	boolean canShare();
}
