package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves bitmaps by key from a cache, reading misses on one background thread and handing results
 * back through the handler.
 */
public class ImageLoader {
    static final String TAG = ImageLoader.class.getName();

    /**
     * Created on the constructing thread, so callbacks are posted to that thread's looper.
     */
    final Handler handler = new Handler();
    /**
     * Shared by the UI thread, the only one that adds, and the worker, which removes.
     */
    final List<LoadRequest> pendingRequests;
    final BitmapCache cache;
    private final LoaderTask loaderTask = new LoaderTask(this);
    /**
     * Held weakly so a pending load never keeps the context alive; once it is collected, misses
     * are dropped without a callback.
     */
    WeakReference<Context> contextRef = null;
    private Thread loaderThread = new Thread(loaderTask);

    private ImageLoader(BitmapCache cache_, Context context) {
        cache = cache_;
        pendingRequests = Collections.synchronizedList(new ArrayList<LoadRequest>());
        contextRef = new WeakReference<Context>(context);
    }

    public static ImageLoader create(Context context) {
        return new ImageLoader(new MemoryBitmapCache(), context);
    }

    /**
     * Returns a drawable at once on a cache hit, otherwise queues the request and returns null;
     * the callback then receives the result later.
     */
    public final BitmapDrawable load(String photo, LoadCallback cb) {
        if (cache.contains(photo)) {
            Bitmap bmp = cache.get(photo);
            // A soft reference can be cleared, so a contained key may still yield null and fall
            // through to a reload.
            if (bmp != null) {
                return new BitmapDrawable(bmp);
            }
        }
        final LoadRequest request = new LoadRequest(this);
        request.key = photo;
        request.callback = cb;
        pendingRequests.add(request);
        // A Thread can be started only once, so a new worker is made whenever a request finds the
        // queue empty, as the last worker may have stopped or be about to; the new one waits in
        // LoaderTask until the ones before it are done.
        if (loaderThread.getState() == Thread.State.NEW)
            loaderThread.start();
        else if (pendingRequests.size() == 1) {
            loaderThread = new Thread(loaderTask);
            loaderThread.start();
        }
        return null;
    }
}
