/*
 * Holds one list entry as text fields plus a numeric version, with value equality over all seven
 * fields, so two entries match only when every field matches. hashCode folds the same seven
 * fields, so equal objects hash alike.
 */
package app.update;

// Data object for an app entry in the list.
public final class AppInfo {

    public String name;
    public long versionCode;
    public String versionFilename;
    public String versionInfo;
    public String downloadUrl;
    public String versionIcon;
    public String versionPicture;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) obj;
        // Fields are compared in declaration order and the first mismatch returns false;
        // versionCode is a primitive, so it is compared with != directly.
        if (!l1.e.a(this.name, other.name)) {
            return false;
        }
        if (this.versionCode != other.versionCode) {
            return false;
        }
        if (!l1.e.a(this.versionFilename, other.versionFilename)) {
            return false;
        }
        if (!l1.e.a(this.versionInfo, other.versionInfo)) {
            return false;
        }
        if (!l1.e.a(this.downloadUrl, other.downloadUrl)) {
            return false;
        }
        if (!l1.e.a(this.versionIcon, other.versionIcon)) {
            return false;
        }
        if (!l1.e.a(this.versionPicture, other.versionPicture)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step is previous*31 plus the next field's hash, and int overflow simply wraps.
        // Every String field must be non-null here because hashCode is called on it directly.
        // Example: versionCode 5 gives Long.hashCode 5, so result2 = hash(name)*31 + 5.
        int result = this.name.hashCode();
        int result2 = (result * 31) + Long.hashCode(this.versionCode);
        int result3 = (result2 * 31) + this.versionFilename.hashCode();
        int result4 = (result3 * 31) + this.versionInfo.hashCode();
        int result5 = (result4 * 31) + this.downloadUrl.hashCode();
        int result6 = (result5 * 31) + this.versionIcon.hashCode();
        int result7 = (result6 * 31) + this.versionPicture.hashCode();
        return result7;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output uses snake_case labels after a fixed prefix, e.g. OtherAppDataInfo(name=A,
        // version_code=5, ...).
        sb.append("OtherAppDataInfo(name=");
        sb.append(this.name);
        sb.append(", version_code=");
        sb.append(this.versionCode);
        sb.append(", version_filename=");
        sb.append(this.versionFilename);
        sb.append(", version_info=");
        sb.append(this.versionInfo);
        sb.append(", download_url=");
        sb.append(this.downloadUrl);
        sb.append(", version_icon=");
        sb.append(this.versionIcon);
        sb.append(", version_picture=");
        sb.append(this.versionPicture);
        sb.append(")");
        String sbString = sb.toString();
        return sbString;
    }
}
