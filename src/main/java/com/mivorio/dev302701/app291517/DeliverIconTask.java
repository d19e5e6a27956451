/*
 * Runnable posted to the holder's Handler that passes a freshly loaded drawable to the request's
 * callback, and does nothing when there is no callback.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.drawable.Drawable;

final class DeliverIconTask implements Runnable {
    final Drawable drawable;
    final IconRequest request;
    final IconLoader loader;

    DeliverIconTask(IconLoader loader, IconRequest req, Drawable drawable) {
        this.loader = loader;
        request = req;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (null != request.callback) {
            request.callback.onDrawableLoaded(drawable);
        }
    }
}
