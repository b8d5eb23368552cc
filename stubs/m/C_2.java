// Stands for android.view.View as XGQBatteryView's base: the 3-argument constructor; it draws in onDraw.
package m;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class C_2 extends View {
    public C_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
