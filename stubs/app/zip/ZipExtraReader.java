// Stands for okio's private extra-field loop (okio.internal.ZipFilesKt.readExtra), reached by reflection.
package app.zip;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import fs.ByteSource;
import okio.BufferedSource;

final class ZipExtraReader {
    private ZipExtraReader() {
    }

    static void readExtra(ByteSource input, int extraSize, kotlin.jvm.functions.Function2<Object, Object, Object> block) throws Throwable {
        Method readExtra = okio.internal.ZipFilesKt.class.getDeclaredMethod("readExtra", BufferedSource.class, int.class, kotlin.jvm.functions.Function2.class);
        readExtra.setAccessible(true);
        try {
            readExtra.invoke(null, input.source, extraSize, block);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
