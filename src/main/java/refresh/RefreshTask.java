/*
 * A Runnable whose fixed kind picks which chart update to run before a final drawFrame that every
 * kind shares. Kinds 1 and 2 differ only in which axis refresh they call.
 */
package refresh;

import midera.app.mybatteryok.component.XGQChartSurfaceView;

/**
 * Redraws part of a chart off the UI thread. kind 0 moves the cursor, kind 1 follows a new float
 * range, kind 2 a new int range, kind 3 a new highlight with its head index and sample count.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final XGQChartSurfaceView view;

    public RefreshTask(XGQChartSurfaceView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        XGQChartSurfaceView view = this.view;
        switch (this.kind) {
            case 0:
                // The cursor kind redraws only the cursor, not the curve.
                view.updateCursor();
                view.drawCursor();
                break;
            case 1:
                XGQChartSurfaceView.invokeRefreshAxes(view);
                view.drawCurve();
                break;
            case 2:
                XGQChartSurfaceView.invokeRefreshAxesAgain(view);
                view.drawCurve();
                break;
            // Kind 3 and any other kind outside 0 to 2 take this branch.
            default:
                // setHighlight passes the newest slot and the number of samples to show.
                view.headIndex = view.highlightStart;
                view.count = view.highlightEnd;
                view.layoutXLabels();
                view.drawCurve();
                break;
        }
        // Runs after every case, so each kind ends with drawFrame.
        view.drawFrame();
    }
}
