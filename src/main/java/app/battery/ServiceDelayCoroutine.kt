/*
 * Runs MyService.monitorBattery for the given service inside a coroutine.
 */
package app.battery

import midera.app.mybatteryok.MyService

class ServiceDelayCoroutine(private val service : MyService) {
    
    suspend fun run() {
        MyService.monitorBattery(service)
    }
}
