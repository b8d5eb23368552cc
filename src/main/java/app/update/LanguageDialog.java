/*
 * Language picker built on BaseDialog. H fills the radio group with one button per supported
 * language name and preselects the configured language. ClickAction then records the clicked
 * button's id in selectedIndex. F gives the scroll area 60% of screen height and narrows the
 * window to 80% of screen width. The primary button keeps BaseDialog's dismiss listener, while the
 * secondary one gets its own.
 */
package app.update;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import app.battery.AppConfig;
import app.binding.DialogBinding;

import midera.app.mybatteryok.R;

// Dialog for language selection
public final class LanguageDialog extends BaseDialog {

    public String[] langStr;
    public String[] langValues;
    /**
     * defaultIndex keeps the initial choice and selectedIndex the current one; both start equal in
     * H, and ClickAction kind 0 updates selectedIndex on clicks.
     */
    public int defaultIndex;
    public int selectedIndex;

    @Override
    public final void F() {
        super.F();
        // Set the scroll area height to 60% of screen height
        DialogBinding binding = this.binding;
        l1.e.c(binding);
        ViewGroup.LayoutParams layoutParams = binding.scrollView.getLayoutParams();
        // e.g. a 2400 px screen gives a 1440 px scroll area.
        layoutParams.height = (int) ((double) l().getDisplayMetrics().heightPixels * 0.6d);
        DialogBinding binding2 = this.binding;
        l1.e.c(binding2);
        binding2.scrollView.setLayoutParams(layoutParams);
        // Set dialog window gravity and size
        Dialog dialog = this.f0;
        Window window = dialog != null ? dialog.getWindow() : null;
        WindowManager.LayoutParams attributes = null;
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.gravity = 17;
        }
        if (attributes != null) {
            // This runs after super.F, so 80% replaces BaseDialog's 90% width; 1080 px gives 864
            // px.
            attributes.width = (int) ((double) l().getDisplayMetrics().widthPixels * 0.800d);
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
    }

    @Override // app.update.BaseDialog
    public final void H(View view) {
        l1.e.f("view", view);
        // Set title
        DialogBinding binding = this.binding;
        l1.e.c(binding);
        String str = m(R.string.localization_select_library);
        binding.titleText.setText(str);
        // Hide the message, show the radio group
        DialogBinding binding2 = this.binding;
        l1.e.c(binding2);
        binding2.messageText.setVisibility(View.GONE);
        DialogBinding binding3 = this.binding;
        l1.e.c(binding3);
        binding3.radioGroup.setVisibility(View.VISIBLE);
        // Load language resources from arrays
        String[] arrIntern = l().getStringArray(R.array.supportedLanguageNames);
        l1.e.f("<set-?>", arrIntern);
        this.langStr = arrIntern;
        String[] arrStringArray = l().getStringArray(R.array.supportedLanguages);
        l1.e.f("<set-?>", arrStringArray);
        langValues = arrStringArray;
        // Index of the configured language, or 0 if it is not found
        selectedIndex = Math.max(Z0.i.m0(arrStringArray, AppConfig.defaultOptions.language), 0);
        // The initial index is a position in langValues, while radio i shows langStr[i] and gets
        // id i, so both arrays must list languages in the same order. The Math.max above turns any
        // negative result, such as -1, into 0, which selects the first language.
        defaultIndex = selectedIndex;
        // Create a RadioButton for each language and bind click event
        String[] strArr = this.langStr;
        if (strArr == null) {
            l1.e.j("langStr");
            throw null;
        }
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            RadioButton radioButton = new RadioButton(view.getContext());
            String[] strArr2 = this.langStr;
            if (strArr2 == null) {
                l1.e.j("langStr");
                throw null;
            }
            radioButton.setText(strArr2[i]);
            // The id equals the array position, so ClickAction can store getId() directly as the
            // selected index.
            radioButton.setId(i);
            if (defaultIndex == i) {
                radioButton.setChecked(true);
            }
            DialogBinding binding5 = this.binding;
            l1.e.c(binding5);
            binding5.radioGroup.addView(radioButton);
            radioButton.setOnClickListener(new ClickAction(radioButton, 0, this));
        }
        // Hide the progress bar, show both buttons
        DialogBinding binding6 = this.binding;
        l1.e.c(binding6);
        binding6.progressBar.setVisibility(View.GONE);
        DialogBinding binding7 = this.binding;
        l1.e.c(binding7);
        binding7.primaryButton.setVisibility(View.VISIBLE);
        DialogBinding binding8 = this.binding;
        l1.e.c(binding8);
        binding8.secondaryButton.setVisibility(View.VISIBLE);
        DialogBinding binding9 = this.binding;
        l1.e.c(binding9);
        // This replaces the dismiss listener that BaseDialog gave the secondary button; the
        // primary button keeps its own.
        binding9.secondaryButton.setOnClickListener(new ActionClickListener(0, this));
    }
}
