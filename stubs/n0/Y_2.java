// Stands for androidx.recyclerview.widget.RecyclerView.ViewHolder: a is itemView.
package n0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_2 extends RecyclerView.ViewHolder {
    public final View a;

    public Y_2(View itemView) {
        super(itemView);
        a = itemView;
    }
}
