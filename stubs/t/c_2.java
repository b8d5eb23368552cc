// Stands for the constraint solver's LinearSystem: t reset, p minimize, n getObjectVariableValue.
package t;

import androidx.constraintlayout.solver.LinearSystem;

public class c_2 extends LinearSystem {
    public void t() {
        reset();
    }

    public void p() throws Exception {
        minimize();
    }

    public int n(Object anchor) {
        return getObjectVariableValue(anchor);
    }
}
