/*
 * Builds a single full rotation about a view's centre at constant speed, for the caller to start
 * and repeat as needed.
 */
package com.calbenia.mys.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtils {

    /** One even turn about the view's centre in the given milliseconds. */
    public static RotateAnimation getRotateAnimationByCenter(int duration) {
        // Pivot at 0.5 of the view's own width and height, which is its centre.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        // Linear, so the turn has no easing at either end and repeated turns keep a steady speed.
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
