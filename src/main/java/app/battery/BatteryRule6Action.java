package app.battery;

import midera.app.mybatteryok.MyService;

/// Checks alert rule 6: power below the discharge low limit while not charging
public final class BatteryRule6Action extends e1.h_2 implements k1.p_2
{
  // public
  public final MyService service;
  public final long startTime;
  public final Boolean[] results;

  // constructor
  public BatteryRule6Action(MyService myService, long time, Boolean[] data, c1.d_2 completion)
  {
    super(completion);
    service = myService;
    startTime = time;
    results = data;
  }

  // implements k1.p_2
  @Override public final Object d(Object scope, Object completion)
  {
    var action = (BatteryRule6Action) h((u1.x_2) scope, (c1.d_2) completion);
    Object data = Y0.i.c;
    action.j(data);
    return data;
  }

  // override e1.h_2
  @Override public final c1.d_2 h(Object scope, c1.d_2 completion)
  {
    return new BatteryRule6Action(service, startTime, results, completion);
  }

  @Override public final Object j(Object result)
  {
    K1.d_2.b0(result);
    // current alert options
    var options = AppConfig.defaultOptions;

    // Disabled means flags[6] is untouched and results[6] keeps whatever the caller stored.
    if (options.batteryPowerDischargeWarnEnable)
    {
      var state = BatteryState.instance;
      // rule 6 : discharge low and power < low
      if (state.power < options.batteryPowerDischargeWarnLow &&
          state.charge != 2)
      {
        // first check immediate alert rule then check alert loop rule and alert interval
        if (service.flags[6])
        {
          // alert loop enable ?
          if (options.alertLoopEnable)
          {
            // alert interval ?
            if (Math.abs(startTime - service.timestamp) >= options.alertInterval) results[6] = true;
          }
        }
        else
        {
          // Latches on the first crossing; while latched, only looping with an elapsed interval
          // sets results[6] again.
          results[6] = service.flags[6] = true;
        }
      }
      else
      {
        // Clears the latch when power recovers or charge becomes 2, so a new crossing alerts
        // immediately.
        service.flags[6] = false;
      }
    }
    return Y0.i.c;
  }
}
