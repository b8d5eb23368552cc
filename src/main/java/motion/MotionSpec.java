/*
 * Turns an animator resource into two maps keyed by animated property name: one of timings (delay,
 * duration, interpolator, repeat count and mode) and one of value holders. fromResource loads the
 * resource and hands fromAnimators either an AnimatorSet's direct children or the single animator
 * in a one-element list. equals and hashCode consider only the timings.
 */
package motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
    /**
     * put replaces an earlier entry, so the last animator for a property wins.
     */
    public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();

    public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValues = new SimpleArrayMap<>();

    /**
     * Returns null when the resource can't be loaded or holds an animator that is not an
     * ObjectAnimator, including a nested set, because that IllegalArgumentException is caught and
     * logged too.
     */
    public static MotionSpec fromResource(Context context, int id) {
        try {

            Animator animator = AnimatorInflater.loadAnimator(context, id);

            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> animators = new ArrayList();
                animators.add(animator);
                return fromAnimators(animators);
            }

        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);

        }
        return null;
    }

    /**
     * Stops at the first element that is not an ObjectAnimator; i advances only after an entry is
     * stored.
     */
    public static MotionSpec fromAnimators(ArrayList<Animator> list) {
        MotionSpec motionSpec = new MotionSpec();
        int i = 0;
        int size = list.size();
        while (i < size) {
            Animator a = list.get(i);
            if (a instanceof ObjectAnimator) {
                ObjectAnimator oa = (ObjectAnimator) a;
                String property = oa.getPropertyName();
                motionSpec.propertyValues.put(property, oa.getValues());
                long startDelay = oa.getStartDelay();
                long duration = oa.getDuration();
                TimeInterpolator interpolator = oa.getInterpolator();
                // Null and accelerate-decelerate interpolators become defaultInterpolator, plain
                // accelerate and decelerate ones become the matching shared MotionUtils instances,
                // and any other interpolator is kept.
                if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                    if (interpolator instanceof AccelerateInterpolator) {
                        interpolator = MotionUtils.accelerateInterpolator;
                    } else if (interpolator instanceof DecelerateInterpolator) {
                        interpolator = MotionUtils.decelerateInterpolator;
                    }
                } else {
                    interpolator = MotionUtils.defaultInterpolator;
                }
                // The repeat values set first are replaced by the animator's own count and mode
                // below.
                MotionTiming timing = new MotionTiming();
                timing.repeatCount = 0;
                timing.repeatMode = ValueAnimator.RESTART;
                timing.delay = startDelay;
                timing.duration = duration;
                timing.interpolator = interpolator;
                timing.repeatCount = oa.getRepeatCount();
                timing.repeatMode = oa.getRepeatMode();
                motionSpec.timings.put(property, timing);
                i++;
            } else {
                Animator a1 = a;
                String message = "Animator must be an ObjectAnimator: ".concat(String.valueOf(a1));
                throw new IllegalArgumentException(message);
            }
        }
        return motionSpec;
    }



    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MotionSpec)) {
            return false;
        }
        MotionSpec motionSpec = (MotionSpec) other;
        // Value holders are not compared, so specs with equal timings are equal.
        return timings.equals(motionSpec.timings);
    }


    @Override
    public final int hashCode() {
        return timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash tells apart separate instances whose timings print the same.
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + timings + "}\n";
    }
}
