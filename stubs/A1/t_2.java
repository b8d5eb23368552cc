// Stands for okhttp3.OkHttpClient, built from the builder's timeouts.
package A1;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class t_2 extends OkHttpClient {
    public t_2(s_2 builder) {
        super(new OkHttpClient.Builder()
                .connectTimeout(builder.s, TimeUnit.MILLISECONDS)
                .readTimeout(builder.t, TimeUnit.MILLISECONDS));
    }
}
