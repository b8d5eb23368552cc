/*
 * Handles taps on the options screen. Kind 0 opens the language dialog. Any other kind opens the
 * option dialog once, stamping the current time into AppConfig.defaultOptions and setting the
 * fragment's prefsDirty.
 */
package app.ui;

import app.battery.AppConfig;

import app.update.LanguageDialog;
import app.update.OptionDialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import midera.app.mybatteryok.fragment.OptionFragment;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final OptionFragment fragment;

    public OptionClickListener(OptionFragment optionFragment, int kind) {
        this.kind = kind;
        this.fragment = optionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:

                // Without an attached activity there is no fragment manager to show the dialog
                // with, so the tap is ignored.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    LanguageDialog languageDialog = new LanguageDialog();
                    languageDialog.show(activity.getSupportFragmentManager(), null);
                }
                break;
            default:

                // Only one option dialog at a time
                if (!OptionDialog.isActive) {
                    // The static flag, the timestamp and prefsDirty are all set before the
                    // activity check, so they change even when no dialog is shown; nothing here
                    // clears the flag.
                    OptionDialog.isActive = true;
                    AppConfig.defaultOptions.updateAutoLastTime = System.currentTimeMillis();
                    fragment.prefsDirty = true;

                    FragmentActivity host = fragment.getActivity();
                    if (host != null) {
                        OptionDialog optionDialog = new OptionDialog();
                        optionDialog.show(host.getSupportFragmentManager(), null);
                    }
                }
                break;
        }
    }
}
