/*
 * Checks that a CoordinatorLayout child's behavior applies an offset stored before layout, clears
 * the stored value, and keeps the child shifted through later layouts.
 */
package behavior;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetBehaviorTest {
    private static void layout(CoordinatorLayout parent) {
        // requestLayout forces the next measure and layout to run again, so the second call really
        // lays the child out again.
        parent.requestLayout();
        parent.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(100, EXACTLY));
        parent.layout(0, 0, 100, 100);
    }

    @Test
    public void appliesAPendingOffsetOnceAndKeepsIt() {
        CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(50, 50);
        ViewOffsetBehavior behavior = new ViewOffsetBehavior() {
        };
        params.setBehavior(behavior);
        parent.addView(child, params);
        behavior.pendingOffset = 30;

        layout(parent);
        assertEquals(30, child.getTop());
        assertEquals(0, behavior.pendingOffset);
        // With pendingOffset back at 0, the child still ends at top 30, so the applied offset is
        // kept outside the pending field.
        layout(parent);
        assertEquals(30, child.getTop());
    }
}
