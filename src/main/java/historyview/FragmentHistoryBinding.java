/*
 * Adds the root layout to the six views that HistoryBinding holds, so code typed as HistoryBinding
 * reaches the charts and labels but never the root.
 */
package historyview;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.HistoryBinding;

import midera.app.mybatteryok.component.XGQChartSurfaceView;

/** View binding of fragment_history, built by HistoryFragment; levelChart is percentChart. */
public final class FragmentHistoryBinding extends HistoryBinding {
    public final CoordinatorLayout root;
    public final XGQChartSurfaceView levelChart;

    public FragmentHistoryBinding(CoordinatorLayout root, XGQChartSurfaceView chartPercent,
            XGQChartSurfaceView chartPower, XGQChartSurfaceView chartTemperature, TextView labelPercent,
            TextView labelPower, TextView labelTemperature) {
        // super must run first, and the parent receives every view but the root.
        super(chartPercent, chartPower, chartTemperature, labelPercent, labelPower, labelTemperature);
        this.root = root;
        this.levelChart = chartPercent;
    }
}
