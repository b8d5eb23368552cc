// Stands for okhttp3.Request, built by its builder.
package A1;

import okhttp3.Request;

public final class w_2 {
    public final Request request;

    public w_2(v_2 builder) {
        request = builder.build();
    }
}
