package com.mivorio.dev302701.app291517;

/**
 * Delegates canShare to the provider's shareFilter, answering false when it is null.
 */
final class ShareEnabledWrapper implements ShareCondition {
	
	final ShareActionProvider provider;
	
	private ShareEnabledWrapper(final ShareActionProvider actionProvider) {
		this.provider = actionProvider;
	}
	
	// package-visible entry point to the private constructor
	ShareEnabledWrapper(final ShareActionProvider actionProvider, byte unused) {
		this(actionProvider);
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
