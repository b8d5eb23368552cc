// Stands for androidx.fragment.app.Fragment (b0.t_2) under another name: the two-argument
// onCreateView is onCreateView; the field called stands for mCalled.
package base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends b0.t_2 {
    /**
     * called is never set, unlike Fragment's mCalled.
     */
    public boolean called;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }
}
