/*
 * A single callback that takes no argument and returns nothing.
 */
package listeners;

/**
 * Told by CommandReceiver, for any kind but 0, that a broadcast arrived.
 */
public interface ChangeHandler {
    void handleChange();
}
