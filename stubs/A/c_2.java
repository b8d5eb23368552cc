// Stands for CoordinatorLayout.Behavior: g is onLayoutChild.
package A;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class c_2 extends CoordinatorLayout.Behavior<View> {
    public boolean g(CoordinatorLayout parent, View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return g(parent, child, layoutDirection);
    }
}
