package app.battery;

/**
 * Fixed table of thirteen int identifiers, read by index 0 through 12.
 */
public abstract class IconIds {
    public static final int[] iconIds = {2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520,
            2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527};
}
