// Stands for androidx.fragment.app.DialogFragment: x is onCreateView, H onViewCreated, F onStart,
// y onDestroyView (each called after the served method, so super is always called), field f0
// getDialog(), field a0 the cancelable flag (setCancelable), Q and closeWithoutAction
// dismiss, g and activity() getActivity, context() getContext, l getResources, m getString,
// currentDialog getDialog().
package b0;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class p_2 extends DialogFragment {
    /**
     * f0 is refreshed only in onCreateView, onStart and onDestroyView, whereas getDialog() always
     * returns the current dialog.
     */
    public Dialog f0;
    public boolean a0 = true;

    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void H(View view) {
    }

    public void F() {
    }

    public void y() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f0 = getDialog();
        return x(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        H(view);
        setCancelable(a0);
    }

    @Override
    public void onStart() {
        super.onStart();
        f0 = getDialog();
        F();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f0 = getDialog();
        y();
    }

    /**
     * Both flags are ignored: dismiss() always runs, never DialogFragment's
     * dismissAllowingStateLoss path.
     */
    public final void Q(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }

    public final void closeWithoutAction(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    public final FragmentActivity activity() {
        return g();
    }

    public final Context context() {
        return getContext();
    }

    public final Resources l() {
        return getResources();
    }

    public final String m(int resId) {
        return getString(resId);
    }

    public final Dialog getCurrentDialog() {
        return getDialog();
    }
}
