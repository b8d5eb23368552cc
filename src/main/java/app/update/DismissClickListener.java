/*
 * Click handler for BaseDialog's two buttons; it stores the button kind, but both kinds reach the
 * same branch and call Q(false, false) on the dialog.
 */
package app.update;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final BaseDialog dialog;

    // kind=0: primary button, kind=1: secondary button; both dismiss the dialog
    public final int kind;

    public DismissClickListener(BaseDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            default: {
                dialog.Q(false, false);
                break;
            }
        }
    }
}
