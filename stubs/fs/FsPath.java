// Stands for okio.Path (final there): the path it holds.
package fs;

import okio.Path;

public final class FsPath {
    public final Path path;

    public FsPath(Path path) {
        this.path = path;
    }
}
