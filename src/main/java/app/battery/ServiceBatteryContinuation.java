/*
 * Holds a resumed result and a label for MyService.monitorBattery; on resume, j stores the result,
 * sets the label's top bit and calls monitorBattery again, passing this same object.
 */
package app.battery;

import android.os.BatteryManager;

import midera.app.mybatteryok.MyService;

/// coroutine suspension data storage and continuation object
public final class ServiceBatteryContinuation extends e1.c_2
{
  // public
  public final MyService service;
  public BatteryManager batteryManager;
  public int stateFlags;
  public int stateCount;
  public int stateIndex;

  // suspension result and state label
  public Object result;
  public int label;

  // constructor
  public ServiceBatteryContinuation(MyService myService, c1.d_2 completion)
  {
    super(completion);
    service = myService;
  }

  @Override public final Object j(Object suspendResult)
  {
    result = suspendResult;
    // The OR leaves the label's lower 31 bits unchanged and only adds the top bit.
    label |= 0x80000000;
    return MyService.monitorBattery(service, this);
  }
}
