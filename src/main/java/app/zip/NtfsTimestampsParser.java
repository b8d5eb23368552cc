/*
 * Callback given each attribute tag and size inside an NTFS extra field. Tag 1 may appear once,
 * with exactly 24 bytes, and supplies three little-endian 64-bit values read into the mtime, atime
 * and ctime holders in that order. Any other tag reads nothing and returns unit. The holders are
 * shared with the caller, so results land there rather than in a return value.
 */
package app.zip;

import java.io.IOException;

import core.UnitResult;
import fs.ByteSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import lang.ObjectHolder;

public final class NtfsTimestampsParser extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final ObjectHolder mtime;
    public final ByteSource input;
    public final ObjectHolder atime;
    public final ObjectHolder ctime;

    public NtfsTimestampsParser(final ObjectHolder mtime, final ByteSource input, final ObjectHolder atime, final ObjectHolder ctime) {
        super(2);
        this.mtime = mtime;
        this.input = input;
        this.atime = atime;
        this.ctime = ctime;
    }

    @Override
    public final Object invoke(Object tagValue, Object sizeValue) {
        try {
            int tag = ((Number) tagValue).intValue();
            long size = ((Number) sizeValue).longValue();
            if (tag == 1) {
                ObjectHolder mtime = this.mtime;
                // A non-null mtime means tag 1 was already handled for these holders.
                if (mtime.value != null) {
                    throw new IOException("bad zip: NTFS extra attribute tag 0x0001 repeated");
                }
                // 24 bytes is three 8-byte values.
                if (size != 24L) {
                    throw new IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                }
                ByteSource input = this.input;
                mtime.value = input.readLongLe();
                atime.value = input.readLongLe();
                ctime.value = input.readLongLe();
            }
            return UnitResult.INSTANCE;
        } catch (Throwable thrown) {
            // Passes the IOException out unchanged even though invoke declares no checked
            // exceptions.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
