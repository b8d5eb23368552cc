/*
 * Shows the latest battery percentage and temperature from BatteryState.latest in every instance
 * of this widget, each text coloured by BatteryState, and makes both texts open MainActivity when
 * tapped. onUpdate refreshes the ids the system passes, while onReceive refreshes every id of this
 * provider after any broadcast it receives. An update broadcast therefore refreshes the widgets
 * twice, once when super.onReceive dispatches to onUpdate and once in the loop.
 */
package midera.app.mybatteryok;

import app.battery.BatteryData;
import app.battery.BatteryState;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import runtime.Intrinsics;

public final class MyMainWidget extends AppWidgetProvider {
    /**
     * Builds a new RemoteViews on each call and replaces the widget's whole view with it; nothing
     * is kept between calls, and the values are whatever BatteryState.latest holds at that moment.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Intrinsics.f("context", context);
        Intrinsics.f("appWidgetManager", appWidgetManager);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.main_widget);
        BatteryData latestBatteryData = BatteryState.latest;
        remoteViews.setTextViewText(R.id.percentage_text_view, BatteryState.formatPercent(latestBatteryData.percent));
        remoteViews.setTextColor(R.id.percentage_text_view, BatteryState.percentColor(latestBatteryData.percent));
        remoteViews.setTextViewText(R.id.temperature_text_view, BatteryState.formatTemperature(latestBatteryData.temperature));
        remoteViews.setTextColor(R.id.temperature_text_view, BatteryState.temperatureColor(latestBatteryData.temperature));
        // One immutable PendingIntent with request code 0 serves both texts, so either tap opens
        // MainActivity and the launch intent can't be altered by its holder.
        PendingIntent it = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.percentage_text_view, it);
        remoteViews.setOnClickPendingIntent(R.id.temperature_text_view, it);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNull(context);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        // The ids are looked up again instead of read from the intent, so a broadcast without ids
        // still refreshes every instance.
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, MyMainWidget.class));
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, widgetManager, appWidgetId);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.f("context", context);
        Intrinsics.f("appWidgetManager", appWidgetManager);
        Intrinsics.f("appWidgetIds", appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Only checks the argument; nothing is set up or cleared when the first instance is added or
     * the last removed.
     */
    @Override
    public final void onEnabled(Context context) {
        Intrinsics.f("context", context);
    }

    @Override
    public final void onDisabled(Context context) {
        Intrinsics.f("context", context);
    }
}
