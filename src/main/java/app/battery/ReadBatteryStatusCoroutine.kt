/*
 * Refreshes the shared BatteryState.info from the sticky intent that matches
 * BatteryState.intentFilter and from BatteryManager properties, then works out current and power.
 * Registering with a null receiver only returns that last intent, so no receiver stays registered.
 * If there is no intent, the fields read from it keep their old values.
 */
package app.battery

import android.content.Context
import android.os.BatteryManager
import midera.app.mybatteryok.MyService

class ReadBatteryStatusCoroutine(private val service : MyService) {
    
    suspend fun run() {
        val context = service.applicationContext
        val intent = context.registerReceiver(null, BatteryState.intentFilter)
        val info = BatteryState.info
        if (null != intent) {
            info.charge = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            BatteryState.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // Integer division scales level to a percentage, for example level 45 of scale 50
            // gives 90.
            info.percent = BatteryState.level * 100 / scale
            // The extra is in tenths of a degree, so 312 becomes 31 after truncation.
            info.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10
            info.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
            info.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)
            info.cycle_count = intent.getIntExtra(BatteryManager.EXTRA_CYCLE_COUNT, 0)
            info.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY).toString()
        }
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        info.charge_counter = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val noValue = 0
        // When currentDivisor is zero or negative, current is never read and both current and
        // power are set to zero.
        if (BatteryState.currentDivisor > 0) {
            val currentNow = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
            // Zero and out-of-range readings are treated as no current
            if (0 == currentNow || -2147483638 > currentNow || currentNow >= 2147483638) {
                info.current = noValue
                info.power = noValue.toFloat()
            }
            else {
                // The sign is dropped before dividing by currentDivisor. Power is voltage times
                // current divided by 1,000,000, for example 4000 and 500 give 2.0.
                info.current = Math.abs(currentNow) / BatteryState.currentDivisor
                info.power = info.voltage.toFloat() * info.current / 1000000f
            }
        }
        else {
            info.current = noValue
            info.power = noValue.toFloat()
        }
    }
}
