/*
 * Rebuilds a chart view for a new width while keeping its current height. It allocates three
 * ARGB_8888 layer bitmaps, works out the plot origin and size from the measured label text, and
 * fills the tick segments. Then it redraws every layer. All of this state lives in fields of the
 * view, and each draw step reads those fields, so the geometry has to be set before the first draw
 * call.
 */
package resize;

import android.graphics.Bitmap;

import midera.app.mybatteryok.component.XGQChartSurfaceView;

/**
 * Fits a chart to a new surface width: new layer bitmaps, plot area, sample step and the 25 hour
 * ticks of the time axis, then draws every layer again.
 */
public final class ResizeTask implements Runnable {
    public final int kind;
    public final int width;
    public final XGQChartSurfaceView view;

    public ResizeTask(XGQChartSurfaceView view, int width, int kind) {
        this.kind = kind;
        this.width = width;
        this.view = view;
    }

    @Override
    public final void run() {
        XGQChartSurfaceView view = this.view;
        int width = this.width;
        int height = view.getHeight();
        view.axisBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.curveBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.cursorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Half a time label fits left and right of the plot, as the outer x labels are centred on
        // its edges; the cursor time sits above it and the x labels below it.
        float textWidth = view.textBounds.width();
        float textHeight = view.textBounds.height();
        view.originX = textWidth / 2 + 10F;
        view.originY = textHeight + 20F;
        // Margins come off both sides: a label 40 px wide gives originX 30, so a 1000 px surface
        // leaves a 940 px plot.
        view.plotWidth = width - 2 * view.originX;
        view.plotHeight = height - view.originY - textHeight - 15F;
        // The whole ring buffer spans the plot width.
        view.stepWidth = view.plotWidth / view.capacity;
        // Ticks rise from the bottom edge, every sixth one twice as long.
        float[] points = view.curvePoints;
        for (int i = 0; i < 25; i++) {
            // Ticks run from 0 to plotWidth inclusive, with 24 gaps, so a 940 px plot puts one
            // every 39.17 px. Each tick uses four floats (x0, y0, x1, y1), so curvePoints must
            // hold at least 100.
            float x = view.plotWidth * i / 24;
            points[i * 4] = x;
            points[i * 4 + 1] = view.plotHeight;
            points[i * 4 + 2] = x;
            points[i * 4 + 3] = view.plotHeight - (i % 6 == 0 ? 40F : 20F);
        }
        XGQChartSurfaceView.invokeRefreshAxes(view);
        view.layoutXLabels();
        view.drawCurve();
        view.updateCursor();
        view.drawCursor();
        view.drawFrame();
    }
}
