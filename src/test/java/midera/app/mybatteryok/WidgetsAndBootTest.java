/*
 * Checks the home screen widgets and the boot receiver without any activity. Widgets are created
 * through Robolectric's AppWidgetManager shadow and draw from BatteryState.latest, which read()
 * sets directly. The widget test checks each text and colour, redraws after an update broadcast
 * and checks that a click opens MainActivity. The boot test sends BOOT_COMPLETED and then calls
 * MyBootReceiver with another action.
 */
package midera.app.mybatteryok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import app.battery.BatteryData;
import app.battery.BatteryState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsAndBootTest {
    @Test
    public void widgetsShowTheLatestReadingAndOpenMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // With these low readings, 15 % must show red, 40 °C orange, and 1.25 W with charge 3 red;
        // 1.25 is shown with one decimal as 1.3W.
        read(15, 40, 1.25f, 3);
        // Two main widgets are created so that both their percent and temperature views can be
        // kept; each view already holds the first reading when createWidget returns.
        TextView[] views = {
                widgets.getViewFor(widgets.createWidget(MyMainWidget.class, R.layout.main_widget)).findViewById(R.id.percentage_text_view),
                widgets.getViewFor(widgets.createWidget(MyMainWidget.class, R.layout.main_widget)).findViewById(R.id.temperature_text_view),
                widgets.getViewFor(widgets.createWidget(MyPercentWidget.class, R.layout.percent_widget)).findViewById(R.id.percent_text_view),
                widgets.getViewFor(widgets.createWidget(MyPowerWidget.class, R.layout.my_power_widget)).findViewById(R.id.tv_power),
                widgets.getViewFor(widgets.createWidget(MyTemperatureWidget.class, R.layout.my_temperature_widget)).findViewById(R.id.tv_temperature)};
        assertShown(views, new String[]{"15%", "40°C", "15%", "1.3W", "40°C"},
                new int[]{Color.RED, Color.rgb(255, 160, 0), Color.RED, Color.RED, Color.rgb(255, 160, 0)});
        // the service's widget broadcast redraws them with the next reading
        read(80, 20, 2f, 2);
        // The intent names no receiver, so every registered widget provider gets it once the
        // looper runs.
        app.sendBroadcast(new Intent("android.appwidget.action.APPWIDGET_UPDATE"));
        shadowOf(Looper.getMainLooper()).idle();
        // 80 %, 20 °C and 2.0 W with charge 2 must turn all five views green.
        assertShown(views, new String[]{"80%", "20°C", "80%", "2.0W", "20°C"},
                new int[]{Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN});
        for (TextView view : views) {
            // Every widget text, in each widget kind, must open MainActivity when clicked.
            view.performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bootOpensMainActivityOnlyAfterBootCompleted() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Only FLAG_ACTIVITY_NEW_TASK is compared, since the start comes from a receiver outside
        // any activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Calling the receiver directly with any other action must start nothing.
        new MyBootReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Writes the fields of the shared static BatteryState.latest that the widgets draw from.
     */
    private static void read(int percent, int temperature, float power, int charge) {
        BatteryData info = BatteryState.latest;
        info.percent = percent;
        info.temperature = temperature;
        info.power = power;
        info.charge = charge;
    }

    private static void assertShown(TextView[] views, String[] texts, int[] colors) {
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], views[i].getText().toString());
            assertEquals(colors[i], views[i].getCurrentTextColor());
        }
    }
}
