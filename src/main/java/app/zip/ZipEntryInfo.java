/*
 * Summary of one zip entry, keeping its path, both sizes, compression method, modification time
 * and an initially empty list of extras; of the constructor's fourteen arguments, only those five
 * values are stored.
 */
package app.zip;

import java.util.ArrayList;

import fs.FsPath;

public final class ZipEntryInfo {
    public final FsPath file;
    public final long size;
    public final long compressedSize;
    public final int method;
    public final long lastModified;
    public final ArrayList extras;

    // set bits of defaultConstructorMarker mark arguments left at their defaults
    public ZipEntryInfo(FsPath file, boolean isDirectory, String comment, long crc, long size, long compressedSize, int method, long lastModified, int possibleVersionNeeded, int possibleVersionMadeBy, Long addMore, Long addLocalOffset, Long addFileOffset, int defaultConstructorMarker) {
        this.file = file;
        // E.g. a marker of 48 (16 + 32) makes both size and compressedSize -1, while method and
        // lastModified keep the passed values.
        this.size = (defaultConstructorMarker & 16) != 0 ? -1L : size;
        this.compressedSize = (defaultConstructorMarker & 32) != 0 ? -1L : compressedSize;
        this.method = (defaultConstructorMarker & 64) == 0 ? method : -1;
        this.lastModified = (defaultConstructorMarker & 128) == 0 ? lastModified : -1L;
        this.extras = new ArrayList();
    }
}
