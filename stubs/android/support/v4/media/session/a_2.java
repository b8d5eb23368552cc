// Stands for material's CornerTreatment: s is getCornerPath on the path's PathBuilder; the int is
// the kind R8 gave its merged class.
package android.support.v4.media.session;

import app.transition.PathBuilder;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class a_2 extends CornerTreatment {
    /**
     * kind is ignored, and s drops the angle that getCornerPath receives.
     */
    public a_2(int kind) {
    }

    public void s(PathBuilder shapePath, float interpolation, float radius) {
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        s(new PathBuilder(shapePath), interpolation, radius);
    }
}
