// Stands for okio.BufferedSource under a second name (see ByteSource).
package fs;

import okio.BufferedSource;

public class BufferedByteSource extends ByteSource {
    public BufferedByteSource(BufferedSource source) {
        super(source);
    }
}
