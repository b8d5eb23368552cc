/*
 * Holds the history screen's three charts and three labels as final fields set once by the
 * constructor, which maps each chartX and labelX parameter to its XChart and XLabel field. The
 * subclass passes the same view objects up, so both class names reach the same views.
 */
package binding;

import android.widget.TextView;

import midera.app.mybatteryok.component.XGQChartSurfaceView;

/**
 * The views of fragment_history under the names the history jobs and label updaters read;
 * historyview.FragmentHistoryBinding is the same binding under the name HistoryFragment uses.
 */
public class HistoryBinding {
    public final XGQChartSurfaceView percentChart;
    public final XGQChartSurfaceView powerChart;
    public final XGQChartSurfaceView temperatureChart;
    public final TextView percentLabel;
    public final TextView powerLabel;
    public final TextView temperatureLabel;

    public HistoryBinding(XGQChartSurfaceView chartPercent, XGQChartSurfaceView chartPower,
            XGQChartSurfaceView chartTemperature, TextView labelPercent, TextView labelPower,
            TextView labelTemperature) {
        this.percentChart = chartPercent;
        this.powerChart = chartPower;
        this.temperatureChart = chartTemperature;
        this.percentLabel = labelPercent;
        this.powerLabel = labelPower;
        this.temperatureLabel = labelTemperature;
    }
}
