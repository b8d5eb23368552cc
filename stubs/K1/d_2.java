// Stands for kotlin.ResultKt under the short name the code calls: b0 is throwOnFailure.
package K1;

public final class d_2 {
    private d_2() {
    }

    public static void b0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    // u is androidx.appcompat.content.res.AppCompatResources.getDrawable.
    public static android.graphics.drawable.Drawable u(android.content.Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
