// Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves used to animate a chart's drawing phase. */
public class Easing {

    /** Maps the elapsed fraction of an animation (0..1) to its drawn fraction. */
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic ease in and out: slow start, fast middle, slow end. */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float t = input * 2f;
            if (t < 1f) {
                return 0.5f * t * t;
            }
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        }
    };
}
