/*
 * A callback that starts a fresh thread each time g is invoked, running the refresh task for its
 * target, and then returns Y0.i.c. Kind 0 runs the history fragment's startCollecting, and any
 * other kind runs the main fragment's updateTimeText.
 */
package app.ui;

import b0.t_2;

import midera.app.mybatteryok.fragment.HistoryFragment;
import midera.app.mybatteryok.fragment.MainFragment;

public final class FragmentStarter implements k1.l_2 {
    public final int kind;
    public final t_2 target;

    public FragmentStarter(int kind, t_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object g(Object value) {
        int kind = this.kind;
        t_2 target = this.target;
        switch (kind) {
            case 0:
                // The target is cast to the fragment type this kind expects, so a mismatched pair
                // throws ClassCastException before any thread starts.
                new Thread(new HistoryRefreshTask((HistoryFragment) target, 1)).start();
                break;
            default:
                new Thread(new MainRefreshTask((MainFragment) target, 1)).start();
                break;
        }
        return Y0.i.c;
    }
}
