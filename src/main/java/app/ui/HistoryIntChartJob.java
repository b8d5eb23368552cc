/*
 * Refreshes the percent chart of the history screen from BatteryTracker.levelHistory, then posts
 * the matching label update. d builds a new job through h, bound to the given slot, and runs its j
 * body at once. j snapshots the position fields under the BatteryTracker class lock and passes the
 * history to Mylib.calcMaxMinInt. It then marks the chart and queues a kind 0 ChartLabelUpdater.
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

public final class HistoryIntChartJob extends h_2 implements p_2 {
    public final HistoryFragment fragment;

    public HistoryIntChartJob(HistoryFragment historyFragment, c1.d_2 slot) {
        super(slot);
        this.fragment = historyFragment;
    }

    @Override
    public final Object d(Object scope, Object slot) {
        HistoryIntChartJob job = (HistoryIntChartJob) h((x_2) scope, (c1.d_2) slot);
        Y0.i unit = Y0.i.c;
        job.j(unit);
        return unit;
    }

    @Override
    public final c1.d_2 h(Object scope, c1.d_2 slot) {
        return new HistoryIntChartJob(fragment, slot);
    }

    @Override
    public final Object j(Object result) {
        int index;
        int count;
        K1.d_2.b0(result);
        HistoryFragment fragment = this.fragment;
        synchronized (BatteryTracker.class) {
            index = BatteryTracker.lastStatus;
            count = BatteryTracker.index;
            // Counts above 2 are reduced by 2, so 10 becomes 8, while 2, 1 or 0 pass through
            // unchanged.
            if (count > 2) {
                count -= 2;
            }
        }
        // Both slots start as the newest level, so if the native call leaves them alone the label
        // shows that level twice.
        int[] init = new int[2];
        int[] levelHistory = BatteryTracker.levelHistory;
        int lastLevel = levelHistory[index];
        init[0] = lastLevel;
        init[1] = lastLevel;
        int[] updateHistory = {index, 0, index, 0};
        Mylib.instance.calcMaxMinInt(levelHistory, 17280, index, count, init, updateHistory);
        HistoryBinding binding = fragment.binding;
        l1.e.c(binding);
        ((XGQChartSurfaceView) binding.percentChart)
                .setHighlight(index, count, updateHistory);
        Activity activity = fragment.g();
        if (activity != null) {
            activity.runOnUiThread(new ChartLabelUpdater(fragment, lastLevel, init, 0));
        }
        return Y0.i.c;
    }
}
