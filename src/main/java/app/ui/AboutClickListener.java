/*
 * Handles taps on the about screen, with the action chosen by the kind fixed at construction. Kind
 * 0 shows a message dialog. Kinds 1 and 2 hand a view intent for a fixed web address to the
 * fragment. Every other kind opens the app list dialog, guarded by a static flag on AppListDialog.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.update.AppListDialog;
import app.update.MessageDialog;

import midera.app.mybatteryok.fragment.AboutFragment;

public final class AboutClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment aboutFragment, int kind) {
        this.kind = kind;
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:

                // Dialogs need the host activity's fragment manager, so when the fragment has no
                // activity the tap does nothing.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    MessageDialog dialog = new MessageDialog();
                    dialog.show(activity.getSupportFragmentManager(), null);
                }
                break;
            case 1:

                // Any exception while parsing or handing over the intent is swallowed, so a
                // failure leaves the screen unchanged.
                try {
                    Uri uri = Uri.parse("https://qr.alipay.com/example-code");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    fragment.P(intent);
                } catch (Exception ignored) {
                }
                break;
            case 2:

                try {
                    Uri paypalUri = Uri.parse("https://www.paypal.me/example-user/10");
                    Intent addressIntent = new Intent(Intent.ACTION_VIEW, paypalUri);
                    fragment.P(addressIntent);
                } catch (Exception ignored) {
                }
                break;
            default:

                // Only one app list dialog at a time
                if (!AppListDialog.isActive) {
                    // The flag is set before the activity check and is not cleared in this
                    // listener, so later taps are ignored until other code resets it.
                    AppListDialog.isActive = true;

                    FragmentActivity host = fragment.getActivity();
                    if (host != null) {
                        AppListDialog listDialog = new AppListDialog();
                        listDialog.show(host.getSupportFragmentManager(), null);
                    }
                }
                break;
        }
    }
}
