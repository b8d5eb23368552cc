/*
 * Renders the latest battery temperature as a home-screen widget that opens MainActivity when
 * tapped. Its text and color come from BatteryState.formatTemperature and
 * BatteryState.temperatureColor. onUpdate refreshes the instances the framework passes in, while
 * onReceive looks up every placed instance of this provider and refreshes them all. Both go
 * through the static updateWidget, which reads the shared BatteryState.latest snapshot at call
 * time.
 */
package midera.app.mybatteryok;

import app.battery.BatteryData;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import l1.e;

import app.battery.BatteryState;

/**
 * Implementation of App Widget functionality.
 */
public final class MyTemperatureWidget extends AppWidgetProvider {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        e.f("context", context);
        e.f("appWidgetManager", appWidgetManager);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.my_temperature_widget);
        BatteryData data = BatteryState.latest;
        // Text and color are both derived from the same temperature value of one snapshot, so they
        // always agree with each other.
        views.setTextViewText(R.id.tv_temperature, BatteryState.formatTemperature(data.temperature));
        views.setTextColor(R.id.tv_temperature, BatteryState.temperatureColor(data.temperature));
        // Flag 67108864 is FLAG_IMMUTABLE; with request code 0, every instance reuses one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 67108864);
        views.setOnClickPendingIntent(R.id.tv_temperature, pendingIntent);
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
        // Calling super first keeps the standard widget broadcasts dispatched to onUpdate. The
        // loop then refreshes all instances for any intent, including ones the base class does not
        // handle.
        super.onReceive(context, intent);
        e.c(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MyTemperatureWidget.class));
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
