package app.battery;

/**
 * Three constants, MIN, MAX and NONE, in that ordinal order.
 */
public enum Limit {
    MIN, MAX, NONE
}
