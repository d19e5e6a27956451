/*
 * LinearLayout that slides in from the bottom of a RelativeLayout parent and slides and fades back
 * out. setPanelVisible keeps an open flag, so a call with the current state does nothing. Opening
 * pins the panel to the parent's bottom and shows it at once. Closing either animates before
 * hiding or hides right away. The slide duration comes from the slideDuration attribute.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int duration = 300;

    private boolean isOpen = false;
    private Animation fadeAnimation = null;
    /**
     * Listener attached only to the closing slide.
     */
    Animation.AnimationListener animationListener = new SlidingPanelAnimationListener(this);

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);

        // The duration is in milliseconds and falls back to 300 when the attribute is absent.
        duration = a.getInt(R.styleable.SlidingPanel_slideDuration, 300); //second arg is the default
        a.recycle();

        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setPanelVisible(boolean bVisible, boolean slideIn) {
        if(bVisible == isOpen) {
            return;
        }

        Rect rect = new Rect();
        // True when any part of the panel is on screen; a closing slide runs only in that case.
        boolean bLocal =  getLocalVisibleRect(rect);

        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation transAnimation = null;
        // The flag changes before any animation starts, so a second call made during an animation
        // is compared with the new state.
        isOpen = bVisible;

        if(isOpen) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setLayoutParams(lp);
            setVisibility(View.VISIBLE);
            if(slideIn) {
                // Starts one panel height below its place and moves up; with a height of 120 it
                // travels from 120 to 0. Before the first layout, getHeight() is 0 and there is no
                // visible slide.
                transAnimation = new TranslateAnimation(0f, 0f, getHeight(), 0f);
            }
            
        }else{
            if(slideIn && bLocal) {
               transAnimation = new TranslateAnimation(0f, 0f, 0f, getHeight());
               transAnimation.setAnimationListener(animationListener); // this sets view invisible when done
               animationSet.addAnimation(fadeAnimation);
           } else {
               // With no slide requested, or with the panel off screen, it is hidden at once.
               setVisibility(View.GONE);
           }
        }

        // Add animation to set
        if (slideIn && null != transAnimation) {
            animationSet.addAnimation(transAnimation);
            animationSet.setDuration(duration);
            animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
            startAnimation(animationSet);
        }
    }

    static class SavedState extends View.BaseSavedState {
        /**
         * Saved after the base state; readInt in the constructor must stay in the same order as
         * writeInt.
         */
        int value;

        SavedState(Parcel in) {
            super(in);
            value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(value);
        }

        public static final Creator CREATOR = new SavedStateCreator();
    } // End SavedState class

} // end SlidingPanel class
