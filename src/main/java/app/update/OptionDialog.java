/*
 * Checks for a newer app version. H puts the dialog in its checking state and launches four jobs
 * that fetch from two mirrors and parse into the static info, ending in notifyChanged.
 * notifyChanged compares the parsed version code with the installed one and then shows a download
 * button, shows an up-to-date message, or ends without a message. The static flags and info
 * outlive any one dialog, and y resets both flags.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.ArrayList;

import app.battery.CoroutineErrorHandler;
import app.binding.DialogBinding;
import midera.app.mybatteryok.R;
import u1.G_2;
import u1.j0_2;
import u1.z_2;

// Update check: reads the update JSON from the two mirrors and offers the newer version for download.
public final class OptionDialog extends BaseDialog {

    /**
     * Static, so one flag is shared by all instances. y resets it to false.
     */
    public static boolean isActive;

    /**
     * False only for the automatic check, which closes silently when no newer version exists. y
     * sets it back to true.
     */
    public static boolean manualCheck = true;

    /**
     * What ParseUpdateInfoJob read; kind becomes 1 once a mirror's JSON was parsed.
     */
    public static UpdateInfo info = new UpdateInfo();

    public static final class UpdateInfo {
        /**
         * Compared with the installed long version code; only a strictly larger value counts as
         * newer.
         */
        public long versionCode;
        public String versionFilename;
        public String versionInfo;
        public String downloadUrl;
        public int kind;
    }

    @Override // app.update.BaseDialog
    public final void H(View view) {
        l1.e.f("view", view);
        // Show the progress until the check is done; the secondary button cancels
        DialogBinding binding = this.binding;
        l1.e.c(binding);
        binding.titleText.setText(m(R.string.update_check));
        binding.messageText.setVisibility(View.VISIBLE);
        binding.messageText.setText(m(R.string.update_checking));
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.primaryButton.setVisibility(View.GONE);
        binding.secondaryButton.setVisibility(View.VISIBLE);
        // Both mirrors fill one list, the parser reads the first usable answer into info, and
        // NotifyActivityJob calls notifyChanged after the parser.
        info = new UpdateInfo();
        ArrayList list = new ArrayList();
        l1.k_2 jsonString = new l1.k_2();
        jsonString.b = "null";
        c1.i plusContext = K1.d_2.O(z_2.b(), G_2.b);
        y1.c_2 scope = z_2.a(plusContext.E(new CoroutineErrorHandler(u1.v_2.a, 2)));
        z_2.i(scope, null, new FetchGiteeBatteryUrlJob(this, list, null), 3);
        z_2.i(scope, null, new FetchGithubBatteryUrlJob(this, list, null), 3);
        // Kept so it can be handed to NotifyActivityJob.
        j0_2 parseJob = z_2.i(scope, G_2.a, new ParseUpdateInfoJob(list, jsonString, this, null), 2);
        z_2.i(scope, null, new NotifyActivityJob(parseJob, this, null), 3);
    }

    // Runs on the UI thread once the check is done, unless the dialog was closed meanwhile
    public final void notifyChanged() {
        if (!isAdded()) {
            return;
        }
        // Stays 0 if the app's own package is not found, and then any parsed versionCode above 0
        // counts as newer.
        long installed = 0;
        try {
            Context context = context();
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException ignored) {}
        DialogBinding binding = this.binding;
        l1.e.c(binding);
        binding.progressBar.setVisibility(View.GONE);
        // For example, a parsed 12 against an installed 11 shows the download button, while 11
        // against 11, or kind 0, goes on to the manualCheck test.
        if (info.kind == 1 && info.versionCode > installed) {
            // A newer version: its text and a download button
            binding.titleText.setText(m(R.string.update_new_version));
            binding.messageText.setText(info.versionInfo);
            binding.primaryButton.setText(m(R.string.update_download));
            binding.primaryButton.setOnClickListener(new ActionClickListener(2, this));
            binding.primaryButton.setVisibility(View.VISIBLE);
        } else if (manualCheck) {
            binding.messageText.setText(m(R.string.update_latest));
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.secondaryButton.setVisibility(View.GONE);
        } else {
            // The automatic check closes without a word
            Q(false, false);
        }
    }

    @Override
    public final void y() {
        // Both flags are reset before super.y, so the next dialog starts inactive and counts as a
        // manual check unless a caller clears manualCheck again.
        isActive = false;
        manualCheck = true;
        super.y();
    }
}
