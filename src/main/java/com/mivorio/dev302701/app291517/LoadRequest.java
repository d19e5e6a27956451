/*
 * One queued load: the asset key and the callback for its result.
 */
package com.mivorio.dev302701.app291517;

final class LoadRequest {
    final ImageLoader owner;
    public String key;
    public LoadCallback callback;

    LoadRequest(ImageLoader owner) {
        this.owner = owner;
    }
}
