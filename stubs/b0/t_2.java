// Stands for androidx.fragment.app.Fragment: x is onCreateView, H onViewCreated, C onPause, D()
// onStop, y onDestroyView (each called after the served method, so super is always called; the
// field D stands for mCalled), g getActivity, i getContext, m getString, P startActivity.
package b0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class t_2 extends Fragment {
    /**
     * D is never set here, whereas Fragment sets mCalled in each super callback.
     */
    public boolean D;

    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void H(View view) {
    }

    public void C() {
    }

    public void D() {
    }

    public void y() {
    }

    /**
     * savedInstanceState is not passed on to x.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        H(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        C();
    }

    @Override
    public void onStop() {
        super.onStop();
        D();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        y();
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    public final Context i() {
        return getContext();
    }

    public final String m(int resId) {
        return getString(resId);
    }

    public final void P(Intent intent) {
        startActivity(intent);
    }
}
