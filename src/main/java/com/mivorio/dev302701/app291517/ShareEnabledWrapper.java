package com.mivorio.dev302701.app291517;

/**
 * Delegates canShare to the provider's shareFilter, answering false when it is null.
 */
final class ShareEnabledWrapper implements ShareCondition {
	
	final ShareActionProvider provider;
	
	ShareEnabledWrapper(final ShareActionProvider actionProvider) {
		this.provider = actionProvider;
	}
	
	@Override
	public final boolean canShare() {
		boolean targetResult = false;
		if(this.provider.shareFilter != null) {
			targetResult = this.provider.shareFilter.canShare();
		}
		return targetResult;
	}
}
