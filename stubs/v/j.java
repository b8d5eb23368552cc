// Stands for the constraint solver's Chain (package-private there): a is applyChainConstraints. The
// served 2.0.1 one applies every chain of the container, so the widget list is not consulted.
package v;

import java.lang.reflect.Method;
import java.util.ArrayList;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public final class j {
    private j() {
    }

    public static void a(e container, t.c_2 system, ArrayList widgets, int orientation) {
        try {
            Method apply = Class.forName("androidx.constraintlayout.solver.widgets.Chain").getDeclaredMethod("applyChainConstraints", ConstraintWidgetContainer.class, LinearSystem.class, int.class);
            apply.setAccessible(true);
            apply.invoke(null, container, system, orientation);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
