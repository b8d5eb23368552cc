// Stands for kotlin.coroutines.CoroutineContext.plus: combine(a, b) is a + b.
package util;

import jobs.JobContext;
import kotlin.coroutines.CoroutineContext;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static JobContext combine(CoroutineContext first, CoroutineContext second) {
        return new JobContext(first.plus(second));
    }
}
