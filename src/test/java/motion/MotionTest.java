/*
 * Checks MotionUtils' interpolation helpers at and past their end points, and
 * MotionSpec.fromAnimators, which turns ObjectAnimators into timings and value holders keyed by
 * property name. The second test shows which interpolators come back as MotionUtils' shared
 * instances and which are kept as given. It also shows that repeated builds from the same list
 * compare equal, and that any other kind of animator is rejected.
 */
package motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionTest {
    @Test
    public void utilsAtAndPastTheirEnds() {
        assertEquals(10f, MotionUtils.lerp(10, 20, 0), 0f);
        assertEquals(20f, MotionUtils.lerp(10, 20, 1), 0f);
        // lerp does not clamp its fraction: 10 + 10 × 1.5 = 25.
        assertEquals(25f, MotionUtils.lerp(10, 20, 1.5f), 0f);
        assertEquals(0.5f, MotionUtils.interpolateBetween(0, 1, 100, 200, 150), 0f);
        assertEquals(0f, MotionUtils.interpolateBetween(0, 1, 100, 200, 100), 0f);
        // Unlike lerp, inputs outside 100 to 200 clamp to the ends of the output range.
        assertEquals(0f, MotionUtils.interpolateBetween(0, 1, 100, 200, 50), 0f);
        assertEquals(1f, MotionUtils.interpolateBetween(0, 1, 100, 200, 250), 0f);
        // An empty input range of 5 to 5 gives the output's start, not the result of a division by
        // zero.
        assertEquals(0f, MotionUtils.interpolateBetween(0, 1, 5, 5, 5), 0f);
        // 10 × 0.25 = 2.5, which comes back as 3.
        assertEquals(3, MotionUtils.lerpInt(0, 10, 0.25f));
        assertEquals(10, MotionUtils.lerpInt(0, 10, 1));
        assertEquals(15, MotionUtils.lerpInt(0, 10, 1.5f));
    }

    @Test
    public void fromAnimatorsKeepsObjectAnimatorTimingsAndRejectsOthers() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(new Object(), "alpha", 0f, 1f);
        alpha.setStartDelay(50);
        alpha.setDuration(300);
        alpha.setInterpolator(new AccelerateInterpolator(2f));
        alpha.setRepeatCount(2);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        // scale sets no interpolator, so its default comes back as
        // MotionUtils.defaultInterpolator.
        ObjectAnimator scale = ObjectAnimator.ofFloat(new Object(), "scale", 1f);
        ObjectAnimator slide = ObjectAnimator.ofFloat(new Object(), "slide", 1f);
        LinearInterpolator linear = new LinearInterpolator();
        slide.setInterpolator(linear);
        ArrayList<Animator> animators = new ArrayList<>(Arrays.asList(alpha, scale, slide));

        MotionSpec spec = MotionSpec.fromAnimators(animators);
        MotionTiming timing = (MotionTiming) spec.timings.get("alpha");
        assertEquals(50, timing.delay);
        assertEquals(300, timing.duration);
        // The animator's AccelerateInterpolator is swapped for MotionUtils' shared instance;
        // assertSame checks that it is the same object.
        assertSame(MotionUtils.accelerateInterpolator, timing.interpolator);
        assertEquals(2, timing.repeatCount);
        assertEquals(ValueAnimator.REVERSE, timing.repeatMode);
        // The value holders are the animator's own array, not a copy.
        assertSame(alpha.getValues(), spec.propertyValues.get("alpha"));
        assertSame(MotionUtils.defaultInterpolator, ((MotionTiming) spec.timings.get("scale")).interpolator);
        // A LinearInterpolator is kept as the same object.
        assertSame(linear, ((MotionTiming) spec.timings.get("slide")).interpolator);
        assertEquals(spec, MotionSpec.fromAnimators(animators));

        animators.add(ValueAnimator.ofFloat(0f, 1f));
        // One ValueAnimator anywhere in the list makes the whole call throw rather than being
        // skipped.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> MotionSpec.fromAnimators(animators));
        assertTrue(e.getMessage().startsWith("Animator must be an ObjectAnimator: "));
    }
}
