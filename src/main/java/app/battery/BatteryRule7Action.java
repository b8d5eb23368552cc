package app.battery;

import midera.app.mybatteryok.MyService;

/// Checks alert rule 7: power above the discharge high limit while not charging
public final class BatteryRule7Action extends e1.h_2 implements k1.p_2
{
  // public
  public final MyService service;
  public final long startTime;
  public final Boolean[] results;

  // constructor
  public BatteryRule7Action(MyService myService, long time, Boolean[] data, c1.d_2 completion)
  {
    super(completion);
    service = myService;
    startTime = time;
    results = data;
  }

  // implements k1.p_2
  @Override public final Object d(Object scope, Object completion)
  {
    // Runs on a fresh copy; service, startTime and results are the same references the caller
    // supplied.
    var action = (BatteryRule7Action) h((u1.x_2) scope, (c1.d_2) completion);
    Object data = Y0.i.c;
    action.j(data);
    return data;
  }

  // override e1.h_2
  @Override public final c1.d_2 h(Object scope, c1.d_2 completion)
  {
    return new BatteryRule7Action(service, startTime, results, completion);
  }

  @Override public final Object j(Object result)
  {
    K1.d_2.b0(result);
    // current alert options
    var options = AppConfig.defaultOptions;

    if (options.batteryPowerDischargeWarnEnable)
    {
      var state = BatteryState.instance;
      // rule 7 : discharge high and power > high
      if (state.power > options.batteryPowerDischargeWarnHigh &&
          state.charge != 2)
      {
        // first check immediate alert rule then check alert loop rule and alert interval
        if (service.flags[7])
        {
          // alert loop enable ?
          if (options.alertLoopEnable)
          {
            // alert interval ?
            if (Math.abs(startTime - service.timestamp) >= options.alertInterval) results[7] = true;
          }
        }
        else
        {
          // Alerts immediately once and latches flags[7]; repeats require looping and at least
          // alertInterval between startTime and service.timestamp.
          results[7] = service.flags[7] = true;
        }
      }
      else
      {
        // Clearing on recovery means the next crossing skips the interval wait.
        service.flags[7] = false;
      }
    }
    return Y0.i.c;
  }
}
