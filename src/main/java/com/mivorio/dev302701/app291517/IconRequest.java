package com.mivorio.dev302701.app291517;

/**
 * Mutable request for one icon: the array index to load and the callback that receives the result.
 */
final class IconRequest {
    final IconLoaderHolder holder;
    public DrawableCallback callback;
    public int iconIndex;
    
    IconRequest(IconLoaderHolder holder) {
        this.holder = holder;
    }
}
