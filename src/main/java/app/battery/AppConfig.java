/*
 * Holds process-wide settings state: one shared OptionData of defaults built once in the static
 * block, a SharedPreferences handle that must be assigned before putPreference runs, and a
 * 256-by-256 ARGB bitmap with a Canvas and an anti-aliased Paint bound to it, so anything drawn
 * through canvas lands in that one bitmap.
 */
package app.battery;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AppConfig {
    public static SharedPreferences mysp;
    /**
     * The alert tasks read their thresholds from this single instance; its fields stay mutable, so
     * a change made here is seen by every later check.
     */
    public static final OptionData defaultOptions;
    public static final Bitmap bitmap;
    public static final Canvas canvas;
    public static final Paint paint;

    static {
        OptionData options = new OptionData();
        options.language = "sys";
        options.runVersion = 0L;
        options.notifyEnable = true;
        options.hidemeEnable = true;
        options.temperatureUnit = "Celsius";

        options.batteryPercentWarnEnable = true;
        options.batteryPercentWarnLow = 30;
        options.batteryPercentWarnHigh = 99;

        options.batteryTemperatureWarnEnable = false;
        options.batteryTemperatureWarnLow = 5;
        options.batteryTemperatureWarnHigh = 45;

        options.batteryPowerChargeWarnEnable = false;
        options.batteryPowerChargeWarnLow = 0;
        options.batteryPowerChargeWarnHigh = 80;

        options.batteryPowerDischargeWarnEnable = false;
        options.batteryPowerDischargeWarnLow = 0;
        options.batteryPowerDischargeWarnHigh = 20;

        options.alertLoopEnable = true;
        // 30 * 1000 = 30000, compared in the alert tasks against the absolute gap between two
        // timestamps.
        options.alertInterval = 30 * 1000;
        options.alertForceAwakeEnable = true;

        options.notifyType = "temperature";

        options.updateAutoEnable = true;
        options.updateAutoLastTime = 0L;
        defaultOptions = options;

        bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Picks the typed editor call by runtime class, so an Integer 5 goes through putInt; any other
     * Comparable, such as a Float 1.5f, is stored as its string "1.5".
     */
    public static void putPreference(String name, Comparable value) {
        SharedPreferences.Editor editor = mysp.edit();
        if (value instanceof Integer) {
            editor.putInt(name, ((Number) value).intValue());
        } else if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(name, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, ((Boolean) value).booleanValue());
        } else {
            editor.putString(name, value.toString());
        }
        // commit writes synchronously, so the value is persisted before this method returns.
        editor.commit();
    }
}
