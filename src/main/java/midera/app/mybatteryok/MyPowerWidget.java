/*
 * Renders the latest battery power reading as a home-screen widget: each placed instance gets a
 * text view showing watts with one decimal, colored by the charge field, which opens MainActivity
 * when tapped. Both onUpdate and onReceive go through the static updateWidget. It reads the shared
 * BatteryState.latest snapshot at call time, so a widget shows whatever was stored there last.
 */
package midera.app.mybatteryok;

import app.battery.BatteryData;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.icu.text.DecimalFormat;
import android.widget.RemoteViews;

import l1.e;

import app.battery.BatteryState;

/**
 * Implementation of App Widget functionality.
 */
public final class MyPowerWidget extends AppWidgetProvider {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        e.f("context", context);
        e.f("appWidgetManager", appWidgetManager);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.my_power_widget);
        BatteryData data = BatteryState.latest;
        float power = data.power;
        DecimalFormat format = new DecimalFormat("0.0W");
        // Rounding mode 0 is ICU's round-up, which rounds away from zero. So 3.21 W shows as 3.3W
        // and -1.24 W as -1.3W; the W in the pattern is a literal suffix.
        format.setRoundingMode(0);
        String text = format.format(Float.valueOf(power));
        e.e("format(...)", text);
        views.setTextViewText(R.id.tv_power, text);
        int color;
        // A charge value of 2 draws the text opaque green (0xFF00FF00); every other value draws it
        // opaque red (0xFFFF0000).
        if (2 == data.charge) {
            color = -16711936;
        } else {
            color = -65536;
        }

        views.setTextColor(R.id.tv_power, color);
        // 67108864 is FLAG_IMMUTABLE; with request code 0 and an equal Intent, all instances share
        // one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 67108864);
        views.setOnClickPendingIntent(R.id.tv_power, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public final void onDisabled(Context context) {
        e.f("context", context);
    }

    @Override
    public final void onEnabled(Context context) {
        e.f("context", context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // After the base class dispatches the standard widget actions, any broadcast reaching this
        // receiver refreshes every placed instance; with none placed, the loop does nothing.
        super.onReceive(context, intent);
        e.c(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MyPowerWidget.class));
        int count = appWidgetIds.length;

        for (int index = 0; index < count; ++index) {
            final int appWidgetId = appWidgetIds[index];
            updateWidget(context, appWidgetManager, appWidgetId);
        }

    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        e.f("context", context);
        e.f("appWidgetManager", appWidgetManager);
        e.f("appWidgetIds", appWidgetIds);
        int count = appWidgetIds.length;

        for (int index = 0; index < count; ++index) {
            final int appWidgetId = appWidgetIds[index];
            updateWidget(context, appWidgetManager, appWidgetId);
        }

    }
}
