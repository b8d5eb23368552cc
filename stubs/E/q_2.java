// Stands for androidx.core.content.res.ResourcesCompat: b is getFont, whose font load is an XML
// request (true) that is not cache-only (false).
package E;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import androidx.core.content.res.ResourcesCompat;

public final class q_2 {
    private q_2() {
    }

    public static Typeface b(Context context, int id, TypedValue value, int style, m.V_2 fontCallback,
            boolean isXmlRequest, boolean isCachedOnly) {
        return ResourcesCompat.getFont(context, id, value, style, fontCallback);
    }
}
