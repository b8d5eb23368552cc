/*
 * Drives MainActivity under Robolectric and checks what its four screens and their dialogs do to
 * options, preferences and displayed text. Tests seed SharedPreferences and the static state on
 * BatteryState.data, BatteryTracker and AppConfig.defaultOptions, then launch with
 * Robolectric.buildActivity(...).setup(), which runs the whole create, start and resume cycle.
 * Work posted to the main looper, such as fragment transactions, delivered broadcasts and view
 * callbacks, only runs when idle() is called. waitUntil adds wall time for work that finishes
 * elsewhere and posts back. show() switches tabs and returns the visible screen, and dialog()
 * finds a shown dialog fragment by type.
 */
package midera.app.mybatteryok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.battery.AppConfig;
import app.battery.BatteryData;
import app.battery.BatteryState;
import app.battery.BatteryTracker;
import app.battery.OptionData;
import app.ui.MainRefreshTask;
import app.update.AppListDialog;
import app.update.LanguageDialog;
import app.update.MessageDialog;
import databinding.OptionBinding;
import midera.app.mybatteryok.fragment.AboutFragment;
import midera.app.mybatteryok.fragment.HistoryFragment;
import midera.app.mybatteryok.fragment.MainFragment;
import midera.app.mybatteryok.fragment.OptionFragment;
import mirror.MirrorServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The launch, the status, settings and about screens, the language and message dialogs: MainActivity
// as Robolectric builds it, its four screens and their dialogs.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Opens the preferences file in private mode (0) that the tests seed before launch and read
     * afterwards; the assertions only hold if MainActivity loads its options from and saves them
     * to this same file.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sampledev_app_mybatteryok", 0);
    }

    /**
     * Runs every task queued on the main looper; the tests call it after any step whose result is
     * posted rather than applied at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition up to 500 times, sleeping 10 ms and draining the main looper each round,
     * which gives work done off the main thread about 5 s; if the condition is still false, the
     * final assertion fails the test.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Selects the bottom navigation item at menu position item (0 status, 1 history, 2 settings, 3
     * about, as bottomNavigationShowsEachScreen checks). It lets the navigation transaction run,
     * then returns the NavHostFragment's primary navigation fragment, which is the screen now
     * shown.
     */
    private static Fragment show(MainActivity activity, int item) {
        activity.binding.bottomNavMain.setSelectedItemId(activity.binding.bottomNavMain.getMenu().getItem(item).getItemId());
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Idles first so a dialog just requested is committed, then returns the first fragment of the
     * given class in the activity's own fragment manager; null means none is shown, which the
     * about test relies on after closing one.
     */
    private static <T> T dialog(MainActivity activity, Class<T> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void launchCorrectsAndSavesBadOptions() {
        // Every stored option is inverted or out of range: a low limit above its high,
        // temperatures and power outside their ranges, an unknown unit and notify type, an alert
        // interval of 10000 and a last update time in the future.
        prefs().edit().putInt("battery_percent_warn_low", 90).putInt("battery_percent_warn_high", 20)
                .putInt("battery_temperature_warn_low", -40).putInt("battery_temperature_warn_high", 100)
                .putInt("battery_power_charge_warn_low", 300).putInt("battery_power_charge_warn_high", -10)
                .putInt("battery_power_discharge_warn_high", 60).putString("temperature_unit", "Kelvin")
                .putString("notify_type", "voltage").putInt("alert_interval", 10000)
                .putLong("update_auto_last_time", Long.MAX_VALUE).commit();
        // Taken before launch so the rewritten update time can be bounded on both sides.
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences p = prefs();
        // The percent pair 90/20 must come back swapped as 20/90. The temperature pair -40/100,
        // the charge pair 300/-10 and the discharge high 60 are instead replaced by 5/45, 0/80 and
        // 40. The unknown strings fall back to Celsius and temperature, and 10000 becomes 30000.
        assertEquals(20, p.getInt("battery_percent_warn_low", 0));
        assertEquals(90, p.getInt("battery_percent_warn_high", 0));
        assertEquals(5, p.getInt("battery_temperature_warn_low", 0));
        assertEquals(45, p.getInt("battery_temperature_warn_high", 0));
        assertEquals(0, p.getInt("battery_power_charge_warn_low", 1));
        assertEquals(80, p.getInt("battery_power_charge_warn_high", 0));
        assertEquals(40, p.getInt("battery_power_discharge_warn_high", 0));
        assertEquals("Celsius", p.getString("temperature_unit", ""));
        assertEquals("temperature", p.getString("notify_type", ""));
        assertEquals(30000, p.getInt("alert_interval", 0));
        // Long.MAX_VALUE lies in the future, so launch must overwrite it with the current time.
        long last = p.getLong("update_auto_last_time", 0);
        assertTrue(last >= before && last <= System.currentTimeMillis());
        // run_version ends as 1001 after launch, and the corrected low percent is also live in
        // AppConfig.defaultOptions, not only on disk.
        assertEquals(1001, p.getLong("run_version", 0));
        assertEquals(20, AppConfig.defaultOptions.batteryPercentWarnLow);
    }

    @Test
    public void launchPromptsOncePerVersionOpensNotificationSettingsAndStartsTheService() throws Exception {
        // A stored run_version other than 1001 makes this launch the first of a new version;
        // notifications are switched off so the app has a reason to open their settings.
        prefs().edit().putLong("run_version", 999_999).commit();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the most recent first
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The battery optimization request and the service start follow on this first launch.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(MyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(1001, prefs().getLong("run_version", 0));

        // run_version is now 1001, so the second launch repeats only the notification settings,
        // which still follow from notifications being off, and starts nothing else.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
        assertNull(shadowOf(again).getNextStartedActivity());

        // where only the app's details screen can be opened, the app's package is given to it
        ComponentName details = new ComponentName("com.android.settings", "AppDetails");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(again.getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(again.getPackageManager()).addIntentFilterForActivity(details, filter);
        // With checkActivities on, Robolectric refuses an intent that no registered activity
        // resolves, so of the settings screens only the details screen declared above, with its
        // package data scheme, can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity fallback = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("package:sampledev.app.mybatteryok", shadowOf(fallback).getNextStartedActivity().getDataString());
    }

    @Test
    public void bottomNavigationShowsEachScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings title at menu position 2 ties the indices passed to show() to the screens.
        assertEquals(activity.getString(R.string.nav_settings), activity.binding.bottomNavMain.getMenu().getItem(2).getTitle());
        assertTrue(show(activity, 1) instanceof HistoryFragment);
        assertTrue(show(activity, 2) instanceof OptionFragment);
        assertTrue(show(activity, 3) instanceof AboutFragment);
        assertTrue(show(activity, 0) instanceof MainFragment);
    }

    @Test
    public void statusScreenShowsTheReadingAfterAnUpdateBroadcast() throws Exception {
        // BatteryState.data is static and read by the screen; 50 % is set before launch so the
        // first refresh can be awaited, and the later 80 % can then only come from the broadcast.
        BatteryData data = BatteryState.data;
        data.percent = 50;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment fragment = (MainFragment) show(activity, 0);
        waitUntil(() -> text(fragment.binding.percentText).equals("50%"));

        // the service's reading: 80 %, falling from 90 % over 500 s, low limit 30 %
        data.percent = 80;
        data.temperature = 30;
        data.voltage = 4200;
        data.current = -500;
        data.power = 2.1f;
        data.health = 2;
        data.cycle_count = 12;
        data.technology = "Li-ion";
        data.charge_counter = 3_000_000;
        // Six samples fall by 2 % per step, from 90 to 80, at 100 s apart.
        for (int i = 0; i < 6; i++) {
            BatteryTracker.levelHistory[i] = 90 - 2 * i;
            BatteryTracker.timeHistory[i] = 100_000L * i;
        }
        BatteryTracker.lastStatus = 5;
        BatteryTracker.index = 8;
        AppConfig.defaultOptions.batteryPercentWarnLow = 30;
        // The broadcast carries the action and command extra the activity listens for; setPackage
        // limits delivery to this app.
        activity.sendBroadcast(new Intent("sampledev.app.mybatteryok.broadcast.updateUI").setPackage(activity.getPackageName())
                .putExtra("mybatteryok_message", "mybatteryok_command_updateUI"));
        // Both parts are awaited, because the time text gains its line break only once the
        // projection from the history has been drawn.
        waitUntil(() -> text(fragment.binding.percentText).equals("80%") && text(fragment.binding.timeText).contains("\n"));
        assertEquals("30°C", text(fragment.binding.temperatureText));
        assertEquals("4200mV", text(fragment.binding.voltageText));
        assertEquals("-500mA", text(fragment.binding.currentText));
        assertEquals(BatteryState.powerText(2.1f), text(fragment.binding.powerText));
        assertEquals(3f, fragment.binding.healthRating.getRating(), 0f);
        assertEquals("12", text(fragment.binding.cycleCountText));
        assertEquals("Li-ion", text(fragment.binding.technologyText));
        // 3750 mAh is the counter scaled to 100 %: 3,000,000 / 1000 = 3000, and 3000 * 100 / 80 =
        // 3750.
        assertEquals("3750mAh", text(fragment.binding.capacityText));
        assertEquals(80, fragment.binding.batteryView.powerPercent);
    }

    @Test
    public void statusRulesHealthStarsCapacityAndProjectedTime() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment fragment = (MainFragment) show(activity, 0);
        BatteryData data = BatteryState.data;
        // These are Android's battery health codes: 2 good, 3 overheat, 4 dead, 5 over voltage, 7
        // cold, 1 unknown. Good earns three stars, dead one, unknown none, and the other faults
        // two.
        int[] health = {2, 3, 4, 5, 7, 1};
        float[] stars = {3, 2, 1, 2, 2, 0};
        for (int i = 0; i < health.length; i++) {
            data.health = health[i];
            // The refresh task runs directly on the test thread, so its result is read back
            // without idling.
            new MainRefreshTask(fragment, 2).run();
            assertEquals(stars[i], fragment.binding.healthRating.getRating(), 0f);
        }
        // mAh as is, and the raw counter at 0 %
        data.charge_counter = 2000;
        data.percent = 0;
        new MainRefreshTask(fragment, 2).run();
        assertEquals("2000mAh", text(fragment.binding.capacityText));

        // at or below the low limit: now; fewer than two samples: the placeholder
        AppConfig.defaultOptions.batteryPercentWarnLow = 30;
        BatteryTracker.levelHistory[3] = 30;
        BatteryTracker.lastStatus = 3;
        BatteryTracker.index = 5;
        // updateTimeText's text is read only after idling, since the text appears only once the
        // looper runs.
        fragment.updateTimeText();
        idle();
        assertEquals("!NOW!", text(fragment.binding.timeText));
        BatteryTracker.index = 1;
        fragment.updateTimeText();
        idle();
        assertEquals("  -     :  :  ", text(fragment.binding.timeText));
    }

    @Test
    public void settingsChangeOptionsAndLabelsAndAreSavedOnPauseOnlyAfterAChange() throws Exception {
        // The controller is kept so the test can pause and resume the activity itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        OptionFragment fragment = (OptionFragment) show(controller.get(), 2);
        OptionBinding b = fragment.binding;
        OptionData d = AppConfig.defaultOptions;
        assertEquals("mybatteryok_v1.0.1", text(b.versionText));
        // A pause and resume with nothing changed must not write options, so notify_enable is
        // still absent afterwards.
        controller.pause().resume();
        assertFalse(prefs().contains("notify_enable"));

        // Each box is clicked once, which flips it. The options are read only after the clicks, so
        // every checked state must match the option at the same index.
        CheckBox[] boxes = {b.updateAutoCheck, b.hidemeCheck, b.alertForceAwakeCheck, b.percentWarnCheck,
                b.temperatureWarnCheck, b.chargeWarnCheck, b.dischargeWarnCheck, b.alertLoopCheck, b.notifyEnableCheck};
        for (CheckBox box : boxes) {
            box.performClick();
        }
        boolean[] options = {d.updateAutoEnable, d.hidemeEnable, d.alertForceAwakeEnable, d.batteryPercentWarnEnable,
                d.batteryTemperatureWarnEnable, d.batteryPowerChargeWarnEnable, d.batteryPowerDischargeWarnEnable,
                d.alertLoopEnable, d.notifyEnable};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(boxes[i].isChecked(), options[i]);
        }

        // Spinner selections reach their listeners through posted callbacks, so the options change
        // only after idle().
        b.notifyTypeSpinner.setSelection(2);
        b.temperatureUnitSpinner.setSelection(1);
        idle();
        assertEquals("power", d.notifyType);
        assertEquals("Fahrenheit", d.temperatureUnit);
        // The temperature bar's range switches to Fahrenheit: -13 °F equals -25 °C.
        assertEquals(-13, b.temperatureRangeSeekBar.getMinValue());

        // the percent bar dragged: left thumb from 20 to 10 (drawn at 1000 px first, as on screen)
        d.batteryPercentWarnLow = 20;
        b.percentRangeSeekBar.setCurrentMinValue(20);
        // The bar is laid out and drawn at 1000 px before the touch, and leftPadding and
        // pixelsPerValue are read only afterwards, so the touch positions use the bar's drawn
        // scale.
        b.percentRangeSeekBar.layout(0, 0, 1000, 100);
        b.percentRangeSeekBar.draw(new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888)));
        float x20 = b.percentRangeSeekBar.leftPadding + b.percentRangeSeekBar.pixelsPerValue * 25.5f;
        // x10 lies ten values left of x20; a press at x20 and a release at x10 must move the left
        // thumb from 20 to 10.
        float x10 = x20 - b.percentRangeSeekBar.pixelsPerValue * 10;
        long t = SystemClock.uptimeMillis();
        b.percentRangeSeekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x20, 50, 0));
        b.percentRangeSeekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x10, 50, 0));
        assertEquals(10, d.batteryPercentWarnLow);
        // The drag reaches the option, and the percent check box label is rebuilt with the new
        // range.
        assertTrue(text(b.percentWarnCheck).endsWith(" 10~" + d.batteryPercentWarnHigh + " %"));
        // The other bars are driven through their listeners directly; each call must set its
        // option and relabel its check box.
        b.chargeRangeSeekBar.listener.onChanged(5, 60);
        assertEquals(60, d.batteryPowerChargeWarnHigh);
        assertTrue(text(b.chargeWarnCheck).endsWith(" 5~60 W"));
        b.dischargeRangeSeekBar.listener.onChanged(3, 30);
        assertEquals(3, d.batteryPowerDischargeWarnLow);
        assertTrue(text(b.dischargeWarnCheck).endsWith(" 3~30 W"));
        // Values arrive in Fahrenheit and are stored in Celsius: (50 - 32) * 5 / 9 = 10 and (104 -
        // 32) * 5 / 9 = 40. The label keeps the Fahrenheit numbers.
        b.temperatureRangeSeekBar.listener.onChanged(50, 104);
        assertEquals(10, d.batteryTemperatureWarnLow);
        assertEquals(40, d.batteryTemperatureWarnHigh);
        assertTrue(text(b.temperatureWarnCheck).endsWith(" 50~104 °F"));
        // Progress 12 must set the alert interval to 60000 ms, which the label shows as 60 s.
        b.alertIntervalSeekBar.setProgress(12);
        assertEquals(60000, d.alertInterval);
        assertTrue(text(b.alertLoopCheck).endsWith(" 60 s"));

        // After these changes a pause writes the options. The negated default in the last check
        // makes it pass only if notify_enable was actually written.
        controller.pause();
        assertEquals(60000, prefs().getInt("alert_interval", 0));
        assertEquals("power", prefs().getString("notify_type", ""));
        assertEquals(d.notifyEnable, prefs().getBoolean("notify_enable", !d.notifyEnable));
    }

    @Test
    public void languageDialogSavesTheChoiceAndRecreatesTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The language starts as sys, and the second of the three radio buttons must select en.
        AppConfig.defaultOptions.language = "sys";
        ((OptionFragment) show(activity, 2)).binding.optionButton.performClick();
        LanguageDialog dialog = dialog(activity, LanguageDialog.class);
        assertEquals(3, dialog.binding.radioGroup.getChildCount());
        ((RadioButton) dialog.binding.radioGroup.getChildAt(1)).performClick();
        // The secondary button confirms the choice. After idling, the choice is saved and the
        // activity recreated, so the controller holds a new instance.
        dialog.binding.secondaryButton.performClick();
        idle();
        assertEquals("en", prefs().getString("language", ""));
        assertEquals("en", AppConfig.defaultOptions.language);
        assertNotSame(activity, controller.get());
    }

    @Test
    public void aboutButtonsOpenTheMessageTheTwoLinksAndTheAppList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AboutFragment fragment = (AboutFragment) show(activity, 3);
        // The fourth button opens the message dialog with its primary button hidden; its secondary
        // button closes it.
        fragment.binding.fourthButton.performClick();
        MessageDialog message = dialog(activity, MessageDialog.class);
        assertEquals(activity.getString(R.string.app_message_desc), text(message.binding.messageText));
        assertEquals(View.GONE, message.binding.primaryButton.getVisibility());
        message.binding.secondaryButton.performClick();
        assertNull(dialog(activity, MessageDialog.class));

        // The first and third buttons each start an activity for a fixed web address, read back
        // from the started intent's data.
        fragment.binding.firstButton.performClick();
        assertEquals("https://qr.alipay.com/example-code", shadowOf(activity).getNextStartedActivity().getDataString());
        fragment.binding.thirdButton.performClick();
        assertEquals("https://www.paypal.me/example-user/10", shadowOf(activity).getNextStartedActivity().getDataString());

        // The MirrorServer's address is published through its system property before the click, so
        // the app list is fetched from it.
        MirrorServer mirror = new MirrorServer();
        System.setProperty(MirrorServer.PROPERTY, mirror.url());
        try {
            // isActive is static, so the test sets it false itself before the click.
            AppListDialog.isActive = false;
            fragment.binding.secondButton.performClick();
            AppListDialog list = dialog(activity, AppListDialog.class);
            // The dialog is looked up once; the wait then polls its view d until it becomes GONE.
            waitUntil(() -> ((View) list.binding.d).getVisibility() == View.GONE);
        } finally {
            // The server is stopped and the property cleared even if the wait fails, so later
            // tests do not reach this server.
            mirror.stop();
            System.clearProperty(MirrorServer.PROPERTY);
        }
    }
}
