/*
 * Keeps AppConfig.defaultOptions.alertInterval in step with a seek bar and shows the new value, in
 * seconds, in the options label.
 */
package app.ui;

import app.battery.AppConfig;

import android.widget.SeekBar;

import java.util.Arrays;

import layout.OptionBinding;

import midera.app.mybatteryok.fragment.OptionFragment;

public final class SampleIntervalListener implements SeekBar.OnSeekBarChangeListener {
    public final OptionFragment fragment;

    public SampleIntervalListener(OptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        l1.e.f("a", seekBar);

        OptionFragment optionPanel = fragment;
        // Each step is five seconds
        AppConfig.defaultOptions.alertInterval = progress * 5000;
        OptionBinding binding = optionPanel.binding;
        l1.e.c(binding);
        // The label divides the stored milliseconds by 1000, so progress 12 stores 60000 and shows
        // 60 s, and progress 0 shows 0 s.
        Object[] args = {optionPanel.m(2131886241), AppConfig.defaultOptions.alertInterval / 1000};
        String format = String.format("%s %s s", Arrays.copyOf(args, 2));
        binding.alertIntervalText.setText(format);
        // prefsDirty is set on every change, whether or not fromUser is true.
        optionPanel.prefsDirty = true;
    }

    /**
     * Touch start and stop do nothing beyond the l1.e.f call; all updates happen in
     * onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        l1.e.f("a", seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        l1.e.f("a", seekBar);
    }
}
