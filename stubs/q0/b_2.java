// Stands for androidx.viewbinding.ViewBindings under its short name: c findChildViewById.
package q0;

import android.view.View;

public class b_2 extends views.ViewBinder {
    public static View c(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
