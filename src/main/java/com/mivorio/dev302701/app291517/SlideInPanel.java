/*
 * Base for a panel view that is inflated, configured by a subclass, added to a container and set
 * up to slide off screen later. Subclasses supply the layout id, an enabled flag and the configure
 * step, while the lifecycle hooks do nothing by default. show adds the view and, where
 * ActivityUtils.canShow allows, builds a 500 ms translate by the view's own height up or down,
 * attaches a HideOnAnimationEndListener and posts a ShowAnimationTask with both 20 seconds out.
 */
package com.mivorio.dev302701.app291517;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlideInPanel {
    boolean shown = false;
    NetworkFallback host;

    protected void onShow(Activity activity) {
    }

    protected void onHide(Activity activity) {
    }

    protected void onDestroy(Activity activity) {
    }

    protected void checkAdState() {
    }

    protected abstract boolean isEnabled();
    protected abstract int getLayoutId();
    protected abstract boolean configure(View view);

    public View createView(LayoutInflater inflater) {
        View view = null;
        final int layoutId = getLayoutId();
        // A disabled panel or a null inflater gives null, and show then returns false without
        // touching the container.
        if (isEnabled() && inflater != null) {
            // Inflated without a parent, since show adds it to the container itself.
            view = inflater.inflate(layoutId, null);
            if (view != null) {
                configure(view);
            }
        }
        return view;
    }

    public boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
        // Ends true whenever a view was added, whatever the direction or the canShow outcome.
        boolean result = false;
        if (activity != null && container != null) {
            final View view = createView(activity.getLayoutInflater());
            if (view != null) {
                container.addView(view);

                TranslateAnimation ta;
                Handler h;

                // slide the view out of sight after 20 seconds
                switch (direction) {
                case UP:
                    if (ActivityUtils.canShow(activity)) {
                        h = new Handler();
                        // Y moves from 0 to -1 times the view's own height, sliding it up by its
                        // full height.
                        ta = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
                        );
                        ta.setDuration(500);
                        // A factor of 1.0 gives a quadratic ease-in, so the slide starts slowly
                        // and speeds up.
                        ta.setInterpolator(new AccelerateInterpolator(1.0f));
                        ta.setAnimationListener(new HideOnAnimationEndListener(view));
                        // The handler is bound to the calling thread's looper; the task gets the
                        // view and animation and is posted 20000 ms later.
                        h.postDelayed(new ShowAnimationTask(view, ta), 20000);
                    }
                    break;
                case DOWN:
                    if (ActivityUtils.canShow(activity)) {
                        h = new Handler();
                        // Same as UP but ends at +1 view height, sliding the view downward.
                        ta = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
                        );
                        ta.setDuration(500);
                        ta.setInterpolator(new AccelerateInterpolator(1.0f));
                        ta.setAnimationListener(new HideOnAnimationEndListener(view));
                        h.postDelayed(new ShowAnimationTask(view, ta), 20000);
                        result = true;
                    }
                    break;
                }
                // Reached for every direction once the view is added, so the result does not
                // depend on canShow.
                result = true;
            }
        }
        return result;
    }
}
