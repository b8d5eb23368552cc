// Stands for androidx.appcompat.content.res.AppCompatResources under its short name: x is
// getColorStateList.
package K1;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.appcompat.content.res.AppCompatResources;

public final class l_2 {
    private l_2() {
    }

    public static ColorStateList x(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
