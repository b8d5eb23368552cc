// Stands for the InputConnectionCompat.OnCommitContentListener androidx makes for a view: a is that view.
package B1;

import android.view.View;

public final class g_2 {
    public final View a;

    public g_2(View view) {
        a = view;
    }
}
