// Stands for androidx.viewbinding.ViewBindings (findChildViewById).
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public class ViewBinder {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
