// Stands for material's ShapePath: the path it holds; d is reset from x 0, c is lineTo.
package app.transition;

import com.google.android.material.shape.ShapePath;

public final class PathBuilder {
    public final ShapePath path;

    public PathBuilder(ShapePath path) {
        this.path = path;
    }

    public void d(float startY, float shadowStartAngle, float shadowSweepAngle) {
        path.reset(0f, startY, shadowStartAngle, shadowSweepAngle);
    }

    public void c(float x, float y) {
        path.lineTo(x, y);
    }
}
