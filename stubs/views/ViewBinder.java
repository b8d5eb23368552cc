// Stands for androidx.viewbinding.ViewBindings (findChildViewById), which Maven Central does not serve.
package views;

import android.view.View;
import android.view.ViewGroup;

public class ViewBinder {
    /** The first view with this id below the root's direct children, or null; the root itself is not matched. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
