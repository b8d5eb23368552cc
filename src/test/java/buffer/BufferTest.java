/*
 * Checks the version counting and null handling of StateHolder, and the index-based copy done by
 * RingBuffer.grow.
 */
package buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import core.Constants;

public class BufferTest {
    @Test
    public void stateHolderStoresNullAsTheSentinelAndCountsVersions() {
        StateHolder holder = new StateHolder("a");
        holder.setValue(null);
        assertSame(Constants.nullValue, StateHolder.stateUpdater.get(holder));
        assertNull(holder.getValue());
        // Storing null bumps the version by 2, and storing the same value again leaves it
        // unchanged.
        assertEquals(2, holder.version);
        holder.setValue(null);
        assertEquals(2, holder.version);
        holder.setValue("b");
        assertEquals("b", holder.getValue());
        assertEquals(4, holder.version);
        // an update already running (odd version) only gets 2 added
        holder.version = 5;
        holder.setValue("c");
        assertEquals(7, holder.version);
    }

    @Test
    public void ringBufferGrowUnwrapsByIndexAndRejectsABadSize() {
        RingBuffer ring = new RingBuffer(4, 0, 0);
        ring.headIndex = 2;
        ring.tailIndex = 6;
        // Indexes 2 to 5 sit at slots index mod 4 (a, b, c, d) and land at index mod 8, which is
        // slots 2 to 5 of the new array.
        Object[] grown = ring.grow(new Object[]{"c", "d", "a", "b"}, 4, 8);
        assertArrayEquals(new Object[]{null, null, "a", "b", "c", "d", null, null}, grown);
        assertSame(grown, ring.buffer);
        // A new size of 0 throws instead of copying.
        assertThrows(IllegalStateException.class, () -> ring.grow(grown, 4, 0));
    }
}
