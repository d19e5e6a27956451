/*
 * Lists app stores, each with an integer code, and picks a default store from those codes.
 */
package com.mivorio.dev302701.app291517;

public enum AppStore {
	/**
	 * Google Play app store
	 */
	GOOGLE_PLAY(0),
	/**
	 * Amazon App Store
	 */
	AMAZON_APP_STORE(1),
	/**
	 * Samsung App Store
	 */
	SAMSUNG_APP_STORE(2);

	private final int _store;
	AppStore(int store) {
		this._store = store;
	}
	
	/**
	 * Checks the constants in declaration order and returns the first whose code is 0, falling
	 * back to GOOGLE_PLAY; with the codes shown, this is GOOGLE_PLAY.
	 */
	public static AppStore getDefault() {
		AppStore defaultStore = GOOGLE_PLAY;
		defaultStore = GOOGLE_PLAY._store == 0 ? GOOGLE_PLAY : 
			AMAZON_APP_STORE._store == 0 ? AMAZON_APP_STORE 
			: SAMSUNG_APP_STORE._store == 0 ? SAMSUNG_APP_STORE : 
				defaultStore;
		return defaultStore;
	}
};
