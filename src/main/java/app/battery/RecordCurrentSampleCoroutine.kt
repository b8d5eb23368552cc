/*
 * Once the read job finishes, stores a positive power reading in BatteryTracker's power, color and
 * time arrays, coloured green while charging and red otherwise. Zero power, which the read step
 * uses to mean no current, is skipped, so it never enters the history, the minimum in totalPower
 * or the maximum in scale.
 */
package app.battery

import android.graphics.Color
import android.os.BatteryManager
import kotlinx.coroutines.Job

class RecordCurrentSampleCoroutine(private val readJob : Job, private val time : Long) {
    
    suspend fun run() {
        readJob.join()
        val info = BatteryState.info
        val power = info.power
        if (power > 0f) {
            val color = if (BatteryManager.BATTERY_STATUS_CHARGING == info.charge)
                Color.GREEN
            else
                Color.RED
            // Ring buffer of 17280 samples, also tracking the minimum and maximum
            synchronized(BatteryTracker::class.java) {
                // lastTemperature is the write position, advanced and then wrapped to 0.
                // lastVoltage counts samples up to 17280.
                if (++BatteryTracker.lastTemperature >= 17280) {
                    BatteryTracker.lastTemperature = 0
                }
                if (BatteryTracker.lastVoltage < 17280) {
                    ++BatteryTracker.lastVoltage
                }
                BatteryTracker.powerHistory[BatteryTracker.lastTemperature] = power
                BatteryTracker.cycleHistory[BatteryTracker.lastTemperature] = color
                BatteryTracker.updateTimeHistory[BatteryTracker.lastTemperature] = time
                if (power < BatteryTracker.totalPower) {
                    BatteryTracker.totalPower = power
                }
                if (power > BatteryTracker.scale) {
                    BatteryTracker.scale = power
                }
            }
        }
    }
}
