/*
 * Holds shared interpolator instances and small helpers for linear interpolation between floats
 * and between ints.
 */
package motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import d0.a_2;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator;
    public static final a_2 defaultInterpolator;
    public static final a_2 accelerateInterpolator;
    public static final a_2 decelerateInterpolator;

    static  {
        linearInterpolator = new LinearInterpolator();
        defaultInterpolator = new a_2(1);
        accelerateInterpolator = new a_2(0);
        new DecelerateInterpolator();
        decelerateInterpolator = new a_2(2);
    }

    /**
     * E.g. lerp(10, 20, 0.25) = 12.5; fractions outside 0..1 extrapolate.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return (endValue - startValue) * fraction + startValue;
    }

    /**
     * Maps value from startValue..endValue onto startFraction..endFraction, clamped at both ends,
     * so 15 in 10..20 onto 0..1 gives 0.5. Equal bounds always hit an early return, so there is no
     * division by zero.
     */
    public static float interpolateBetween(float startFraction, float endFraction, float startValue, float endValue, float value) {
        if (value <= startValue) {
            return startFraction;
        }
        if (value >= endValue) {
            return endFraction;
        }

        float byRate = (value - startValue) / (endValue - startValue);
        return lerp(startFraction, endFraction, byRate);
    }

    /**
     * The scaled difference is rounded before adding, e.g. lerpInt(0, 10, 0.25) = round(2.5) = 3.
     */
    public static int lerpInt(int firstValue, int secondValue, float secondFraction) {
        return Math.round(secondFraction * (secondValue - firstValue)) + firstValue;
    }
}
