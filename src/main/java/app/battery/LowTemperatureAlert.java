/*
 * One alert check run as a coroutine block: if temperature warnings are on and
 * BatteryState.current.temperature is below batteryTemperatureWarnLow, it sets alertFlags[2] for
 * the caller, whatever the charge state. service.flags[2] remembers that the condition is already
 * active, so a first crossing always fires, repeats fire only under alertLoopEnable once the gap
 * reaches alertInterval, and leaving the condition rearms it.
 */
package app.battery;

import core.UnitResult;
import coroutines.Completion;
import kotlin.jvm.functions.Function2;
import tasks.SuspendBlock;

import app.battery.BatteryState;

import midera.app.mybatteryok.MyService;

public final class LowTemperatureAlert extends SuspendBlock implements Function2<Object, Object, Object> {
    public final MyService service;
    public final long startTime;
    public final Boolean[] alertFlags;

    public LowTemperatureAlert(MyService service, long startTime, Boolean[] alertFlags, Completion completion) {
        super(completion);
        this.service = service;
        this.startTime = startTime;
        this.alertFlags = alertFlags;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LowTemperatureAlert alert = (LowTemperatureAlert) create(scope, (Completion) completion);
        UnitResult unit = UnitResult.INSTANCE;
        alert.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion create(Object scope, Completion completion) {
        return new LowTemperatureAlert(service, startTime, alertFlags, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        OptionData options = AppConfig.defaultOptions;
        // Temperature warnings are off in the defaults, so with those options this check changes
        // nothing.
        if (options.batteryTemperatureWarnEnable) {
            int temperature = BatteryState.current.temperature;
            // Strict comparison on the raw reading: with the default low of 5, 4 alerts and 5 does
            // not.
            if (temperature < options.batteryTemperatureWarnLow) {
                if (service.flags[2]) {
                    if (options.alertLoopEnable) {
                        // E.g. startTime 40000 and service.timestamp 5000 give 35000, which passes
                        // the default 30000 interval.
                        long gap = Math.abs(startTime - service.timestamp);
                        if (gap >= options.alertInterval) {
                            alertFlags[2] = Boolean.TRUE;
                        }
                    }
                } else {
                    alertFlags[2] = service.flags[2] = Boolean.TRUE;
                }
            } else {
                // Clears only the remembered state; an alertFlags entry already set stays set.
                service.flags[2] = Boolean.FALSE;
            }
        }
        return UnitResult.INSTANCE;
    }
}
