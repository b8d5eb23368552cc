// Stands for okhttp3.OkHttpClient.Builder: s and t are its connect and read timeouts in
// milliseconds.
package A1;

public final class s_2 {
    /**
     * s and t start at 0, which OkHttp reads as no timeout, unlike the builder's 10-second
     * defaults.
     */
    public int s;
    public int t;
}
