/*
 * Callback that sets a loaded drawable on an ImageView only while the view still carries the tag
 * of the request that asked for it.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class DrawableTarget implements DrawableCallback {
    /**
     * A soft reference lets the view be collected before the load finishes; the callback then does
     * nothing.
     */
    private final SoftReference<ImageView> imageViewRef;
    private final int requestTag;
    
    public DrawableTarget(ImageView imageView, int tag) {
        imageViewRef = new SoftReference<ImageView>(imageView);
        requestTag = tag;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        //get imageView reference
        ImageView imageView = imageViewRef.get();
        if (null != imageView) {
            //check imageView tag
            Object tag = imageView.getTag();
            if (null != tag && tag instanceof Integer) {
                Integer integer = (Integer) tag;
                // For example, a view tagged 5 gets the drawable from request 5, but if it has
                // since been retagged 9, the drawable for 5 is dropped. Clearing the tag makes any
                // later delivery for that view a no-op.
                if (integer.intValue() == requestTag) {
                    //reset tag
                    imageView.setTag(null);
                    //attach drawable to imageView
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }
}
