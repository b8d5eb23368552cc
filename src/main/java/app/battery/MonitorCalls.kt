/*
 * Gives each of the eight alert blocks a three-argument form that passes service, startTime and
 * triggered through and fills the fourth argument with null. It also lets any two-argument
 * function run without arguments, and builds a coroutine error handler from its kind alone.
 */
package app.battery

import coroutines.ContextKey
import kotlinx.coroutines.CoroutineExceptionHandler
import midera.app.mybatteryok.MyService

// The coroutines build the eight alert blocks without a completion and run each at once.
fun LowPercentAlert(service: MyService, startTime: Long, triggered: Array<Boolean>) = LowPercentAlert(service, startTime, triggered, null)
fun HighPercentAlert(service: MyService, startTime: Long, triggered: Array<Boolean>) = HighPercentAlert(service, startTime, triggered, null)
fun LowTemperatureAlert(service: MyService, startTime: Long, triggered: Array<Boolean>) = LowTemperatureAlert(service, startTime, triggered, null)
fun BatteryRule3Action(service: MyService, startTime: Long, triggered: Array<Boolean>) = BatteryRule3Action(service, startTime, triggered, null)
fun BatteryRule4Action(service: MyService, startTime: Long, triggered: Array<Boolean>) = BatteryRule4Action(service, startTime, triggered, null)
fun BatteryRule5Action(service: MyService, startTime: Long, triggered: Array<Boolean>) = BatteryRule5Action(service, startTime, triggered, null)
fun BatteryRule6Action(service: MyService, startTime: Long, triggered: Array<Boolean>) = BatteryRule6Action(service, startTime, triggered, null)
fun BatteryRule7Action(service: MyService, startTime: Long, triggered: Array<Boolean>) = BatteryRule7Action(service, startTime, triggered, null)

/**
 * Calls the function with null for both arguments and drops the result, so the receiver must
 * accept null in both places.
 */
fun Function2<Any?, Any?, Any?>.run() {
    invoke(null, null)
}

// The error handler of the given kind, under the exception handlers' key.
fun CoroutineErrorHandler(kind: Int) = CoroutineErrorHandler(ContextKey(CoroutineExceptionHandler), kind)
