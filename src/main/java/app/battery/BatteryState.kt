/*
 * Keeps one mutable battery snapshot that all five names point to. It also holds raw-reading state
 * and pure helpers that turn a percent, temperature or power into a colour or display string.
 * levelColor, percentText and powerText return what percentColor, formatPercent and formatPower
 * return. Temperature text follows AppConfig.defaultOptions.temperatureUnit as it stands at each
 * call.
 */
package app.battery

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color

/**
 * The battery snapshot that the service writes and the screens, widgets and notification read,
 * with the text and colour helpers they share.
 */
object BatteryState {
    @JvmField val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

    // The one snapshot, read under each of its names; its technology is text before the first reading too.
    @JvmField val info = BatteryData().apply { technology = "" }
    @JvmField val current = info
    @JvmField val latest = info
    @JvmField val data = info
    @JvmField val instance = info

    // Raw EXTRA_LEVEL of the last reading, before scaling to percent.
    @JvmField var level = 100

    // Below 0 until monitorBattery decides: 1000 for microamps, 1 for milliamps, 0 for no current.
    @JvmField var currentDivisor = -1

    /**
     * This is a property over currentDivisor, not a separate value: reading or setting it reads or
     * sets that field.
     */
    var monitorResult: Int
        @JvmStatic get() = currentDivisor
        @JvmStatic set(value) { currentDivisor = value }

    // Shown in turn inside the battery drawing while charging.
    @JvmField val messages = listOf(">", ">>", ">>>", ">>>>", ">>>>>")
    @JvmField var messageIndex = 0

    /**
     * The limits are inclusive: 20 gives red, 21 to 50 give orange, and 51 and above give green.
     */
    @JvmStatic fun percentColor(percent: Int): Int = when {
        percent <= 20 -> Color.RED
        percent <= 50 -> Color.rgb(255, 160, 0)
        else -> Color.GREEN
    }

    @JvmStatic fun levelColor(percent: Int): Int = percentColor(percent)

    // temperature in degrees Celsius
    @JvmStatic fun temperatureColor(temperature: Int): Int = when {
        temperature >= 45 -> Color.RED
        temperature >= 38 -> Color.rgb(255, 160, 0)
        temperature <= 5 -> Color.CYAN
        else -> Color.GREEN
    }

    @JvmStatic fun scaledTemperature(temperature: Int): Int = temperatureColor(temperature)

    @JvmStatic fun formatPercent(percent: Int): String = "$percent%"

    @JvmStatic fun percentText(percent: Int): String = formatPercent(percent)

    // temperature in degrees Celsius, shown in the chosen unit
    @JvmStatic fun formatTemperature(temperature: Int): String =
        if (AppConfig.defaultOptions.temperatureUnit == "Fahrenheit") "${temperature * 9 / 5 + 32}°F" else "$temperature°C"

    // temperature already in the chosen unit, as the history stores it
    @JvmStatic fun temperatureText(temperature: Int): String =
        if (AppConfig.defaultOptions.temperatureUnit == "Fahrenheit") "$temperature°F" else "$temperature°C"

    /**
     * Uses the default locale, so 1.5 gives "1.50W", or "1,50W" where the decimal mark is a comma.
     */
    @JvmStatic fun formatPower(power: Float): String = String.format("%.2fW", power)

    @JvmStatic fun powerText(power: Float): String = formatPower(power)
}
