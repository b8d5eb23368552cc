/*
 * Refreshes the power chart of the history screen from BatteryTracker.powerHistory, sets its float
 * Y range and posts a FloatLabelUpdater. d creates a fresh job through h for the given slot and
 * runs j at once. j reads the position, the count and the range bounds under the BatteryTracker
 * class lock, in two separate blocks.
 */
package app.ui;

import android.app.Activity;

import app.battery.BatteryTracker;

import binding.HistoryBinding;

import e1.h_2;

import k1.p_2;

import u1.x_2;

import midera.app.mybatteryok.Mylib;
import midera.app.mybatteryok.component.XGQChartSurfaceView;
import midera.app.mybatteryok.fragment.HistoryFragment;

public final class HistoryVoltageJob extends h_2 implements p_2 {
    public final HistoryFragment fragment;

    public HistoryVoltageJob(HistoryFragment historyFragment, c1.d_2 slot) {
        super(slot);
        this.fragment = historyFragment;
    }

    @Override
    public final Object d(Object scope, Object slot) {
        HistoryVoltageJob job = (HistoryVoltageJob) h((x_2) scope, (c1.d_2) slot);
        Y0.i unit = Y0.i.c;
        job.j(unit);
        return unit;
    }

    @Override
    public final c1.d_2 h(Object scope, c1.d_2 slot) {
        return new HistoryVoltageJob(fragment, slot);
    }

    @Override
    public final Object j(Object result) {
        int index;
        int count;
        K1.d_2.b0(result);
        HistoryFragment fragment = this.fragment;
        synchronized (BatteryTracker.class) {
            index = BatteryTracker.lastTemperature;
            count = BatteryTracker.lastVoltage;
            // A count above 2 is reduced by 2, so 7 becomes 5, while smaller counts stay as they
            // are.
            if (count > 2) {
                count -= 2;
            }
        }
        float[] powerHistory = BatteryTracker.powerHistory;
        float lastPower = powerHistory[index];
        // Here the float array is the two-value pair the label shows, and init is the four-int
        // array for setHighlight, so these two names swap roles compared with HistoryIntChartJob.
        float[] updateHistory = {lastPower, lastPower};
        int[] init = {index, 0, index, 0};
        Mylib.instance.calcMaxMinFloat(powerHistory, 17280, index, count, updateHistory, init);
        float scaleMax;
        float scaleMin;
        synchronized (BatteryTracker.class) {
            scaleMax = BatteryTracker.totalPower;
            scaleMin = BatteryTracker.scale;
        }
        HistoryBinding binding = fragment.binding;
        l1.e.c(binding);
        ((XGQChartSurfaceView) binding.powerChart)
                .setYRange(scaleMax, scaleMin);
        HistoryBinding binding2 = fragment.binding;
        l1.e.c(binding2);
        ((XGQChartSurfaceView) binding2.powerChart)
                .setHighlight(index, count, init);
        Activity activity = fragment.g();
        if (activity != null) {
            activity.runOnUiThread(new FloatLabelUpdater(fragment, lastPower, updateHistory));
        }
        return Y0.i.c;
    }
}
