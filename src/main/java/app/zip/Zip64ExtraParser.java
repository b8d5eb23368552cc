/*
 * Callback given each extra-field tag and size of a zip entry. Tag 1, the zip64 field, may occur
 * once and must hold at least minLength bytes; it replaces each placeholder size or offset with
 * the next little-endian 64-bit value. Tag 10 skips 4 bytes and walks the rest as NTFS attributes
 * through NtfsTimestampsParser, on the same input and timestamp holders. Other tags read nothing
 * here, and all results go into holders shared with the caller.
 */
package app.zip;

import java.io.IOException;

import core.UnitResult;
import fs.BufferedByteSource;
import fs.ByteSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import lang.BooleanHolder;
import lang.LongHolder;
import lang.ObjectHolder;

public final class Zip64ExtraParser extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final BooleanHolder state;
    public final long minLength;
    public final LongHolder uncompressedSize;
    public final ByteSource input;
    public final LongHolder compressedSize;
    public final LongHolder localOffset;
    public final ObjectHolder mtime;
    public final ObjectHolder atime;
    public final ObjectHolder ctime;

    public Zip64ExtraParser(final BooleanHolder state, final long minLength, final LongHolder uncompressedSize, final BufferedByteSource input, final LongHolder compressedSize, final LongHolder localOffset, final ObjectHolder mtime, final ObjectHolder atime, final ObjectHolder ctime) {
        super(2);
        this.state = state;
        this.minLength = minLength;
        this.uncompressedSize = uncompressedSize;
        this.input = input;
        this.compressedSize = compressedSize;
        this.localOffset = localOffset;
        this.mtime = mtime;
        this.atime = atime;
        this.ctime = ctime;
    }

    @Override
    public final Object invoke(Object tagValue, Object sizeValue) {
        try {
            int tag = ((Number) tagValue).intValue();
            long size = ((Number) sizeValue).longValue();
            ByteSource input = this.input;
            if (tag != 1) {
                if (tag == 10) {
                    // The NTFS field begins with 4 bytes before its attributes, so fewer than 4
                    // cannot be valid.
                    if (size < 4L) {
                        throw new IOException("bad zip: NTFS extra too short");
                    }
                    input.skip(4L);
                    // size - 4 is cast to int, so the attribute area is assumed to fit in an int.
                    ZipExtraReader.readExtra(input, (int) (size - 4L), new NtfsTimestampsParser(mtime, input, atime, ctime));
                }
            } else {
                BooleanHolder state = this.state;
                if (state.value) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                // Set before any reading, so a later tag 1 for the same entry throws.
                state.value = true;
                if (size < minLength) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                // 0xFFFFFFFF marks a value that is stored in the zip64 extra
                long uncompressed = uncompressedSize.value;
                // The order is fixed: uncompressed, then compressed, then local offset, and only
                // marked ones consume 8 bytes; e.g. with uncompressed and offset marked and
                // compressed 1000, the first long goes to uncompressedSize, the second to
                // localOffset, and compressedSize stays 1000.
                uncompressedSize.value = uncompressed == 4294967295L ? input.readLongLe() : uncompressed;
                long compressed = compressedSize.value;
                compressedSize.value = compressed == 4294967295L ? input.readLongLe() : compressed;
                localOffset.value = localOffset.value == 4294967295L ? input.readLongLe() : localOffset.value;
            }
            return UnitResult.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
