/*
 * Background worker that drains the holder's request queue in first-in, first-out order. It
 * answers each request from the cache when it can. Otherwise it reads the drawable from the icon
 * TypedArray, caches it and posts it through the holder's Handler, so callbacks run on that
 * Handler's thread.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoader implements Runnable {
    final IconLoaderHolder holder;

    IconLoader(IconLoaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Locking on the loader makes overlapping run calls process the queue one at a time.
        synchronized (this) {
            while (holder.queue.size() > 0) {

                final IconRequest req = holder.queue.remove(0);
                if(null == req) continue;

                // Both checks are needed because an entry can exist yet yield null, which
                // LruIconCache.get does once its context is gone.
                if (holder.cache.contains(req.iconIndex) && holder.cache.get(req.iconIndex) != null) {
                    //we have the icon in cache - let's deliver it
                    holder.handler.post(new DeliverCachedTask(this, req));
                } else {
                    // need to load icon since we don't have it cached

                    Context context = null;
                    if( null != holder.contextRef) {

                        context = holder.contextRef.get();
                    }

                    TypedArray typedArray = null;
                    if( null != holder.arrayRef) {

                        typedArray = holder.arrayRef.get();
                    }

                    // The array is held weakly; if it has been collected, it is obtained again
                    // from the context's resources and then reread.
                    if( null == typedArray && null != context ) {

                        Resources resources = context.getResources();
                        holder.setResources(resources);
                        if( null != holder.arrayRef) {

                            typedArray = holder.arrayRef.get();
                        }
                    }

                    // A request is dropped with no callback if its index is negative, at or above
                    // 16777215, or not below the array length, or if the context or array is
                    // missing.
                    if( null != context
                            && null != typedArray
                            && null != req
                            && req.iconIndex >= 0
                            && req.iconIndex < 16777215
                            && req.iconIndex < typedArray.length()) {
                    }
                    else {

                        continue;
                    }

                    // A NotFoundException drops the request silently, and the loop moves on.
                    try {
                        final Drawable drawable = typedArray.getDrawable(req.iconIndex);
                        if (null != drawable) {
                            // The drawable is cached before delivery, so a repeat request for the
                            // same index goes through DeliverCachedTask.
                            holder.cache.put(req.iconIndex, drawable);
                            holder.handler.post(new DeliverIconTask(this, req, drawable));
                        }
                    } catch (Resources.NotFoundException e) {
                    }
                }
            }
        }
    }
}
