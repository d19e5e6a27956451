/*
 * Runnable that LoaderTask posts to the UI handler to hand a freshly decoded drawable to the
 * request's callback, if one is set.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.drawable.BitmapDrawable;

final class DrawableDelivery implements Runnable {
    final LoaderTask owner;
    final BitmapDrawable drawable;
    final LoadRequest request;

    DrawableDelivery(LoaderTask owner_, LoadRequest request_, BitmapDrawable drawable_) {
        owner = owner_;
        request = request_;
        drawable = drawable_;
    }

    @Override
    public final void run() {
        if (request.callback != null)
            request.callback.onLoaded(drawable);
    }
}
