/*
 * Deferred task that starts an animation on a view only if the view has not been collected and is
 * not GONE; the weak reference keeps the pending task from holding the view alive.
 */
package com.mivorio.dev302701.app291517;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ShowAnimationTask implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public ShowAnimationTask(View view, Animation animation) {
        viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View view = viewRef.get();
        Animation animation = this.animation;
        if (null != view && null != animation && View.GONE != view.getVisibility()) {
            view.startAnimation(animation);
        }
    }
}
