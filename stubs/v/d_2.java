// Stands for the solver's ConstraintWidget: T mParent, I-M its anchors, h0 debug name, b addToSolver (2.0.1 has no
// optimize flag); n0/o0 are the horizontal/vertical group ids, which 2.0.1 does not keep.
package v;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public class d_2 extends ConstraintWidget {
    public ConstraintWidget T;
    public final ConstraintAnchor I = mLeft;
    public final ConstraintAnchor J = mTop;
    public final ConstraintAnchor K = mRight;
    public final ConstraintAnchor L = mBottom;
    public final ConstraintAnchor M = getAnchor(ConstraintAnchor.Type.BASELINE);
    public int n0 = -1;
    public int o0 = -1;
    public String h0;

    @Override
    public void setParent(ConstraintWidget parent) {
        super.setParent(parent);
        T = parent;
    }

    @Override
    public void setDebugName(String name) {
        super.setDebugName(name);
        h0 = name;
    }

    public void b(t.c_2 system, boolean optimize) {
        addToSolver(system);
        if (T instanceof e) {
            ((e) T).readChains();
        }
    }
}
