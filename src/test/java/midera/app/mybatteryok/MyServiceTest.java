/*
 * Runs the battery service under Robolectric with a faked sticky battery broadcast and faked
 * BatteryManager properties. It then checks the parsed BatteryData, the three history ring
 * buffers, the notification, the alarm and the broadcasts. Other tests call single steps directly:
 * monitorBattery's unit choice, the temperature sample coroutine and each of the eight alert
 * rules. AppConfig.defaultOptions, BatteryState and BatteryTracker are static, so each test
 * restores the options it turned on.
 */
package midera.app.mybatteryok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.PowerManager;

import app.battery.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    /**
     * The colour that the percent history records for a 45% reading.
     */
    private static final int ORANGE = Color.rgb(255, 160, 0);

    @Test
    public void tickReadsRecordsAlertsAndNotifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Level 90 of scale 200 gives percent 45, and the temperature in tenths, 552, gives 55.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 552).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000)
                .putExtra(BatteryManager.EXTRA_CYCLE_COUNT, 12).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        BatteryManager manager = app.getSystemService(BatteryManager.class);
        // The current is negative and in microamps; the service keeps its magnitude, which is 750
        // mA after division by 1000.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -750000);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3000000);
        // the alarm: the system's default notification sound, audible
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Every media source reports a 1000 ms duration so the alarm player can be prepared and
        // started, and the listener collects each player's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Enables the temperature rule for the service's ticks. It is switched off again once the
        // wait ends, since the options are shared by all tests.
        AppConfig.defaultOptions.batteryTemperatureWarnEnable = true;
        long start = System.currentTimeMillis();

        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // the second tick, five seconds on, reads the current once monitorBattery has chosen microamps
        await(() -> BatteryTracker.lastVoltage > 0 && "Charging Current:3.00W".equals(
                shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT)));
        AppConfig.defaultOptions.batteryTemperatureWarnEnable = false;
        long end = System.currentTimeMillis();

        BatteryData info = BatteryState.info;
        // charge=2 is BATTERY_STATUS_CHARGING, and power 3.0 W is 4000 mV times 750 mA divided by
        // a million.
        assertEquals("BatteryData(charge=2, percent=45, level=0, temperature=55, voltage=4000, health=0, cycle_count=12, "
                + "current=750, power=3.0, technology=Li-ion, charge_counter=3000000)", info.toString());
        assertEquals(new BatteryData().hashCode(), new BatteryData().hashCode());
        assertEquals(90, BatteryState.level);
        // A divisor of 1000 means the current was read as microamps.
        assertEquals(1000, BatteryState.currentDivisor);
        // each ring buffer: count, min, max, then the value and colour at its head
        int p = BatteryTracker.lastStatus, t = BatteryTracker.lastPercent, w = BatteryTracker.lastTemperature;
        // Read by position, the three buffers hold percent 45 in orange with range 0 to 100,
        // temperature 55 in red with range 0 to 55, and power 3 W in green with range 0 to 3. Each
        // count is its head index plus one.
        assertArrayEquals(new long[]{p + 1, 0, 100, 45, ORANGE, t + 1, 0, 55, 55, Color.RED, w + 1, 0, 3, 3, Color.GREEN},
                new long[]{BatteryTracker.index, BatteryTracker.count, BatteryTracker.maxPercent, BatteryTracker.levelHistory[p],
                        BatteryTracker.temperatureHistory[p], BatteryTracker.startIndex, BatteryTracker.sampleCount,
                        BatteryTracker.defaultPercent, BatteryTracker.voltageHistory[t], BatteryTracker.currentHistory[t],
                        BatteryTracker.lastVoltage, (long) BatteryTracker.totalPower, (long) BatteryTracker.scale,
                        (long) BatteryTracker.powerHistory[w], BatteryTracker.cycleHistory[w]});
        // Each buffer's newest timestamp was taken during this run.
        for (long time : new long[]{BatteryTracker.timeHistory[p], BatteryTracker.chargeTimeHistory[t], BatteryTracker.updateTimeHistory[w]}) {
            assertTrue(time >= start && time <= end);
        }
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("45%    55°C", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        MyService service = controller.get();
        // The status bar icon text is the temperature alone.
        assertEquals("55°C", service.getIconText());
        // rule 3 (temperature above 45) rang the alarm
        assertTrue(service.timestamp >= start);
        assertTrue(players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.STARTED));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The tick tells the UI and the home screen widgets to refresh.
        assertTrue(sent.stream().anyMatch(intent -> "sampledev.app.mybatteryok.broadcast.updateUI".equals(intent.getAction())));
        assertTrue(sent.stream().anyMatch(intent -> "android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())));
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // The service holds a wake lock while running and releases it on destroy.
        assertTrue(wakeLock.isHeld());
        controller.destroy();
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void monitorBatteryChoosesMicroampsMilliampsOrNoCurrent() throws Exception {
        BatteryManager manager = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        MyService service = Robolectric.buildService(MyService.class).create().get();
        // two of five readings above 20000 mean microamps; none means milliamps; a zero reading, no current
        for (int[] row : new int[][]{{-500000, 1000}, {300, 1}, {0, 0}}) {
            shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, row[0]);
            // The suspend function is called with runBlocking's continuation, so each probe
            // finishes before the divisor is read.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> MyService.monitorBattery(service, completion));
            assertEquals(row[1], BatteryState.currentDivisor);
        }
    }

    @Test
    public void temperatureHistoryIsKeptInFahrenheitWithCelsiusColours() throws Exception {
        AppConfig.defaultOptions.temperatureUnit = "Fahrenheit";
        BatteryState.info.temperature = 10;
        // An already completed job, so anything waiting on it goes on at once.
        CompletableJob read = JobKt.Job(null);
        read.complete();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> new RecordTemperatureSampleCoroutine(read, 7L).run(completion));
        AppConfig.defaultOptions.temperatureUnit = "Celsius";
        // 10°C is stored as 50°F (10 × 9 / 5 + 32) in the array named voltageHistory, at
        // lastPercent.
        assertEquals(50, BatteryTracker.voltageHistory[BatteryTracker.lastPercent]);
        // The colour follows the Celsius reading, not the converted one.
        assertEquals(Color.GREEN, BatteryTracker.currentHistory[BatteryTracker.lastPercent]);
    }

    @Test
    public void eachAlertRuleAlertsOnCrossingLatchesRepeatsOnLoopAndReArms() {
        OptionData options = AppConfig.defaultOptions;
        options.batteryPercentWarnEnable = options.batteryTemperatureWarnEnable = true;
        options.batteryPowerChargeWarnEnable = options.batteryPowerDischargeWarnEnable = true;
        options.batteryPercentWarnLow = 30;
        options.batteryPercentWarnHigh = 80;
        options.batteryTemperatureWarnLow = 5;
        options.batteryTemperatureWarnHigh = 45;
        options.batteryPowerChargeWarnLow = 10;
        options.batteryPowerChargeWarnHigh = 50;
        options.batteryPowerDischargeWarnLow = 5;
        options.batteryPowerDischargeWarnHigh = 20;
        // Repeats are allowed once 30000 ms have passed since the alarm's last time.
        options.alertInterval = 30000;
        // rule, reading (0 percent, 1 temperature, 2 power), crossing value, limit value, charge while
        // crossing, the charge that takes the rule out (0: none)
        float[][] rules = {{0, 0, 29, 30, 3, 2}, {1, 0, 81, 80, 2, 3}, {2, 1, 4, 5, 3, 0}, {3, 1, 46, 45, 3, 0},
                {4, 2, 9.5f, 10, 2, 3}, {5, 2, 50.5f, 50, 2, 3}, {6, 2, 4.5f, 5, 3, 2}, {7, 2, 20.5f, 20, 3, 2}};
        for (float[] row : rules) {
            int rule = (int) row[0];
            // A fresh service for each rule, so latches from the previous rule do not carry over.
            MyService service = new MyService();
            String name = "rule " + rule;
            read(row[1], row[2], row[4]);
            options.alertLoopEnable = true;
            // The first crossing alerts. At 29999 the 30000 ms interval since the alarm's last
            // time of 0 has not passed; at 30000 it has.
            assertTrue(name, check(rule, service, 1000));
            assertFalse(name, check(rule, service, 29999));
            assertTrue(name, check(rule, service, 30000));
            options.alertLoopEnable = false;
            // With looping off, the rule stays latched and silent.
            assertFalse(name, check(rule, service, 60000));
            read(row[1], row[3], row[4]);
            // Going back to the limit value re-arms the rule without alerting, so the next
            // crossing alerts again.
            assertFalse(name, check(rule, service, 60000));
            read(row[1], row[2], row[4]);
            assertTrue(name, check(rule, service, 60000));
            if (row[5] != 0) {
                read(row[1], row[2], row[5]);
                // Switching to the charge state that takes the rule out also re-arms it.
                assertFalse(name, check(rule, service, 60000));
                read(row[1], row[2], row[4]);
                assertTrue(name, check(rule, service, 60000));
            }
        }
        options.batteryTemperatureWarnEnable = options.batteryPowerChargeWarnEnable = options.batteryPowerDischargeWarnEnable = false;
        options.alertLoopEnable = true;
    }

    private static void read(float kind, float value, float charge) {
        BatteryData info = BatteryState.info;
        // Readings not under test are 50%, 25°C and 15 W, which are inside every limit set above.
        info.percent = kind == 0 ? (int) value : 50;
        info.temperature = kind == 1 ? (int) value : 25;
        info.power = kind == 2 ? value : 15f;
        info.charge = (int) charge;
    }

    // runs one rule the way LaunchMonitorsCoroutine does (the alarm's last time is 0)
    private static boolean check(int rule, MyService service, long startTime) {
        // A fresh triggered array on each call, so the result reflects only this run.
        Boolean[] triggered = {false, false, false, false, false, false, false, false};
        MonitorCallsKt.run(rule == 0 ? new LowPercentAlert(service, startTime, triggered, null)
                : rule == 1 ? new HighPercentAlert(service, startTime, triggered, null)
                : rule == 2 ? new LowTemperatureAlert(service, startTime, triggered, null)
                : rule == 3 ? new BatteryRule3Action(service, startTime, triggered, null)
                : rule == 4 ? new BatteryRule4Action(service, startTime, triggered, null)
                : rule == 5 ? new BatteryRule5Action(service, startTime, triggered, null)
                : rule == 6 ? new BatteryRule6Action(service, startTime, triggered, null)
                : new BatteryRule7Action(service, startTime, triggered, null));
        return triggered[rule];
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        // Gives up after 150 polls of 100 ms without failing, then sleeps 200 ms more before the
        // asserts read the shared state.
        Thread.sleep(200);
    }
}
