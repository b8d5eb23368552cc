/*
 * Once the read job finishes, stores the temperature in the configured unit,
 * BatteryState.scaledTemperature of the raw Celsius value, and the round time in BatteryTracker's
 * voltage, current and chargeTime arrays.
 */
package app.battery

import kotlinx.coroutines.Job

class RecordTemperatureSampleCoroutine(private val readJob : Job, private val time : Long) {

    suspend fun run() {
        readJob.join()
        val info = BatteryState.info
        var temperature = info.temperature
        // Any unit other than Celsius or Fahrenheit leaves the value as it is. Fahrenheit uses
        // integer math, for example 31 gives 31*9/5+32 = 87.
        if (AppConfig.defaultOptions.temperatureUnit != "Celsius") {
            if (AppConfig.defaultOptions.temperatureUnit == "Fahrenheit") {
                temperature = temperature * 9 / 5 + 32
            }
        }
        val scaled = BatteryState.scaledTemperature(info.temperature)
        // Ring buffer of 17280 samples, also tracking the minimum and maximum
        synchronized(BatteryTracker::class.java) {
            // lastPercent is the write position and startIndex is the sample count, capped at
            // 17280. sampleCount keeps the lowest value and defaultPercent the highest.
            if (++BatteryTracker.lastPercent >= 17280) {
                BatteryTracker.lastPercent = 0
            }
            if (BatteryTracker.startIndex < 17280) {
                ++BatteryTracker.startIndex
            }
            BatteryTracker.voltageHistory[BatteryTracker.lastPercent] = temperature
            BatteryTracker.currentHistory[BatteryTracker.lastPercent] = scaled
            BatteryTracker.chargeTimeHistory[BatteryTracker.lastPercent] = time
            if (temperature < BatteryTracker.sampleCount) {
                BatteryTracker.sampleCount = temperature
            }
            if (temperature > BatteryTracker.defaultPercent) {
                BatteryTracker.defaultPercent = temperature
            }
        }
    }
}
