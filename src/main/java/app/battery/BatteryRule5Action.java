package app.battery;

import midera.app.mybatteryok.MyService;

/// Checks alert rule 5: power above the charge high limit while charging
public final class BatteryRule5Action extends e1.h_2 implements k1.p_2
{
  // public
  public final MyService service;
  public final long startTime;
  public final Boolean[] results;

  // constructor
  public BatteryRule5Action(MyService myService, long time, Boolean[] data, c1.d_2 completion)
  {
    super(completion);
    service = myService;
    startTime = time;
    results = data;
  }

  // implements k1.p_2
  @Override public final Object d(Object scope, Object completion)
  {
    // Runs j on a copy bound to the new completion; results stays the caller's array.
    var action = (BatteryRule5Action) h((u1.x_2) scope, (c1.d_2) completion);
    Object data = Y0.i.c;
    action.j(data);
    return data;
  }

  // override e1.h_2
  @Override public final c1.d_2 h(Object scope, c1.d_2 completion)
  {
    return new BatteryRule5Action(service, startTime, results, completion);
  }

  @Override public final Object j(Object result)
  {
    K1.d_2.b0(result);
    // current alert options
    var options = AppConfig.defaultOptions;

    // Shares the enable switch with rule 4, so turning it off freezes flags[4] and flags[5] at
    // their last values.
    if (options.batteryPowerChargeWarnEnable)
    {
      var state = BatteryState.instance;
      // rule 5 : charge high and power > high
      if (state.power > options.batteryPowerChargeWarnHigh &&
          state.charge == 2)
      {
        // first check immediate alert rule then check alert loop rule and alert interval
        if (service.flags[5])
        {
          // alert loop enable ?
          if (options.alertLoopEnable)
          {
            // alert interval ?
            if (Math.abs(startTime - service.timestamp) >= options.alertInterval) results[5] = true;
          }
        }
        else
        {
          // Immediate alert on the first reading over the limit; the latch blocks repeats unless
          // looping is on and the interval has passed.
          results[5] = service.flags[5] = true;
        }
      }
      else
      {
        // Resetting here lets the next crossing alert without waiting for the interval.
        service.flags[5] = false;
      }
    }
    return Y0.i.c;
  }
}
