package com.mivorio.dev302701.app291517;

final class WallpaperSupport {
    /**
     * Setting the wallpaper is not offered in the build for Amazon's store.
     */
    static boolean isRestricted() {
        return AppStore.getDefault() == AppStore.AMAZON_APP_STORE;
    }
}
