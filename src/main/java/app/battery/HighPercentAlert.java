/*
 * One alert check run as a coroutine block: if percent warnings are on and the battery reads above
 * batteryPercentWarnHigh while charge equals 2, it sets alertFlags[1] for the caller to act on.
 * service.flags[1] remembers that the condition is already active, so a first crossing always
 * fires, repeats fire only under alertLoopEnable once the gap reaches alertInterval, and leaving
 * the condition rearms it.
 */
package app.battery;

import core.UnitResult;
import coroutines.Completion;
import kotlin.jvm.functions.Function2;
import tasks.SuspendBlock;

import app.battery.BatteryState;

import midera.app.mybatteryok.MyService;

public final class HighPercentAlert extends SuspendBlock implements Function2<Object, Object, Object> {
    public final MyService service;
    public final long startTime;
    public final Boolean[] alertFlags;

    public HighPercentAlert(MyService service, long startTime, Boolean[] alertFlags, Completion completion) {
        super(completion);
        this.service = service;
        this.startTime = startTime;
        this.alertFlags = alertFlags;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        HighPercentAlert alert = (HighPercentAlert) create(scope, (Completion) completion);
        UnitResult unit = UnitResult.INSTANCE;
        alert.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion create(Object scope, Completion completion) {
        return new HighPercentAlert(service, startTime, alertFlags, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        OptionData options = AppConfig.defaultOptions;
        if (options.batteryPercentWarnEnable) {
            BatteryData battery = BatteryState.current;
            // Strict comparison: with the default high of 99, percent 99 does not alert and 100
            // does.
            if (battery.percent > options.batteryPercentWarnHigh && battery.charge == 2) {
                if (service.flags[1]) {
                    if (options.alertLoopEnable) {
                        // E.g. startTime 40000 and service.timestamp 5000 give 35000, which passes
                        // the default 30000; this block never updates timestamp itself.
                        long gap = Math.abs(startTime - service.timestamp);
                        if (gap >= options.alertInterval) {
                            alertFlags[1] = Boolean.TRUE;
                        }
                    }
                } else {
                    alertFlags[1] = service.flags[1] = Boolean.TRUE;
                }
            } else {
                // Clears only the remembered state; an alertFlags entry already set stays set.
                service.flags[1] = Boolean.FALSE;
            }
        }
        return UnitResult.INSTANCE;
    }
}
