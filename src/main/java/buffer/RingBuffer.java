/*
 * Holds an Object array addressed by long head and tail counters, each masked with the array
 * length minus one, so array lengths must be powers of two for the masks to wrap correctly.
 */
package buffer;

import core.Constants;

public final class RingBuffer extends Constants {
    public final int capacity;
    public long headIndex;
    public long tailIndex;
    public Object[] buffer;
    public int size;

    public RingBuffer(int capacity, int head, int tail) {
        this.capacity = capacity;
    }

    public final long minIndex() {
        return Math.min(tailIndex, headIndex);
    }

    /**
     * Throws when gapStart is not positive, otherwise installs a new array of gapStart slots and
     * copies n elements starting at the smaller counter; e.g. index 6 reads old slot 6&3=2 of a
     * 4-slot array and writes new slot 6&7=6 of an 8-slot one. A null source just returns the
     * empty array.
     */
    public final Object[] grow(Object[] elements, int n, int gapStart) {

        if (gapStart <= 0) {
            throw new IllegalStateException("Buffer size overflow".toString());
        }
        Object[] newElements = new Object[gapStart];
        buffer = newElements;

        if (elements == null) {
            return newElements;
        }
        long head = minIndex();
        for (int i = 0; i < n; i++) {
            long index = head + (long) i;
            newElements[(int) index & (newElements.length - 1)] = elements[((int) index) & (elements.length - 1)];
        }
        return newElements;
    }
}
