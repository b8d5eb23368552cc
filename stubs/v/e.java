// Stands for the solver's ConstraintWidgetContainer: I-L its anchors, b addToSolver; z0/A0 its horizontal/vertical
// chain counts (package-private there), read after each widget adds itself to the solver.
package v;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public class e extends ConstraintWidgetContainer {
    public final ConstraintAnchor I = mLeft;
    public final ConstraintAnchor J = mTop;
    public final ConstraintAnchor K = mRight;
    public final ConstraintAnchor L = mBottom;
    /**
     * These are copies, refreshed only when a child's b runs, not live counts as in
     * ConstraintWidgetContainer.
     */
    public int z0;
    public int A0;

    public void b(t.c_2 system, boolean optimize) {
        addToSolver(system);
    }

    void readChains() {
        try {
            java.lang.reflect.Field horizontal = ConstraintWidgetContainer.class.getDeclaredField("mHorizontalChainsSize");
            java.lang.reflect.Field vertical = ConstraintWidgetContainer.class.getDeclaredField("mVerticalChainsSize");
            horizontal.setAccessible(true);
            vertical.setAccessible(true);
            z0 = horizontal.getInt(this);
            A0 = vertical.getInt(this);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
