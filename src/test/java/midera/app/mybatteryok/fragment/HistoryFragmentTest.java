/*
 * Checks the battery history screen and its chart view under Robolectric. The first test writes
 * ring buffers and counters straight into BatteryTracker's static fields, opens the history tab
 * and polls until all three labels show a range. It then checks the label text and each chart's
 * scale and highlight fields. After that it switches to Fahrenheit and sends the update broadcast,
 * which must reach both the history label and the main screen. The second test runs ResizeTask and
 * RefreshTask synchronously on a bare XGQChartSurfaceView to check its geometry, axis labels and
 * cursor picks.
 */
package midera.app.mybatteryok.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.battery.AppConfig;
import app.battery.BatteryState;
import app.battery.BatteryTracker;

import historyview.FragmentHistoryBinding;

import java.util.function.BooleanSupplier;

import midera.app.mybatteryok.MainActivity;
import midera.app.mybatteryok.R;

import midera.app.mybatteryok.component.XGQChartSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import refresh.RefreshTask;
import resize.ResizeTask;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    @Test
    public void historyShowsEachChartsRangeHighlightAndLabel() throws Exception {
        // newest sample last in each ring; a count above two loses its two oldest samples to the scan
        System.arraycopy(new int[]{80, 75, 70, 65, 60}, 0, BatteryTracker.levelHistory, 0, 5);
        // The temperature chart reads this ring: its newest three samples, 30, 41 and 35, give the
        // label's range of 30~41.
        System.arraycopy(new int[]{45, 44, 30, 41, 35}, 0, BatteryTracker.voltageHistory, 0, 5);
        System.arraycopy(new float[]{0.5f, 0.75f, 2.25f, 1.5f}, 0, BatteryTracker.powerHistory, 0, 4);
        BatteryTracker.lastStatus = BatteryTracker.lastPercent = BatteryTracker.lastVoltage = 4;
        BatteryTracker.index = BatteryTracker.startIndex = 5;
        BatteryTracker.lastTemperature = 3;
        BatteryTracker.defaultPercent = 50;
        BatteryTracker.scale = 2f;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.bottomNavMain.setSelectedItemId(R.id.navigation_history);
        // Idling runs the navigation queued by the tab switch, so the fragment lookup below finds
        // the history screen.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentHistoryBinding binding = ((HistoryFragment) activity.getSupportFragmentManager().findFragmentById(
                R.id.nav_host_fragment_main).getChildFragmentManager().getPrimaryNavigationFragment()).binding;
        // A filled label ends with its range in parentheses, so three closing parentheses mean
        // that all three charts have reported.
        waitUntil(() -> (binding.percentLabel.getText() + "" + binding.temperatureLabel.getText()
                + binding.powerLabel.getText()).matches(".*\\).*\\).*\\)"));
        assertEquals("Level 60% (60~70)", binding.percentLabel.getText().toString());
        assertEquals("Temperature 35°C (30~41)", binding.temperatureLabel.getText().toString());
        assertEquals("Power 1.50W (1.500~2.250)", binding.powerLabel.getText().toString());

        // scale (base, floor, top), then highlight: newest slot, count, {max slot, its offset, min slot, its offset}
        XGQChartSurfaceView level = binding.levelChart;
        XGQChartSurfaceView temperature = binding.temperatureChart;
        XGQChartSurfaceView power = binding.powerChart;
        // Level covers slots 2 to 4 (70, 65, 60): the maximum, 70, is in slot 2, two back from the
        // newest, and the minimum, 60, is in slot 4 itself.
        assertArrayEquals(new int[]{0, 0, 100, 4, 3, 2, 2, 4, 0}, new int[]{level.intScaleBase, level.intMin, level.intMax,
                level.highlightStart, level.highlightEnd, level.highlightIndices[0], level.highlightIndices[1],
                level.highlightIndices[2], level.highlightIndices[3]});
        // Temperature covers slots 2 to 4 (30, 41, 35): the maximum, 41, is in slot 3 at offset 1,
        // and the minimum, 30, is in slot 2 at offset 2.
        assertArrayEquals(new int[]{0, 0, 50, 3, 1, 2, 2}, new int[]{temperature.intScaleBase, temperature.intMin,
                temperature.intMax, temperature.highlightIndices[0], temperature.highlightIndices[1],
                temperature.highlightIndices[2], temperature.highlightIndices[3]});
        // Power has four samples, so its newest is slot 3; a count of 2 covers 2.25 in slot 2
        // (offset 1, the maximum) and 1.5 in slot 3 (offset 0, the minimum).
        assertArrayEquals(new float[]{0f, 2f, 3, 2, 2, 1, 3, 0}, new float[]{power.floatLow, power.floatHigh,
                power.highlightStart, power.highlightEnd, power.highlightIndices[0], power.highlightIndices[1],
                power.highlightIndices[2], power.highlightIndices[3]}, 0f);

        // under Fahrenheit a 29 °C reading is stored as 84: the label shows it as stored, the status screen converts
        AppConfig.defaultOptions.temperatureUnit = "Fahrenheit";
        // 29 × 9 / 5 + 32 = 84.2, which the status screen shows as 84°F.
        BatteryState.data.temperature = 29;
        // Slot 4 is the newest temperature sample, so 84 becomes both the reading and the top of
        // the range, giving 30~84 over 30, 41 and 84.
        BatteryTracker.voltageHistory[4] = 84;
        activity.sendBroadcast(new Intent("sampledev.app.mybatteryok.broadcast.updateUI").setPackage(activity.getPackageName())
                .putExtra("mybatteryok_message", "mybatteryok_command_updateUI"));
        waitUntil(() -> binding.temperatureLabel.getText().toString().contains("F"));
        assertEquals("Temperature 84°F (30~84)", binding.temperatureLabel.getText().toString());
        activity.binding.bottomNavMain.setSelectedItemId(R.id.navigation_main);
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(
                R.id.nav_host_fragment_main).getChildFragmentManager().getPrimaryNavigationFragment();
        waitUntil(() -> main.binding.temperatureText.getText().toString().equals("84°F"));
        // Restores the shared static option for later tests in the same process.
        AppConfig.defaultOptions.temperatureUnit = "Celsius";
    }

    /**
     * Checks once before waiting, then runs up to 200 rounds of a 50 ms sleep and a main-looper
     * idle, about 10 seconds at most. The sleep gives time to any work running off the main
     * looper, and the idle runs whatever has been posted to it.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void chartResizeHighlightAndCursorFollowTheRing() {
        XGQChartSurfaceView view = new XGQChartSurfaceView(RuntimeEnvironment.getApplication(), null);
        view.capacity = 10;
        // Reading back from the newest slot, 2: slots 2, 1 and 0 hold 10, 20 and 30, then slots 9,
        // 8 and 7 hold 40, 50 and 60.
        view.intValues = new int[]{30, 20, 10, 0, 0, 0, 0, 60, 50, 40};
        view.auxValues = new int[10];
        long[] times = new long[10];
        for (int i = 0; i < 10; i++) {
            times[i] = 3_600_000L * i;
        }
        view.timestamps = times;
        view.layout(0, 0, 1000, 500);
        new ResizeTask(view, 1000, 1).run();
        assertEquals(1000, view.curveBitmap.getWidth());
        assertEquals(500, view.cursorBitmap.getHeight());
        assertEquals(1000 - 2 * view.originX, view.plotWidth, 0.01f);
        assertEquals(view.plotWidth / 10, view.stepWidth, 0.01f);
        assertEquals(view.plotWidth, view.curvePoints[96], 0.01f);

        // newest sample in slot 2, six samples back across slot 0 to slot 7
        view.highlightStart = 2;
        view.highlightEnd = 6;
        new RefreshTask(view, 3).run();
        assertEquals(6, view.count);
        assertArrayEquals(new String[]{BatteryTracker.formatTime(times[7]), BatteryTracker.formatTime(times[0]),
                BatteryTracker.formatTime(times[2])}, view.xLabels);

        // a touch three and a half steps left of the right edge shows slot 9; left of the oldest sample or the plot, the oldest
        view.cursorX = view.originX + view.plotWidth - 3.5f * view.stepWidth;
        new RefreshTask(view, 0).run();
        assertEquals("40", view.cursorValueText);
        // A point 8.5 steps in would reach slot 4, beyond the six shown samples, so the pick stops
        // at the oldest, slot 7, value 60.
        view.cursorX = view.originX + view.plotWidth - 8.5f * view.stepWidth;
        new RefreshTask(view, 0).run();
        assertEquals("60", view.cursorValueText);
        view.cursorX = 0;
        new RefreshTask(view, 0).run();
        // cursorIndex counts back from the newest slot: 2 − 5 + 10 gives slot 7.
        assertEquals(5, view.cursorIndex);
        assertEquals("60", view.cursorValueText);
    }
}
