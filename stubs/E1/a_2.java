// AppListDialog's binding: TaggedHolder's (rootView, recyclerView, button, progressBar) form under
// the called name, its recycler view (first) as b, button (second) as c and progress bar (third) as d.
package E1;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class a_2 extends app.state.TaggedHolder {
    public final Object b;
    public final Object c;
    public final Object d;

    public a_2(NestedScrollView rootView, RecyclerView recyclerView, Button button, ProgressBar progressBar) {
        super(rootView, recyclerView, button, progressBar);
        b = first;
        c = second;
        d = third;
    }
}
