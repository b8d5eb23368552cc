/*
 * Once the read job finishes, stores the current percent, its BatteryState.levelColor and the
 * round time in BatteryTracker's level, color and time arrays. The lowest value is kept in count
 * and the highest in maxPercent.
 */
package app.battery

import kotlinx.coroutines.Job

class RecordCapacitySampleCoroutine(private val readJob : Job, private val time : Long) {

    suspend fun run() {
        readJob.join()
        val percent = BatteryState.info.percent
        val color = BatteryState.levelColor(percent)
        // Ring buffer of 17280 samples, also tracking the minimum and maximum
        synchronized(BatteryTracker::class.java) {
            // lastStatus is the slot written last. It is advanced before the write and goes from
            // 17279 back to 0, while index counts stored samples and stops at 17280.
            if (++BatteryTracker.lastStatus >= 17280) {
                BatteryTracker.lastStatus = 0
            }
            if (BatteryTracker.index < 17280) {
                ++BatteryTracker.index
            }
            BatteryTracker.levelHistory[BatteryTracker.lastStatus] = percent
            BatteryTracker.temperatureHistory[BatteryTracker.lastStatus] = color
            BatteryTracker.timeHistory[BatteryTracker.lastStatus] = time
            if (percent < BatteryTracker.count) {
                BatteryTracker.count = percent
            }
            if (percent > BatteryTracker.maxPercent) {
                BatteryTracker.maxPercent = percent
            }
        }
    }
}
