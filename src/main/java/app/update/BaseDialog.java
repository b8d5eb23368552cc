/*
 * Shared dialog shell. x inflates the update-dialog layout, checks that all eight views exist and
 * stores them in binding. It then sets a default state in which only the title, scroll area and OK
 * button are visible. F centres the window at 90% of screen width, with height set by the content.
 * Subclasses override H to show their own parts and may resize further after super.F; because x is
 * final, every subclass gets the same layout and defaults.
 */
package app.update;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.binding.DialogBinding;
import midera.app.mybatteryok.R;

// Dialog with a title, message, radio group, progress bar and two buttons; subclasses choose what is shown in H.
public class BaseDialog extends b0.p_2 {

    /**
     * Set only in x; F, H and subclass code read it, so they require x to have run first.
     */
    public DialogBinding binding;

    // Override F to set dialog gravity and size after the window is created.
    @Override
    public void F() {
        super.F();

        // If the dialog or its window is absent, every step below is skipped and no attribute
        // changes.
        Dialog dialog = this.f0;
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }

        if (params != null) {
            params.gravity = 17;
        }
        if (params != null) {
            // 90% of screen width, e.g. 1080 px gives 972 px; gravity 17 is Gravity.CENTER and
            // height -2 is WRAP_CONTENT. A subclass that calls super.F first can overwrite these
            // values.
            params.width = (int) ((double) l().getDisplayMetrics().widthPixels * 0.9d);
        }
        if (params != null) {
            params.height = -2;
        }

        if (window != null) {
            window.setAttributes(params);
        }
    }

    // no-op hook for subclasses to override
    @Override
    public void H(View view) {
        // The base H does nothing beyond the view check, so a BaseDialog used directly keeps the
        // defaults set in x.
        l1.e.f("view", view);
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        l1.e.f("inflater", inflater);
        View view = inflater.inflate(R.layout.app_update_dialog, container, false);
        // i tracks the id currently looked up; when a lookup returns null the nesting stops, and
        // the exception reports that id's resource name, e.g. R.id.progressBar's if that view is
        // absent.
        int i = R.id.btnCancel;
        Button button = (Button) q0.b_2.c(view, R.id.btnCancel);
        if (button != null) {
            i = R.id.btnOk;
            Button button2 = (Button) q0.b_2.c(view, R.id.btnOk);
            if (button2 != null) {
                i = R.id.detailScroll;
                NestedScrollView nestedScrollView = (NestedScrollView) q0.b_2.c(view, R.id.detailScroll);
                if (nestedScrollView != null) {
                    i = R.id.header;
                    LinearLayout linearLayout = (LinearLayout) q0.b_2.c(view, R.id.header);
                    if (linearLayout != null) {
                        i = R.id.messageTextView;
                        TextView textView = (TextView) q0.b_2.c(view, R.id.messageTextView);
                        if (textView != null) {
                            i = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) q0.b_2.c(view, R.id.progressBar);
                            if (progressBar != null) {
                                i = R.id.radioGroup;
                                RadioGroup radioGroup = (RadioGroup) q0.b_2.c(view, R.id.radioGroup);
                                if (radioGroup != null) {
                                    i = R.id.titleView;
                                    TextView textView2 = (TextView) q0.b_2.c(view, R.id.titleView);
                                    if (textView2 != null) {
                                        // This is reached only after all eight lookups succeeded,
                                        // so binding is never left half-built.
                                        this.binding = new DialogBinding((NestedScrollView) view, button, button2, nestedScrollView, textView, progressBar, radioGroup, textView2);
                        // setCancelable(true) lets the back key cancel the dialog.
                        a0 = true;
                        Dialog dialog = this.f0;
                        if (dialog != null) {
                            dialog.setCancelable(true);
                        }
                        // Set default UI state for all child views
                        DialogBinding binding = this.binding;
                        l1.e.c(binding);
                        binding.titleText.setVisibility(View.VISIBLE);
                        DialogBinding binding2 = this.binding;
                        l1.e.c(binding2);
                        binding2.scrollView.setVisibility(View.VISIBLE);
                        DialogBinding binding3 = this.binding;
                        l1.e.c(binding3);
                        binding3.messageText.setVisibility(View.GONE);
                        DialogBinding binding4 = this.binding;
                        l1.e.c(binding4);
                        binding4.radioGroup.setVisibility(View.GONE);
                        DialogBinding binding5 = this.binding;
                        l1.e.c(binding5);
                        binding5.progressBar.setVisibility(View.GONE);
                        DialogBinding binding6 = this.binding;
                        l1.e.c(binding6);
                        binding6.primaryButton.setVisibility(View.VISIBLE);
                        // Set button texts and dismiss listeners; the secondary button starts hidden
                        DialogBinding binding7 = this.binding;
                        l1.e.c(binding7);
                        String okText = m(R.string.app_ok);
                        binding7.primaryButton.setText(okText);
                        DialogBinding binding8 = this.binding;
                        l1.e.c(binding8);
                        // Both buttons start with DismissClickListener, kind 0 for the primary and
                        // 1 for the secondary; a subclass may replace the secondary's listener, as
                        // LanguageDialog does.
                        binding8.primaryButton.setOnClickListener(new DismissClickListener(this, 0));
                        DialogBinding binding9 = this.binding;
                        l1.e.c(binding9);
                        // The secondary button stays hidden here, so a subclass must make it
                        // visible to use it.
                        binding9.secondaryButton.setVisibility(View.GONE);
                        DialogBinding binding10 = this.binding;
                        l1.e.c(binding10);
                        String cancelText = m(R.string.app_cancel);
                        binding10.secondaryButton.setText(cancelText);
                        DialogBinding binding11 = this.binding;
                        l1.e.c(binding11);
                        binding11.secondaryButton.setOnClickListener(new DismissClickListener(this, 1));
                        DialogBinding binding12 = this.binding;
                        l1.e.c(binding12);
                        NestedScrollView root = binding12.root;
                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
