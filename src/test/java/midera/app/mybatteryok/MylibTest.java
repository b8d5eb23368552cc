/*
 * Checks Mylib's ring-buffer scans on an 8-slot buffer: the max and min over the newest samples,
 * and the top of the latest falling run of percent values.
 */
package midera.app.mybatteryok;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// In Robolectric's class loader, as the screens load the library there and a JVM loads it in one only.
@RunWith(RobolectricTestRunner.class)
public class MylibTest {
    private static final int CAPACITY = 8;

    @Test
    public void calcMaxMinIntScansBackAcrossSlotZero() {
        int[] values = {50, 10, 40, 0, 0, 0, 90, 30};
        int head = 2;
        int[] result = {values[head], values[head]};
        int[] indexes = {head, 0, head, 0};
        // The head is the newest slot, and the scan goes back count minus one slots, wrapping from
        // 0 to 7. Seeds are replaced only by strictly larger or smaller values. Here slots 1, 0, 7
        // and 6 give max 90 at slot 6, four steps back, and min 10 at slot 1, one step back.
        Mylib.instance.calcMaxMinInt(values, CAPACITY, head, 5, result, indexes);
        assertArrayEquals(new int[]{90, 10}, result);
        assertArrayEquals(new int[]{6, 4, 1, 1}, indexes);
    }

    @Test
    public void calcMaxMinIntCountsOneAndTwoAndEqualValues() {
        int[] values = {5, 7, 7, 7, 0, 0, 0, 0};
        int[] result = {7, 7};
        int[] indexes = {3, 0, 3, 0};
        Mylib.instance.calcMaxMinInt(values, CAPACITY, 3, 1, result, indexes);
        assertArrayEquals(new int[]{3, 0, 3, 0}, indexes);
        Mylib.instance.calcMaxMinInt(values, CAPACITY, 3, 3, result, indexes);
        assertArrayEquals(new int[]{7, 7}, result);
        assertArrayEquals(new int[]{3, 0, 3, 0}, indexes);
        // The seeds are kept from the previous call: slot 1's 7 does not beat the seeded 7 at slot
        // 3, while 5 at slot 0 becomes the minimum, one step back.
        Mylib.instance.calcMaxMinInt(values, CAPACITY, 1, 2, result, indexes);
        assertArrayEquals(new int[]{7, 5}, result);
        assertArrayEquals(new int[]{3, 0, 0, 1}, indexes);
    }

    @Test
    public void calcMaxMinFloatScansBackAcrossSlotZero() {
        float[] values = {1.5f, -2f, 0f, 0f, 0f, 0f, 0f, 3f};
        float[] result = {-2f, -2f};
        int[] indexes = {1, 0, 1, 0};
        Mylib.instance.calcMaxMinFloat(values, CAPACITY, 1, 3, result, indexes);
        assertArrayEquals(new float[]{3f, -2f}, result, 0f);
        assertArrayEquals(new int[]{7, 2, 1, 0}, indexes);
    }

    @Test
    public void calcRecentMaxPercentFollowsTheFallingRunAndStopsWhereItRose() {
        // oldest to newest across slot 0: 60 (slot 5), 95, 95, 92, 90, 88 (slot 2)
        int[] values = {92, 90, 88, 0, 0, 60, 95, 95};
        int[] result = {88, 2};
        // Going back from the head while values do not drop, the scan reaches 95 at slot 7, keeps
        // it over the equal 95 at slot 6, and stops at 60.
        Mylib.instance.calcRecentMaxPercent(values, CAPACITY, 2, 6, result);
        assertArrayEquals(new int[]{95, 7}, result);

        int[] rising = {80, 85, 0, 0, 0, 0, 0, 0};
        result = new int[]{85, 1};
        // The older 80 is lower than the head's 85, so the result stays at slot 1.
        Mylib.instance.calcRecentMaxPercent(rising, CAPACITY, 1, 2, result);
        assertArrayEquals(new int[]{85, 1}, result);
    }
}
