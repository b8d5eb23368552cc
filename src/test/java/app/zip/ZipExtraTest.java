/*
 * Feeds hand-built ZIP extra fields through ZipExtraReader, using a Zip64ExtraParser that writes
 * into holder objects, then checks the holders or the IOException message. The zip64 record is
 * header id 1 followed by little-endian 8-byte values. The NTFS record is id 10, with four
 * reserved bytes and then tagged attributes. seen, the sizes, the offset and the times persist
 * across reads within one test, so each test resets whatever the next read depends on.
 */
package app.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import fs.BufferedByteSource;
import lang.BooleanHolder;
import lang.LongHolder;
import lang.ObjectHolder;
import okio.Buffer;

public class ZipExtraTest {
    /**
     * A size or offset holding this value is one that the zip64 record supplies; the others are
     * left untouched.
     */
    private static final long MARKED = 0xFFFFFFFFL;
    private final BooleanHolder seen = new BooleanHolder();
    private final LongHolder uncompressed = new LongHolder();
    private final LongHolder compressed = new LongHolder();
    private final LongHolder offset = new LongHolder();
    private final ObjectHolder mtime = new ObjectHolder();
    private final ObjectHolder atime = new ObjectHolder();
    private final ObjectHolder ctime = new ObjectHolder();

    private void read(Buffer extra) throws Throwable {
        BufferedByteSource input = new BufferedByteSource(extra);
        ZipExtraReader.readExtra(input, (int) extra.size(), new Zip64ExtraParser(seen, 8, uncompressed, input, compressed, offset, mtime, atime, ctime));
    }

    private static Buffer zip64(long... values) {
        Buffer b = new Buffer().writeShortLe(1).writeShortLe(values.length * 8);
        for (long v : values) {
            b.writeLongLe(v);
        }
        return b;
    }

    private static Buffer ntfs(int attributeSize) {
        // The data size counts the reserved int, the six bytes of the tag-2 attribute written
        // first, and the tag-1 header, so ntfs(24) gives 38.
        Buffer b = new Buffer().writeShortLe(10).writeShortLe(4 + 6 + 4 + attributeSize).writeIntLe(0);
        b.writeShortLe(2).writeShortLe(2).writeShortLe(0xABCD).writeShortLe(1).writeShortLe(attributeSize);
        for (int i = 0; i < attributeSize / 8; i++) {
            // Writes times 100, 101 and 102 in order, which are read back as mtime, atime and
            // ctime.
            b.writeLongLe(100 + i);
        }
        return b;
    }

    private static Buffer both(Buffer first, Buffer second) throws IOException {
        first.writeAll(second);
        return first;
    }

    @Test
    public void readsEachMarkedFieldAndTheNtfsTimes() throws Throwable {
        uncompressed.value = MARKED;
        compressed.value = MARKED;
        offset.value = MARKED;
        read(both(zip64(1, 2, 3), ntfs(24)));
        assertEquals(1, uncompressed.value);
        assertEquals(2, compressed.value);
        assertEquals(3, offset.value);
        assertEquals(100L, mtime.value);
        assertEquals(101L, atime.value);
        assertEquals(102L, ctime.value);

        // only the compressed size marked: it takes the first long, the others keep their values
        seen.value = false;
        uncompressed.value = 5;
        compressed.value = MARKED;
        offset.value = 7;
        read(zip64(9));
        assertEquals(5, uncompressed.value);
        assertEquals(9, compressed.value);
        assertEquals(7, offset.value);
    }

    private String failure(org.junit.function.ThrowingRunnable reading) {
        return assertThrows(IOException.class, reading).getMessage();
    }

    @Test
    public void rejectsRepeatedAndShortRecords() {
        uncompressed.value = MARKED;
        assertEquals("bad zip: zip64 extra repeated", failure(() -> read(both(zip64(1), zip64(2)))));
        seen.value = false;
        // A declared length of 4 cannot hold the 8-byte uncompressed size. seen is still set, so
        // the flag is raised before the length check.
        assertEquals("bad zip: zip64 extra too short", failure(() -> read(new Buffer().writeShortLe(1).writeShortLe(4).writeIntLe(0))));
        assertTrue(seen.value);
        assertEquals("bad zip: NTFS extra attribute tag 0x0001 repeated", failure(() -> read(both(ntfs(24), ntfs(24)))));
        // Cleared so that the next failure comes from the size check rather than from tag 1
        // looking repeated.
        mtime.value = null;
        assertEquals("bad zip: NTFS extra attribute tag 0x0001 size != 24", failure(() -> read(ntfs(16))));
        // Only two data bytes follow, fewer than the four reserved ones.
        assertEquals("bad zip: NTFS extra too short", failure(() -> read(new Buffer().writeShortLe(10).writeShortLe(2).writeShortLe(0))));
    }
}
