/*
 * Adds the root layout to the twelve status views that MainBinding holds. Every view but the root
 * is passed up unchanged, so MainFragment and the status tasks read the same view objects under
 * the same names.
 */
package mainview;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import layout.MainBinding;

import midera.app.mybatteryok.component.XGQBatteryView;

/** View binding of fragment_main, built by MainFragment; the views are those of MainBinding. */
public final class FragmentMainBinding extends MainBinding {
    public final CoordinatorLayout root;

    public FragmentMainBinding(CoordinatorLayout root, XGQBatteryView batteryView, TextView capacityText,
            TextView currentText, TextView cycleCountText, RatingBar healthRating, TextView percentText,
            TextView powerText, TextView technologyText, TextView terminalTime, ImageView thermometerImage,
            TextView thermometerText, TextView voltageText) {
        // super must come first, and its arguments follow MainBinding's constructor order exactly.
        super(batteryView, capacityText, currentText, cycleCountText, healthRating, percentText, powerText,
                technologyText, terminalTime, thermometerImage, thermometerText, voltageText);
        this.root = root;
    }
}
