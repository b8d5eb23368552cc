/*
 * Inflates the about screen, confirms each required child view is present and binds the root
 * together with four buttons. Two button labels are set, and each of the four buttons gets its own
 * AboutClickListener. The binding is only non-null between a successful onCreateView and
 * onDestroyView. If any required child is absent, creation fails with an exception that names the
 * first missing resource.
 */
package midera.app.mybatteryok.fragment;

import aboutview.FragmentAboutBinding;

import app.ui.AboutClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.BaseFragment;

import views.ViewBinder;

import runtime.Intrinsics;

public final class AboutFragment extends BaseFragment {
    /**
     * Null before onCreateView binds, and again after onDestroyView clears it; non-null only while
     * the view exists.
     */
    public FragmentAboutBinding binding;

    @Override // base.BaseFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        // attachToRoot is false, so the inflated tree is returned to the caller instead of being
        // added to container here. The cast below fails with ClassCastException if the layout root
        // is not a CoordinatorLayout.
        View view = inflater.inflate(2131492912, container, false);
        CoordinatorLayout layout = (CoordinatorLayout) view;
        // Each required child is looked up in turn; the first one missing is reported by its id.
        int missingId = 2131296458;
        // The success path returns from inside this block. Any break falls through to the throw
        // after it, and missingId then holds the id that was checked last.
        missingViews:
        {
            // The ScrollView, the ImageViews and the TextView are only checked for presence; they
            // are not kept in the binding.
            if ((ScrollView) ViewBinder.findChildViewById(view, 2131296458) == null) {
                break missingViews;
            }
            missingId = 2131296488;
            Button firstButton = (Button) ViewBinder.findChildViewById(view, 2131296488);
            if (firstButton == null) {
                break missingViews;
            }
            missingId = 2131296514;
            if ((ImageView) ViewBinder.findChildViewById(view, 2131296514) == null) {
                break missingViews;
            }
            missingId = 2131296515;
            if ((ImageView) ViewBinder.findChildViewById(view, 2131296515) == null) {
                break missingViews;
            }
            missingId = 2131296538;
            Button secondButton = (Button) ViewBinder.findChildViewById(view, 2131296538);
            if (secondButton == null) {
                break missingViews;
            }
            missingId = 2131296547;
            Button thirdButton = (Button) ViewBinder.findChildViewById(view, 2131296547);
            if (thirdButton == null) {
                break missingViews;
            }
            missingId = 2131296558;
            Button fourthButton = (Button) ViewBinder.findChildViewById(view, 2131296558);
            if (fourthButton == null) {
                break missingViews;
            }
            missingId = 2131296566;
            if ((TextView) ViewBinder.findChildViewById(view, 2131296566) == null) {
                break missingViews;
            }
            // Only the root and the four buttons are stored. The other checked children are not
            // reachable through the binding.
            this.binding = new FragmentAboutBinding(layout, firstButton, secondButton, thirdButton, fourthButton);
            firstButton.setText("支付宝 Alipay");
            FragmentAboutBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((Button) binding2.thirdButton).setText("https://www.paypal.me/sampledonor");
            FragmentAboutBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            ((Button) binding3.fourthButton).setOnClickListener(new AboutClickListener(this, 0));
            FragmentAboutBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            ((Button) binding4.firstButton).setOnClickListener(new AboutClickListener(this, 1));
            FragmentAboutBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            ((Button) binding5.thirdButton).setOnClickListener(new AboutClickListener(this, 2));
            FragmentAboutBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            ((Button) binding6.secondButton).setOnClickListener(new AboutClickListener(this, 3));
            FragmentAboutBinding binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            CoordinatorLayout root = (CoordinatorLayout) binding7.root;
            Intrinsics.checkNotNullExpressionValue("getRoot(...)", root);
            return root;
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // base.BaseFragment
    public final void onDestroyView() {
        this.called = true;
        super.onDestroyView();
        // Cleared after the base teardown, so code that reads binding later sees null instead of
        // views from a destroyed tree.
        this.binding = null;
    }
}
