/*
 * Callback told of a new level value for the slot at index.
 */
package app.battery;

public interface ChangeListener {
    abstract public void onChanged(int index, int newLevel);
}
