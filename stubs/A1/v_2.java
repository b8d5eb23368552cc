// Stands for okhttp3.Request.Builder: h is url.
package A1;

import okhttp3.Request;

public final class v_2 extends Request.Builder {
    public v_2(int unused) {
    }

    public void h(String url) {
        url(url);
    }
}
