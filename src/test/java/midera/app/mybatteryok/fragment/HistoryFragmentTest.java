package midera.app.mybatteryok.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.battery.BatteryTracker;

import midera.app.mybatteryok.component.XGQChartSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import refresh.RefreshTask;
import resize.ResizeTask;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    @Test
    public void chartResizeHighlightAndCursorFollowTheRing() {
        XGQChartSurfaceView view = new XGQChartSurfaceView(RuntimeEnvironment.getApplication(), null);
        view.capacity = 10;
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

        // a touch three and a half steps left of the right edge shows slot 9; left of the plot, the oldest
        view.cursorX = view.originX + view.plotWidth - 3.5f * view.stepWidth;
        new RefreshTask(view, 0).run();
        assertEquals("40", view.cursorValueText);
        view.cursorX = 0;
        new RefreshTask(view, 0).run();
        assertEquals(5, view.cursorIndex);
        assertEquals("60", view.cursorValueText);
    }
}
