/*
 * Starts one sampling round. It sets the service wake lock from the force-awake option, then
 * launches the battery read and the three recorders, which each wait on the read job and share one
 * start time. When currentDivisor is negative, MyService.monitorBattery also runs alongside them.
 */
package app.battery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import midera.app.mybatteryok.MyService

class StartMonitoringCoroutine(private val service : MyService) {
    
    suspend fun run() {
        val forceAwake = AppConfig.defaultOptions.alertForceAwakeEnable
        val startCount = MyService.startCount
        service.setWakeLockHeld(forceAwake)
        val startTime = System.currentTimeMillis()

        // The scope has its own Job, so run() returns without waiting for these coroutines.
        val scope = CoroutineScope(Job() + Dispatchers.Default + CoroutineErrorHandler(kind = 1))
        if (BatteryState.currentDivisor < 0) {
            scope.launch {
                ServiceDelayCoroutine(service).run()
            }
        }
        val readJob = scope.launch {
            ReadBatteryStatusCoroutine(service).run()
        }
        scope.launch {
            RecordCapacitySampleCoroutine(readJob, startTime).run()
        }
        scope.launch {
            RecordTemperatureSampleCoroutine(readJob, startTime).run()
        }
        scope.launch {
            RecordCurrentSampleCoroutine(readJob, startTime).run()
        }
    }
}
