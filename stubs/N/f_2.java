// Stands for androidx.core.view.ContentInfoCompat (final there): the payload it holds.
package N;

import androidx.core.view.ContentInfoCompat;

public final class f_2 {
    public final ContentInfoCompat info;

    public f_2(ContentInfoCompat info) {
        this.info = info;
    }
}
