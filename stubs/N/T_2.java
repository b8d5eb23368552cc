// Stands for androidx.core.view.ViewCompat: f is performReceiveContent.
package N;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class T_2 {
    private T_2() {
    }

    public static f_2 f(View view, f_2 payload) {
        ContentInfoCompat remaining = ViewCompat.performReceiveContent(view, payload.info);
        return remaining == null ? null : new f_2(remaining);
    }
}
