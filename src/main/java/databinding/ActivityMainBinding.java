/*
 * Inflates the main layout and wraps its root and its bottom navigation. inflate is the only way
 * to build one, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import midera.app.mybatteryok.R;

/**
 * View binding of activity_main: the root and the bottom navigation. The NavHostFragment comes
 * from the layout's fragment tag, so inflate needs the activity's inflater.
 */
public final class ActivityMainBinding {
    public final LinearLayout root;
    public final BottomNavigationView bottomNavMain;

    private ActivityMainBinding(LinearLayout root, BottomNavigationView bottomNavMain) {
        this.root = root;
        this.bottomNavMain = bottomNavMain;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the returned view is the layout's root element, which must
        // be a LinearLayout or the cast below fails.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        BottomNavigationView bottomNavMain = ViewBindings.findChildViewById(view, R.id.bottom_nav_main);
        // A missing navigation view fails at once, naming its resource, rather than leaving a null
        // field.
        if (bottomNavMain == null) {
            String resourceName = view.getResources().getResourceName(R.id.bottom_nav_main);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActivityMainBinding((LinearLayout) view, bottomNavMain);
    }
}
