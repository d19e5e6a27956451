/*
 * Worker body for ImageLoader's background thread: it drains the shared pending list from the
 * front, decoding each uncached key from the app's assets into the cache and posting a
 * DrawableDelivery, or posting a CacheDelivery when the bitmap is already cached. Synchronizing on
 * the single task instance makes a newly started thread wait until an earlier one leaves its loop.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class LoaderTask implements Runnable {
    final ImageLoader loader;

    LoaderTask(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        synchronized (this) {
            while (loader.pendingRequests.size() > 0) {
                final LoadRequest request = loader.pendingRequests.remove(0);
                // A key counts as cached only while its bitmap is still present; an entry whose
                // bitmap was released is decoded again.
                if (!loader.cache.contains(request.key) || loader.cache.get(request.key) == null) {
                    // Without a live context the request is dropped and its callback is never
                    // called.
                    final Context context = loader.contextRef != null ? loader.contextRef.get() : null;
                    if (context != null) {
                        try {
                            final InputStream stream = context.getResources().getAssets().open(request.key);

                            try {
                                Bitmap bmp = ImageUtils.decodeSampledBitmap(stream);

                                if (bmp != null) {
                                    loader.cache.put(request.key, bmp);
                                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bmp);
                                    // Delivery goes through the UI handler because callbacks run
                                    // on the UI thread.
                                    loader.handler.post(new DrawableDelivery(this, request, drawable));
                                }
                            }
                            finally {
                                // Closing in finally releases the stream even when decoding
                                // throws.
                                stream.close();
                            }
                        }
                        catch (IOException e) {
                            /* do nothing */
                        }
                    }
                }
                else {
                    loader.handler.post(new CacheDelivery(this, request));
                }
            }
        }
    }
}
