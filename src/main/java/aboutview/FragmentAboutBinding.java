/*
 * Holds the about screen's root layout and its four buttons as final fields that the constructor
 * sets once. The buttons are stored by position, first to fourth, in the order the constructor
 * receives them.
 */
package aboutview;

import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * View binding of fragment_about, built by AboutFragment. The buttons come in the order of their
 * ids: alipayButton, appsButton, paypalButton, readmeButton.
 */
public final class FragmentAboutBinding {
    public final CoordinatorLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;

    public FragmentAboutBinding(CoordinatorLayout root, Button alipayButton, Button appsButton, Button paypalButton,
            Button readmeButton) {
        this.root = root;
        this.firstButton = alipayButton;
        this.secondButton = appsButton;
        this.thirdButton = paypalButton;
        this.fourthButton = readmeButton;
    }
}
