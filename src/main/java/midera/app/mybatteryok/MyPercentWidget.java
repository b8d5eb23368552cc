/*
 * Shows the latest battery percentage from BatteryState.latest, coloured by
 * BatteryState.percentColor, in every instance of this widget, and opens MainActivity when it is
 * tapped. onUpdate refreshes the ids the system passes, and onReceive refreshes every id of this
 * provider after any broadcast, after super.onReceive has already dispatched update broadcasts to
 * onUpdate.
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

public final class MyPercentWidget extends AppWidgetProvider {
    /**
     * Builds a fresh RemoteViews per call with an immutable PendingIntent of request code 0 and
     * replaces the whole view of that widget id.
     */
    public static void updatePercentWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Intrinsics.f("context", context);
        Intrinsics.f("appWidgetManager", appWidgetManager);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.percent_widget);
        BatteryData latestBatteryData = BatteryState.latest;
        remoteViews.setTextViewText(R.id.percent_text_view, BatteryState.formatPercent(latestBatteryData.percent));
        remoteViews.setTextColor(R.id.percent_text_view, BatteryState.percentColor(latestBatteryData.percent));
        remoteViews.setOnClickPendingIntent(R.id.percent_text_view, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Intrinsics.checkNotNull(context);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, MyPercentWidget.class));
        for (int appWidgetId : appWidgetIds) {
            updatePercentWidget(context, widgetManager, appWidgetId);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.f("context", context);
        Intrinsics.f("appWidgetManager", appWidgetManager);
        Intrinsics.f("appWidgetIds", appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            updatePercentWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Only checks the argument; there is no state to set up or clear.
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
