/*
 * Refreshes the temperature chart of the history screen from BatteryTracker.voltageHistory, sets
 * the chart's integer range and posts a kind 1 label update. d creates a fresh job through h for
 * the given slot and runs j at once. j takes two snapshots under the BatteryTracker class lock,
 * one for position and count and one for the range bounds, with the native range call between
 * them.
 */
package app.ui;

import app.battery.AppConfig;
import app.battery.BatteryTracker;

import android.app.Activity;

import binding.HistoryBinding;

import e1.h_2;

import k1.p_2;

import u1.x_2;

import midera.app.mybatteryok.Mylib;
import midera.app.mybatteryok.component.XGQChartSurfaceView;
import midera.app.mybatteryok.fragment.HistoryFragment;

public final class HistoryTemperatureJob extends h_2 implements p_2 {
    public final HistoryFragment fragment;

    public HistoryTemperatureJob(HistoryFragment historyFragment, c1.d_2 slot) {
        super(slot);
        this.fragment = historyFragment;
    }

    @Override
    public final Object d(Object scope, Object slot) {
        HistoryTemperatureJob job = (HistoryTemperatureJob) h((x_2) scope, (c1.d_2) slot);
        Y0.i unit = Y0.i.c;
        job.j(unit);
        return unit;
    }

    @Override
    public final c1.d_2 h(Object scope, c1.d_2 slot) {
        return new HistoryTemperatureJob(fragment, slot);
    }

    @Override
    public final Object j(Object result) {
        int index;
        int count;
        K1.d_2.b0(result);
        HistoryFragment fragment = this.fragment;
        synchronized (BatteryTracker.class) {
            index = BatteryTracker.lastPercent;
            count = BatteryTracker.startIndex;
            // As in the other history jobs, a count above 2 drops by 2, so 5 becomes 3.
            if (count > 2) {
                count -= 2;
            }
        }
        int[] init = new int[2];
        int[] temperatureHistory = BatteryTracker.voltageHistory;
        int lastTemperature = temperatureHistory[index];
        init[0] = lastTemperature;
        init[1] = lastTemperature;
        int[] updateHistory = {index, 0, index, 0};
        Mylib.instance.calcMaxMinInt(temperatureHistory, 17280, index, count, init, updateHistory);
        int scaleMax;
        int scaleMin;
        // The bounds come from a second synchronized block, so they may be newer than the position
        // read above.
        synchronized (BatteryTracker.class) {
            scaleMax = BatteryTracker.sampleCount;
            scaleMin = BatteryTracker.defaultPercent;
        }
        // Calling equals on the literal makes a null unit count as not Celsius. Only the exact
        // string "Celsius" gives a middle argument of 0, and any other value gives 32.
        if ("Celsius".equals(
                AppConfig.defaultOptions.temperatureUnit)) {
            HistoryBinding binding = fragment.binding;
            l1.e.c(binding);
            ((XGQChartSurfaceView) binding.temperatureChart)
                    .setIntRange(scaleMax, 0, scaleMin);
        } else {
            HistoryBinding binding2 = fragment.binding;
            l1.e.c(binding2);
            ((XGQChartSurfaceView) binding2.temperatureChart)
                    .setIntRange(scaleMax, 32, scaleMin);
        }
        HistoryBinding binding3 = fragment.binding;
        l1.e.c(binding3);
        ((XGQChartSurfaceView) binding3.temperatureChart)
                .setHighlight(index, count, updateHistory);
        // The chart is updated on this thread, while the label text goes through runOnUiThread and
        // is skipped when g returns no activity.
        Activity activity = fragment.g();
        if (activity != null) {
            activity.runOnUiThread(new ChartLabelUpdater(fragment, lastTemperature, init, 1));
        }
        return Y0.i.c;
    }
}
