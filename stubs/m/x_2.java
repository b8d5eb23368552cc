// Stands for androidx.appcompat.widget.AppCompatDrawableManager: a() is get(), field a the manager
// the code looks drawables up in, f its package-private getDrawable(context, id, failIfNotKnown).
package m;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import java.lang.reflect.Method;

public final class x_2 {
    private static final x_2 INSTANCE = new x_2();
    public final x_2 a = this;

    public static x_2 a() {
        return INSTANCE;
    }

    public Drawable f(Context context, int resId, boolean failIfNotKnown) {
        try {
            Method getDrawable = AppCompatDrawableManager.class.getDeclaredMethod("getDrawable", Context.class, int.class, boolean.class);
            getDrawable.setAccessible(true);
            return (Drawable) getDrawable.invoke(AppCompatDrawableManager.get(), context, resId, failIfNotKnown);
        } catch (ReflectiveOperationException e) {
            // A failed reflective lookup throws IllegalStateException here, which
            // AppCompatDrawableManager itself does not throw.
            throw new IllegalStateException(e);
        }
    }
}
