package app.battery;

import midera.app.mybatteryok.MyService;

/// Checks alert rule 3: battery temperature above the high limit
public final class BatteryRule3Action extends e1.h_2 implements k1.p_2
{
  // public
  public final MyService service;
  public final long startTime;
  public final Boolean[] results;

  // constructor
  public BatteryRule3Action(MyService myService, long time, Boolean[] data, c1.d_2 completion)
  {
    super(completion);
    service = myService;
    startTime = time;
    results = data;
  }

  // implements k1.p_2
  @Override public final Object d(Object scope, Object completion)
  {
    // Runs j on a fresh copy bound to the given completion; the results array reference is shared,
    // so the write reaches the caller.
    var action = (BatteryRule3Action) h((u1.x_2) scope, (c1.d_2) completion);
    Object data = Y0.i.c;
    action.j(data);
    return data;
  }

  // override e1.h_2
  @Override public final c1.d_2 h(Object scope, c1.d_2 completion)
  {
    return new BatteryRule3Action(service, startTime, results, completion);
  }

  @Override public final Object j(Object result)
  {
    K1.d_2.b0(result);
    // current alert options
    var options = AppConfig.defaultOptions;

    // With the warning disabled, flags[3] keeps its last value.
    if (options.batteryTemperatureWarnEnable)
    {
      var state = BatteryState.instance;
      // rule 3 : temperature > high
      if (state.temperature > options.batteryTemperatureWarnHigh)
      {
        // first check immediate alert rule then check alert loop rule and alert interval
        if (service.flags[3])
        {
          // alert loop enable ?
          if (options.alertLoopEnable)
          {
            // alert interval ?
            if (Math.abs(startTime - service.timestamp) >= options.alertInterval) results[3] = true;
          }
        }
        else
        {
          // The first reading above the limit alerts at once and latches flags[3]; later alerts
          // need the loop option and the interval.
          results[3] = service.flags[3] = true;
        }
      }
      else
      {
        // A temperature equal to the limit counts as normal and clears the latch, so the next
        // crossing alerts immediately.
        service.flags[3] = false;
      }
    }
    return Y0.i.c;
  }
}
