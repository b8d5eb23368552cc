/*
 * Starts one round of battery checks once previousJob completes. Each of the eight alert and rule
 * classes runs concurrently as an async job on the Default dispatcher. They all share one start
 * time and one triggered array. A last launched coroutine hands the eight Deferreds to
 * BatteryAlarmCoroutine, which waits for all of them and then sounds the alarm if any slot was
 * set.
 */
package app.battery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import midera.app.mybatteryok.MyService

class LaunchMonitorsCoroutine(private val previousJob : Job, private val service : MyService) {
    
    suspend fun run() {
        previousJob.join()
        val startCount = MyService.startCount
        val startTime = System.currentTimeMillis()
        // Holds one flag per job, all false at the start, so BatteryAlarmCoroutine can see
        // afterwards whether any rule fired.
        val triggered = Array<Boolean>(8){false}

        // The scope has its own fresh Job, so run() returns right after launching and does not
        // wait for the checks.
        val scope = CoroutineScope(Job() + Dispatchers.Default + CoroutineErrorHandler(kind = 0))
        val lowPercentAlert = scope.async {
            LowPercentAlert(service, startTime, triggered).run()
        }
        val highPercentAlert = scope.async {
            HighPercentAlert(service, startTime, triggered).run()
        }
        val lowTemperatureAlert = scope.async {
            LowTemperatureAlert(service, startTime, triggered).run()
        }
        val rule3Action = scope.async {
            BatteryRule3Action(service, startTime, triggered).run()
        }
        val rule4Action = scope.async {
            BatteryRule4Action(service, startTime, triggered).run()
        }
        val rule5Action = scope.async {
            BatteryRule5Action(service, startTime, triggered).run()
        }
        val rule6Action = scope.async {
            BatteryRule6Action(service, startTime, triggered).run()
        }
        val rule7Action = scope.async {
            BatteryRule7Action(service, startTime, triggered).run()
        }
        scope.launch {
            BatteryAlarmCoroutine(lowPercentAlert, highPercentAlert, lowTemperatureAlert, rule3Action, rule4Action, rule5Action, rule6Action, rule7Action, triggered, service, startTime).run()
        }
    }
}
