/*
 * Waits for all eight alert and rule jobs to finish, then, if any of them set a flag in the shared
 * triggered array, stores the round's start time in service.timestamp and plays the default
 * notification sound at full volume.
 */
package app.battery

import android.media.RingtoneManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import midera.app.mybatteryok.MyService

class BatteryAlarmCoroutine(private val lowPercentAlert : Deferred<Unit>, private val highPercentAlert : Deferred<Unit>, private val lowTemperatureAlert : Deferred<Unit>, private val rule3Action : Deferred<Unit>, private val rule4Action : Deferred<Unit>, private val rule5Action : Deferred<Unit>, private val rule6Action : Deferred<Unit>,
                            private val rule7Action : Deferred<Unit>, private val triggered : Array<Boolean>, private val service : MyService, private val startTime : Long) {
    
    suspend fun run() {
        listOf(lowPercentAlert, highPercentAlert, lowTemperatureAlert, rule3Action, rule4Action, rule5Action, rule6Action, rule7Action).awaitAll()
        // indexOf returns -1 when no entry is true, so the sound plays at most once per round
        // however many rules fired.
        if (-1 != triggered.indexOf(true)) {
            service.timestamp = startTime
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val ringtone = RingtoneManager.getRingtone(service.applicationContext, uri)
            ringtone.volume = 1f
            ringtone.play()
        }
    }
}
