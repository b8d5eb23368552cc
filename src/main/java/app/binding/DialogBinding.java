/*
 * Holds the update dialog's views as final fields set once in the constructor. OptionDialog reads
 * them to switch between the checking, new-version and up-to-date states.
 */
package app.binding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * View binding of app_update_dialog, built by BaseDialog. The constructor takes the views in the
 * order of their ids (btnCancel, btnOk, detailScroll, messageTextView, progressBar, radioGroup,
 * titleView); the header is looked up but not kept.
 */
public final class DialogBinding {
    public final NestedScrollView root;
    public final Button secondaryButton;
    public final Button primaryButton;
    public final NestedScrollView scrollView;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final RadioGroup radioGroup;
    public final TextView titleText;

    /**
     * root and detailScroll are both NestedScrollView and several parameters share a type, so a
     * swapped argument compiles but fills the wrong field. btnCancel becomes secondaryButton and
     * btnOk becomes primaryButton.
     */
    public DialogBinding(NestedScrollView root, Button btnCancel, Button btnOk, NestedScrollView detailScroll,
            TextView messageTextView, ProgressBar progressBar, RadioGroup radioGroup, TextView titleView) {
        this.root = root;
        this.secondaryButton = btnCancel;
        this.primaryButton = btnOk;
        this.scrollView = detailScroll;
        this.messageText = messageTextView;
        this.progressBar = progressBar;
        this.radioGroup = radioGroup;
        this.titleText = titleView;
    }
}
