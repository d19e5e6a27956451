/*
 * Runnable that LoaderTask posts to the UI handler when a request's key is already cached; it
 * passes the cached bitmap to the request's callback as a drawable.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CacheDelivery implements Runnable {
    final LoaderTask owner;
    final LoadRequest request;

    CacheDelivery(LoaderTask owner_, LoadRequest request_) {
        owner = owner_;
        request = request_;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            // Read again at delivery time, so a bitmap released meanwhile means no callback.
            Bitmap bitmap = owner.loader.cache.get(request.key);
            if (bitmap != null)
                request.callback.onLoaded(new BitmapDrawable(bitmap));
        }
    }
}
