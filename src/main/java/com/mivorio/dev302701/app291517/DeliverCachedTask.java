/*
 * Runnable posted to the holder's Handler that passes an already cached icon to the request's
 * callback on that Handler's thread.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.drawable.Drawable;

final class DeliverCachedTask implements Runnable {
    final IconRequest request;
    final IconLoader loader;
    
    DeliverCachedTask(IconLoader loader, IconRequest req) {
        this.loader = loader;
        request = req;
    }
    
    @Override
    public final void run() {
        if (null != request.callback) {

            // The cache is read again when the task runs; if the entry is gone by then, the
            // callback is not called.
            Drawable drawable = loader.holder.cache.get(request.iconIndex);
            if (null != drawable) {

                request.callback.onDrawableLoaded(drawable);
            }
        }
    }
}
