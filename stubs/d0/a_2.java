// Stands for androidx's FastOutLinearInInterpolator (0), FastOutSlowInInterpolator (1) and
// LinearOutSlowInInterpolator (2).
package d0;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class a_2 implements Interpolator {
    public final Interpolator interpolator;

    public a_2(int kind) {
        // Any kind other than 0 or 1, such as 5 or -1, gets LinearOutSlowInInterpolator.
        interpolator = kind == 0 ? new FastOutLinearInInterpolator() : kind == 1 ? new FastOutSlowInInterpolator() : new LinearOutSlowInInterpolator();
    }

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
