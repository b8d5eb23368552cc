/*
 * Plays a whole launch of the app under Robolectric, with native graphics on a 360 x 720 dp xhdpi
 * screen, and saves each screen, dialog and the main widget as a numbered PNG. start() publishes a
 * local MirrorServer and sends battery readings as sticky broadcasts. It starts the service that
 * MainActivity asks for by hand and lets real time pass between readings. It then visits the four
 * tabs, opens four dialogs and updates a widget. capture() renders each view with chart surfaces
 * composited in and logs the view's visible text, and step numbers the files in call order.
 */
package midera.app.mybatteryok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.battery.BatteryState;

import midera.app.mybatteryok.component.XGQChartSurfaceView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;

import mirror.MirrorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start example (README: Start). Not a test: it plays the host's part for a launch from the
 * launcher. Robolectric is the device; this class gives it a battery, serves the two update
 * mirrors from this machine, starts what the app asks for, and writes a PNG of every screen and
 * dialog into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartExample {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A path relative to the working directory, created at the start of the run.
     */
    private final File screens = new File("target/screens");
    /**
     * Incremented before each file is written, so the first picture is numbered 01.
     */
    private int step;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        MirrorServer mirror = new MirrorServer();
        // The property is set before launch, so requests the app makes to the mirrors reach this
        // server.
        System.setProperty(MirrorServer.PROPERTY, mirror.url());
        say("mirror stand-in serving app.json and mybatteryok_update.json at " + mirror.url());
        // The first reading exists before MainActivity starts: discharging, 78 %, 312 tenths of a
        // degree (31.2 °C), 3921 mV and -452000 µA.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 78, 312, 3921, -452000);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Robolectric only records the startService call, so the intent is taken from the shadow
        // and the service is created and started by hand.
        Intent service = shadowOf(app).getNextStartedService();
        say("launcher opened MainActivity; it asked to start " + service.getComponent().getShortClassName());
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);

        // Each row holds status, level, temperature, voltage and current; the last row switches to
        // charging with a positive current.
        int[][] ticks = {{BatteryManager.BATTERY_STATUS_DISCHARGING, 77, 318, 3902, -468000},
                {BatteryManager.BATTERY_STATUS_DISCHARGING, 76, 324, 3890, -471000},
                {BatteryManager.BATTERY_STATUS_CHARGING, 76, 331, 4105, 1320000}};
        for (int[] tick : ticks) {
            // Each tick lets 5.2 s of wall time pass and drains the main looper, then prints what
            // BatteryState.info holds before sending the next reading, so each line shows the
            // previous state.
            Thread.sleep(5200);
            idle();
            say("service tick: " + BatteryState.formatPercent(BatteryState.info.percent) + ", "
                    + BatteryState.formatTemperature(BatteryState.info.temperature) + ", "
                    + BatteryState.formatPower(BatteryState.info.power) + ", status " + BatteryState.info.charge);
            battery(tick[0], tick[1], tick[2], tick[3], tick[4]);
        }
        // A last wait lets the app take in the charging reading before the screens are drawn.
        Thread.sleep(5200);
        idle();

        BottomNavigationView nav = activity.binding.bottomNavMain;
        int[] items = {R.id.navigation_main, R.id.navigation_history, R.id.navigation_option, R.id.navigation_about};
        String[] names = {"status", "history", "settings", "about"};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            idle();
            // Surfaces are handed to the charts before each capture, so their layers exist when
            // capture composites them.
            surfaces(activity.getWindow().getDecorView());
            capture(activity.getWindow().getDecorView(), names[i] + "-screen", "the " + names[i] + " screen");
        }

        // The language and update buttons are on the settings tab and the readme and apps buttons
        // on the about tab, so each pair is opened from its own tab.
        nav.setSelectedItemId(R.id.navigation_option);
        idle();
        dialog(activity, R.id.languageButton, "language-dialog", "the language dialog");
        dialog(activity, R.id.updateButton, "update-dialog", "the update dialog after asking both mirrors");
        nav.setSelectedItemId(R.id.navigation_about);
        idle();
        dialog(activity, R.id.readmeButton, "message-dialog", "the message dialog");
        dialog(activity, R.id.appsButton, "app-list-dialog", "the app list from the mirrors");

        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The provider is addressed by class, so only MyMainWidget receives this update before its
        // view is captured.
        int widget = shadowOf(widgets).createWidget(MyMainWidget.class, R.layout.main_widget);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, MyMainWidget.class));
        idle();
        capture(shadowOf(widgets).getViewFor(widget), "main-widget", "the main widget");

        // The activity is taken through the rest of its lifecycle before the server stops.
        controller.pause().stop().destroy();
        mirror.stop();
        say("done: pictures in " + screens.getAbsolutePath());
    }

    /**
     * Posts a sticky ACTION_BATTERY_CHANGED on a scale of 100, with fixed health, cycle count and
     * technology, so receivers registered now or later get it. Current and charge counter go
     * through BatteryManager properties instead. The counter is 3,400,000 * level / 100, for 78 %
     * that is 2,652,000, and the product stays below 340,000,000, within an int.
     */
    private void battery(int status, int level, int temperature, int voltage, int current) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_CYCLE_COUNT, 213).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly"));
        BatteryManager manager = app.getSystemService(BatteryManager.class);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, current);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3400000 * level / 100);
    }

    /**
     * Clicks the button, then idles and sleeps 40 times for 100 ms, about 4 s for the dialog to
     * open and any mirror request to answer. The last DialogFragment in the manager's list is
     * taken as the one shown. After the capture it is dismissed and the looper drained, so the
     * next call does not find it.
     */
    private void dialog(MainActivity activity, int button, String name, String what) throws Exception {
        activity.findViewById(button).performClick();
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(100);
        }
        FragmentManager fragments = activity.getSupportFragmentManager();
        DialogFragment shown = null;
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof DialogFragment) {
                shown = (DialogFragment) fragment;
            }
        }
        Dialog dialog = shown.getDialog();
        capture(dialog.getWindow().getDecorView(), name, what);
        shown.dismiss();
        idle();
    }

    private void capture(View view, String name, String what) throws Exception {
        // A view with no size, such as a widget view outside any window, is measured to at most
        // 720 x 1440 px, which is 360 x 720 dp at xhdpi's factor of 2, and laid out at its
        // measured size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // view.draw leaves chart surfaces empty, so composite paints their layers over the drawn
        // view.
        composite(view, canvas);
        // For example, step 1 with status-screen gives 01-status-screen.png.
        File file = new File(screens, String.format("%02d-%s.png", ++step, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say(what + ": " + texts(view) + " -> " + file.getPath());
    }

    /** The host gives each chart its surface, as the window manager does once the view is laid out. */
    private static void surfaces(View view) throws InterruptedException {
        if (view instanceof XGQChartSurfaceView) {
            XGQChartSurfaceView chart = (XGQChartSurfaceView) view;
            // The callbacks come in the platform's order, created then changed with the laid-out
            // size; the 500 ms sleep gives whatever they start real time to run before the next
            // chart.
            chart.surfaceCreated(chart.getHolder());
            chart.surfaceChanged(chart.getHolder(), PixelFormat.RGBA_8888, chart.getWidth(), chart.getHeight());
            Thread.sleep(500);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The compositor's part: a chart's surface shows its three layers where the view stands. */
    private static void composite(View view, Canvas canvas) {
        canvas.save();
        // Each level adds its offset inside its parent's saved state, so offsets accumulate down
        // the tree and a chart's layers land at its window position; restore undoes the offset
        // before the siblings.
        canvas.translate(view.getLeft() - view.getScrollX(), view.getTop() - view.getScrollY());
        if (view instanceof XGQChartSurfaceView) {
            XGQChartSurfaceView chart = (XGQChartSurfaceView) view;
            // Layers are drawn axis, then curve, then cursor, each later one on top; a layer not
            // yet created is skipped.
            for (Bitmap layer : new Bitmap[]{chart.axisBitmap, chart.curveBitmap, chart.cursorBitmap}) {
                if (layer != null) {
                    canvas.drawBitmap(layer, 0f, 0f, null);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composite(((ViewGroup) view).getChildAt(i), canvas);
            }
        }
        canvas.restore();
    }

    /**
     * Collects the text of visible TextViews depth first, each in brackets with line breaks turned
     * into spaces. The 300 character limit is checked before each child, so the result can overrun
     * it by one child's text.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "[" + text.toString().replace('\n', ' ') + "] ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && all.length() < 300; i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    all.append(texts(group.getChildAt(i)));
                }
            }
        }
        return all.toString();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private void say(String line) {
        System.out.println("[start] " + line);
    }
}
