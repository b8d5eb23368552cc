package app.battery;

import midera.app.mybatteryok.MyService;

/// Checks alert rule 4: power below the charge low limit while charging
public final class BatteryRule4Action extends e1.h_2 implements k1.p_2
{
  // public
  public final MyService service;
  public final long startTime;
  public final Boolean[] results;

  // constructor
  public BatteryRule4Action(MyService myService, long time, Boolean[] data, c1.d_2 completion)
  {
    super(completion);
    service = myService;
    startTime = time;
    results = data;
  }

  // implements k1.p_2
  @Override public final Object d(Object scope, Object completion)
  {
    // Copies the captured fields onto a new action, so writes go into the same results array the
    // caller passed.
    var action = (BatteryRule4Action) h((u1.x_2) scope, (c1.d_2) completion);
    Object data = Y0.i.c;
    action.j(data);
    return data;
  }

  // override e1.h_2
  @Override public final c1.d_2 h(Object scope, c1.d_2 completion)
  {
    return new BatteryRule4Action(service, startTime, results, completion);
  }

  @Override public final Object j(Object result)
  {
    K1.d_2.b0(result);
    // current alert options
    var options = AppConfig.defaultOptions;

    // Only state.charge equal to 2 qualifies, and power equal to the low limit never alerts.
    if (options.batteryPowerChargeWarnEnable)
    {
      var state = BatteryState.instance;
      // rule 4 : charge low and power < low
      if (state.power < options.batteryPowerChargeWarnLow &&
          state.charge == 2)
      {
        // first check immediate alert rule then check alert loop rule and alert interval
        if (service.flags[4])
        {
          // alert loop enable ?
          if (options.alertLoopEnable)
          {
            // alert interval ?
            if (Math.abs(startTime - service.timestamp) >= options.alertInterval) results[4] = true;
          }
        }
        else
        {
          // Alerts once on crossing, then latches flags[4]. Repeats need the loop option and
          // |startTime - timestamp| of at least alertInterval; abs ignores which time is later.
          results[4] = service.flags[4] = true;
        }
      }
      else
      {
        // Cleared when power recovers or charge stops being 2, so a new crossing alerts at once.
        service.flags[4] = false;
      }
    }
    return Y0.i.c;
  }
}
