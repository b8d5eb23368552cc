/*
 * Calls startCollecting on its history fragment on whatever thread runs it; both switch branches
 * make the same call, so kind has no effect.
 */
package app.ui;

import midera.app.mybatteryok.fragment.HistoryFragment;

public final class HistoryRefreshTask implements Runnable {
    public final int kind;
    public final HistoryFragment fragment;

    public HistoryRefreshTask(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        this.fragment = historyFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                fragment.startCollecting();
                break;
            default:
                this.fragment.startCollecting();
                break;
        }
    }
}
