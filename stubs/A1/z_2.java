// Stands for okhttp3.Response: o is isSuccessful, g the body (g.o() string, g.n().A() its source's
// inputStream).
package A1;

import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class z_2 {
    public final boolean o;
    public final Body g;

    public z_2(Response response) {
        o = response.isSuccessful();
        g = new Body(response.body());
    }

    public static final class Body {
        private final ResponseBody body;

        Body(ResponseBody body) {
            this.body = body;
        }

        public String o() throws java.io.IOException {
            return body.string();
        }

        public Source n() {
            return new Source(body.source());
        }
    }

    public static final class Source {
        private final BufferedSource source;

        Source(BufferedSource source) {
            this.source = source;
        }

        public InputStream A() {
            return source.inputStream();
        }
    }
}
