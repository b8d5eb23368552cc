// Stands for material's ViewOffsetHelper, package-private there: d view, a layoutTop, b layoutLeft,
// c offsetTop; b() is its updateOffsets, through ViewCompat as there.
package n0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class m_2 {
    public View d;
    public int a;
    public int b;
    public int c;

    public void b() {
        ViewCompat.offsetTopAndBottom(d, c - (d.getTop() - a));
        // With no offsetLeft kept, the view goes back to layoutLeft, where ViewOffsetHelper adds
        // its offsetLeft.
        ViewCompat.offsetLeftAndRight(d, -(d.getLeft() - b));
    }
}
