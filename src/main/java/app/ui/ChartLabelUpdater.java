package app.ui;

import android.widget.TextView;

import binding.HistoryBinding;

import java.io.Serializable;
import java.util.Arrays;

import app.battery.BatteryState;

import midera.app.mybatteryok.fragment.HistoryFragment;

/**
 * Label update meant for the UI thread. kind 0 writes the percent label, kind 1 writes the
 * temperature label, and other kinds hand index and data to the owner's b.j.
 */
public final class ChartLabelUpdater implements Runnable {
    public final int index;
    public final Object data;
    public final Object owner;
    public final int kind;

    public ChartLabelUpdater(Object owner, int index, Serializable data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.data = data;
    }

    @Override
    public final void run() {
        int index = this.index;
        Object data = this.data;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                // data must be an int array of at least two entries. Element 1 is printed before
                // element 0, so {95, 20} reads "(20~95)".
                Object[] percentArgs = new Object[4];
                HistoryFragment fragment = (HistoryFragment) owner;
                HistoryBinding binding = fragment.binding;
                l1.e.c(binding);
                percentArgs[0] = fragment.m(2131886282);
                // index carries the newest sample value here, not an array position.
                percentArgs[1] = BatteryState.percentText(index);
                percentArgs[2] = ((int[]) data)[1];
                percentArgs[3] = ((int[]) data)[0];
                String percentLine = String.format("%s %s (%d~%d)", Arrays.copyOf(percentArgs, 4));
                ((TextView) binding.percentLabel).setText(percentLine);
                break;
            case 1:
                Object[] temperatureArgs = new Object[4];
                HistoryFragment temperatureFragment = (HistoryFragment) owner;
                HistoryBinding temperatureBinding = temperatureFragment.binding;
                l1.e.c(temperatureBinding);
                temperatureArgs[0] = temperatureFragment.m(2131886288);
                temperatureArgs[1] = BatteryState.temperatureText(index);
                temperatureArgs[2] = ((int[]) data)[1];
                temperatureArgs[3] = ((int[]) data)[0];
                String temperatureLine = String.format("%s %s (%d~%d)", Arrays.copyOf(temperatureArgs, 4));
                ((TextView) temperatureBinding.temperatureLabel).setText(temperatureLine);
                break;
            default:
                ((l0.a_2) owner).b.j(index, (Serializable) data);
                break;
        }
    }
}
