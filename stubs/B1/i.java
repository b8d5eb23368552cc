// Stands for okhttp3.internal.Util.checkDuration: b(unit) is the timeout of the calls (folded in by
// the compiler; OkHttp's default of 10) in milliseconds.
package B1;

import java.util.concurrent.TimeUnit;

public final class i {
    private i() {
    }

    /**
     * The duration is fixed at 10, so SECONDS gives 10000.
     */
    public static int b(TimeUnit unit) {
        return okhttp3.internal.Util.checkDuration("timeout", 10, unit);
    }
}
