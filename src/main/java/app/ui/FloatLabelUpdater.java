/*
 * Writes the power label of the history screen: the text fragment.m returns, the power text for
 * the newest value, and the two elements of values in reverse order, each with three decimals.
 */
package app.ui;

import android.widget.TextView;

import binding.HistoryBinding;

import java.util.Arrays;

import app.battery.BatteryState;

import midera.app.mybatteryok.fragment.HistoryFragment;

public final class FloatLabelUpdater implements Runnable {
    public final float[] values;
    public final float value;
    public final HistoryFragment fragment;

    public FloatLabelUpdater(HistoryFragment fragment, float value, float[] values) {
        this.fragment = fragment;
        this.value = value;
        this.values = values;
    }

    @Override
    public final void run() {
        Object[] args = new Object[4];
        HistoryFragment fragment = this.fragment;
        HistoryBinding binding = fragment.binding;
        l1.e.c(binding);
        args[0] = fragment.m(2131886283);
        args[1] = BatteryState.powerText(value);
        args[2] = values[1];
        args[3] = values[0];
        // For values {1.5f, 4.25f} the bracket reads (4.250~1.500); values must hold at least two
        // elements.
        String powerLine = String.format("%s %s (%.3f~%.3f)", Arrays.copyOf(args, 4));
        ((TextView) binding.powerLabel).setText(powerLine);
    }
}
