package app.battery;

/// shared battery service state
public abstract class BatteryStateHolder
{
  // shared state source
  public static final DownloadCompleteReceiver stateSource = new DownloadCompleteReceiver();

  // battery state last update
  public static long lastUpdate;
}
