package app.update;

import android.view.View;
import android.view.ViewGroup;

import app.binding.DialogBinding;

import midera.app.mybatteryok.R;

// Extends BaseDialog to reuse the standard app dialog layout; limits the scroll area to half the screen height.
public final class MessageDialog extends BaseDialog {

    @Override
    public final void F() {
        super.F();
        // Constrain the scrollable region to 50% of the screen height
        DialogBinding binding = this.binding;
        l1.e.c(binding);
        ViewGroup.LayoutParams layoutParams = binding.scrollView.getLayoutParams();
        // For example, 2000 px high gives a 1000 px scroll area. The 90% window width from
        // super.F() is kept.
        layoutParams.height = (int) ((double) l().getDisplayMetrics().heightPixels * 0.5d);
        DialogBinding binding2 = this.binding;
        l1.e.c(binding2);
        binding2.scrollView.setLayoutParams(layoutParams);
    }

    @Override // app.update.BaseDialog
    public final void H(View view) {
        l1.e.f("view", view);
        DialogBinding binding = this.binding;
        l1.e.c(binding);
        binding.titleText.setVisibility(View.VISIBLE);
        DialogBinding binding2 = this.binding;
        l1.e.c(binding2);
        String titleText = m(R.string.app_message);
        binding2.titleText.setText(titleText);
        DialogBinding binding3 = this.binding;
        l1.e.c(binding3);
        binding3.messageText.setVisibility(View.VISIBLE);
        DialogBinding binding4 = this.binding;
        l1.e.c(binding4);
        String desc = m(R.string.app_message_desc);
        binding4.messageText.setText(desc);
        // Hide the radio group, progress bar and primary button; show only the secondary button
        DialogBinding binding5 = this.binding;
        l1.e.c(binding5);
        binding5.radioGroup.setVisibility(View.GONE);
        DialogBinding binding6 = this.binding;
        l1.e.c(binding6);
        binding6.progressBar.setVisibility(View.GONE);
        DialogBinding binding7 = this.binding;
        l1.e.c(binding7);
        // The primary button is hidden, so only the secondary button remains. It keeps the
        // DismissClickListener kind 1 set in BaseDialog.x.
        binding7.primaryButton.setVisibility(View.GONE);
        DialogBinding binding8 = this.binding;
        l1.e.c(binding8);
        binding8.secondaryButton.setVisibility(View.VISIBLE);
    }
}
