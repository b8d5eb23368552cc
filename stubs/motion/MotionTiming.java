// Stands for material's MotionTiming with public fields; equals, hashCode and toString hand on to
// the served class holding the same values (and the interpolator a d0.a_2 holds).
package motion;

import android.animation.TimeInterpolator;

public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    private com.google.android.material.animation.MotionTiming served() {
        com.google.android.material.animation.MotionTiming timing = new com.google.android.material.animation.MotionTiming(delay, duration,
                interpolator instanceof d0.a_2 ? ((d0.a_2) interpolator).interpolator : interpolator);
        try {
            java.lang.reflect.Field count = timing.getClass().getDeclaredField("repeatCount");
            java.lang.reflect.Field mode = timing.getClass().getDeclaredField("repeatMode");
            count.setAccessible(true);
            mode.setAccessible(true);
            count.setInt(timing, repeatCount);
            mode.setInt(timing, repeatMode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return timing;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MotionTiming && served().equals(((MotionTiming) other).served());
    }

    @Override
    public int hashCode() {
        return served().hashCode();
    }

    @Override
    public String toString() {
        // The text is built from a fresh copy each call, so its identity hash changes between
        // calls, unlike material's, which shows this object's.
        return served().toString();
    }
}
