/*
 * Shows or hides a view with a 300 ms combined fade and zoom centered on the view. For VISIBLE,
 * the view fades in from transparent while shrinking from twice its size to normal. For any other
 * value, it fades out while growing to twice its size. The view is made visible when the animation
 * starts, so the hiding motion can be seen, and the requested visibility is applied only when it
 * ends.
 */
package com.valrira.supermath.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class FadeScaleUtils {
    public static void animate(final View v, final int visibility) {
        // true makes both children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        addAlphaAnimation(set, visibility);
        addScaleAnimation(set, visibility);
        // Set on the AnimationSet, this duration applies to both child animations.
        set.setDuration(300);
        set.setAnimationListener(new VisibilityListener(v, visibility) {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(set);
    }

    private static void addAlphaAnimation(AnimationSet set, int visibility) {
        Animation anim = null;
        if (visibility == View.VISIBLE) {
            anim = new AlphaAnimation(0f, 1f);
        } else {
            anim = new AlphaAnimation(1f, 0f);
        }
        set.addAnimation(anim);
    }

    private static void addScaleAnimation(AnimationSet set, int visibility) {
        Animation anim = null;
        if (visibility == View.VISIBLE) {
            // Scales from 2 to 1 on both axes, pivoting at half the view's width and height, so
            // the change happens around the view's center.
            anim = new ScaleAnimation(2f, 1f, 2f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            anim = new ScaleAnimation(1f, 2f, 1f, 2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        set.addAnimation(anim);
    }

    /**
     * Carries the view and the target visibility. The anonymous subclass in animate supplies the
     * actual callbacks.
     */
    private abstract static class VisibilityListener implements Animation.AnimationListener {
        public VisibilityListener(View v, int visibility) {
            this.v = v;
            this.visibility = visibility;
        }

        View v;
        int visibility;
    }
}
