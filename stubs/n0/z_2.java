// Stands for androidx.recyclerview.widget.RecyclerView.Adapter: a() is getItemCount, c
// onBindViewHolder, d onCreateViewHolder; the field a stands for its observers, whose b() is
// notifyDataSetChanged.
package n0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class z_2 extends RecyclerView.Adapter<Y_2> {
    public final Observers a = new Observers();

    public final class Observers {
        public void b() {
            notifyDataSetChanged();
        }
    }

    public abstract int a();

    public abstract void c(Y_2 holder, int position);

    public abstract Y_2 d(ViewGroup parent);

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public void onBindViewHolder(Y_2 holder, int position) {
        c(holder, position);
    }

    @Override
    public Y_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return d(parent);
    }
}
