/*
 * Once previousJob finishes, and only while the device is interactive, broadcasts a UI update and
 * an app widget update. If notifications are enabled, it also rebuilds the service's percent,
 * temperature, power, title, content and icon texts from BatteryState.info, and then posts the
 * result of service.buildNotification() under id 1.
 */
package app.battery

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.icu.math.BigDecimal
import android.icu.text.DecimalFormat
import android.os.BatteryManager
import android.os.PowerManager
import kotlinx.coroutines.Job
import midera.app.mybatteryok.MyService
import midera.app.mybatteryok.R

class UpdateNotificationCoroutine(private val previousJob : Job, val service : MyService) {
    
    suspend fun run() {
        previousJob.join()
        val startCount = MyService.startCount
        val context = service.applicationContext
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // When the device is not interactive, nothing is sent or posted, so the notification keeps
        // its last text.
        if (powerManager.isInteractive) {
            val updateIntent = Intent("sampledev.app.mybatteryok.broadcast.updateUI")
            updateIntent.putExtra("mybatteryok_message", "mybatteryok_command_updateUI")
            service.sendBroadcast(updateIntent)
            val widgetIntent = Intent("android.appwidget.action.APPWIDGET_UPDATE")
            widgetIntent.putExtra("mybatteryok_message", "mybatteryok_command_updateUI")
            service.sendBroadcast(widgetIntent)
            val options = AppConfig.defaultOptions
            if (options.notifyEnable) {
                val info = BatteryState.info
                service.percentText = BatteryState.formatPercent(info.percent)
                service.temperatureText = BatteryState.formatTemperature(info.temperature)
                // The pattern gives one decimal with a W suffix, and rounding up shows 1.21 as
                // 1.3W rather than 1.2W.
                val format = DecimalFormat("0.0W")
                format.roundingMode = BigDecimal.ROUND_UP
                val power = format.format(info.power)
                service.powerText = power
                service.titleText = String.format("%s    %s", service.percentText, service.temperatureText)
                val appContext = service.applicationContext
                // The label depends only on whether charge equals BATTERY_STATUS_CHARGING. A full
                // or unknown status shows the discharging label.
                service.contentText = if (BatteryManager.BATTERY_STATUS_CHARGING == info.charge)
                    String.format("%s %s:%s", appContext.getString(R.string.app_title_status_charging), appContext.getString(R.string.app_status_synbol_current), BatteryState.formatPower(info.power))
                else
                    String.format("%s %s:%s", appContext.getString(R.string.app_title_status_discharging), appContext.getString(R.string.app_status_synbol_current), BatteryState.formatPower(info.power))
                // Chooses the short icon text from notifyType. An unrecognised value gives an
                // empty string.
                service.iconText = when (options.notifyType) {
                    "percent" -> {
                        service.percentText
                    }
                    "power" -> {
                        service.powerText
                    }
                    "temperature" -> {
                        service.temperatureText
                    }
                    else -> {
                        ""
                    }
                }
                val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notification = service.buildNotification()
                // Reusing id 1 replaces the existing notification instead of adding another.
                notificationManager.notify(1, notification)
            }
        }
    }
}
