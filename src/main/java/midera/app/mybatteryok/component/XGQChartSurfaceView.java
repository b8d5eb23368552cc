/*
 * Draws a time-series chart on a SurfaceView from ring buffers of samples. The chart is built from
 * three transparent offscreen bitmaps (axis, curve, cursor), which drawFrame paints over a gray
 * background. Range setters, highlight updates, touch events and surface size changes store their
 * inputs in the public fields, then start RefreshTask or ResizeTask on a new thread. computeScale
 * must run before layoutYAxis and drawAxis, and updateCursor before drawCursor, because each later
 * step reads arrays the earlier one fills. surfaceDestroyed clears the running flag and the bitmap
 * fields, which drawFrame and drawCurve check while they draw.
 */
package midera.app.mybatteryok.component;

import app.battery.BatteryTracker;

import resize.ResizeTask;

import refresh.RefreshTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DateFormat;
import java.util.Locale;

/**
 * Samples live in parallel ring buffers of length capacity: headIndex is the newest slot and count
 * is how many slots hold data. Every layout and draw method walks backward from headIndex.
 */
public final class XGQChartSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int EMPTY_INDEX = 0;
    public final Paint axisPaint;
    public Bitmap axisBitmap;
    public final Paint curvePaint;
    public Bitmap curveBitmap;
    public final Paint gridPaint;
    public final Paint textPaint;
    public final Rect textBounds = new Rect();
    public final Paint cursorPaint;
    public Bitmap cursorBitmap;
    public final Paint pointPaint;
    public float stepWidth = 1F;
    public float yScale = 1.0F;
    public int capacity;
    /**
     * Value 1 selects intValues with the int range fields; any other value selects floatValues
     * with the float range fields.
     */
    public int dataType = 1;
    public long[] timestamps;
    public float[] floatValues;
    public int[] intValues;
    /**
     * Read in drawCurve as the ARGB colour of each sample's dot.
     */
    public int[] auxValues;
    public int headIndex;
    public int count;
    public int intScaleBase;
    public int intMin;
    public int intMax = 100;
    public float floatLow;
    public float floatBase;
    public float floatHigh = 100.0F;
    /**
     * Copies of the last range passed to the range setters, so an unchanged range starts no
     * thread. Their initial values match the live defaults.
     */
    public int lastScaleBase;
    public int lastIntMin;
    public int lastIntMax = 100;
    public float lastLow;
    public float lastBase;
    public float lastHigh = 100.0F;
    public int highlightStart;
    public int highlightEnd;
    public float originX;
    public float originY;
    public float plotWidth = 600.0F;
    public float plotHeight = 600.0F;
    public float pixelRange;
    public float touchDownX;
    public float cursorX = 200F;
    public int cursorIndex;
    /**
     * Six line segments of four floats each (x0, y0, x1, y1), in plot-local coordinates.
     */
    public final float[] axisLines = new float[24];
    public final String[] yLabels = new String[6];
    public final float[] yLabelX = new float[6];
    public final float[] yLabelY = new float[6];
    public final float[] gridLines = new float[24];
    public final float[] curvePoints = new float[100];
    public final String[] xLabels = new String[3];
    public final float[] xLabelX = new float[3];
    public final float[] xLabelY = new float[3];
    public final float[] cursorLine = new float[4];
    public String cursorValueText = "100";
    public final float[] cursorValuePos = new float[2];
    public String cursorTimeText = "00:00:00";
    public final float[] cursorTimePos = new float[2];
    public final float[] highlightPoints = new float[4];
    /**
     * Entries 0 and 2 are buffer indices whose values give the y positions. Entries 1 and 3 are
     * offsets back from the newest sample that give the x positions.
     */
    public int[] highlightIndices = new int[4];
    /**
     * Cleared by surfaceDestroyed so that a drawCurve loop on another thread stops early.
     */
    public volatile boolean running = true;

    /**
     * Labels start as "0" so drawText never receives null. textBounds is measured from the widest
     * expected time text at size 40 and later spaces the x labels below the plot.
     */
    public XGQChartSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        for (int i = 0; i < 6; i++) {
            this.yLabels[i] = "0";
        }
        for (int i = 0; i < 3; i++) {
            this.xLabels[i] = "0";
        }
        this.getHolder().addCallback(this);
        // -3 is PixelFormat.TRANSLUCENT, so the surface keeps an alpha channel.
        this.getHolder().setFormat(-3);
        Paint paint = new Paint();
        this.axisPaint = paint;
        paint.setColor(-16777216);
        paint.setStrokeWidth(5.0F);
        paint.setStyle(Style.STROKE);
        paint.setAntiAlias(true);
        Paint paint2 = new Paint();
        this.gridPaint = paint2;
        paint2.setColor(Color.argb(31, 255, 255, 255));
        paint2.setStrokeWidth(5.0F);
        paint2.setStyle(Style.STROKE);
        paint2.setAntiAlias(true);
        Paint paint3 = new Paint();
        this.curvePaint = paint3;
        paint3.setColor(-16776961);
        paint3.setStyle(Style.FILL);
        paint3.setStrokeWidth(5.0F);
        paint3.setAntiAlias(true);
        Paint paint4 = new Paint();
        this.textPaint = paint4;
        paint4.setColor(-16777216);
        paint4.setStyle(Style.FILL_AND_STROKE);
        paint4.setStrokeWidth(2.0F);
        paint4.setAntiAlias(true);
        paint4.setTextSize(40.0F);
        paint4.getTextBounds("00:00:00", 0, 8, this.textBounds);
        Paint paint5 = new Paint();
        this.cursorPaint = paint5;
        paint5.setColor(-256);
        paint5.setStrokeWidth(5.0F);
        paint5.setStyle(Style.STROKE);
        paint5.setAntiAlias(true);
        Paint paint6 = new Paint();
        this.pointPaint = paint6;
        paint6.setStrokeWidth(5.0F);
        paint6.setAntiAlias(true);
        paint6.setColor(-256);
        // With XOR, the dot and whatever is already in the layer clear each other where both are
        // opaque, so the dot stays visible over the cursor line and text.
        paint6.setXfermode(new PorterDuffXfermode(Mode.XOR));
        this.setClickable(true);
    }

    public static void invokeRefreshAxes(XGQChartSurfaceView view) {
        refreshAxes(view);
    }

    public static void invokeRefreshAxesAgain(XGQChartSurfaceView view) {
        refreshAxesAgain(view);
    }

    /**
     * The order is required: computeScale sets yScale and pixelRange, layoutYAxis reads them to
     * fill the line and label arrays, and drawAxis renders those arrays.
     */
    private static final void refreshAxes(XGQChartSurfaceView view) {
        view.computeScale();
        view.layoutYAxis();
        view.drawAxis();
    }

    private static final void refreshAxesAgain(XGQChartSurfaceView view) {
        view.computeScale();
        view.layoutYAxis();
        view.drawAxis();
    }

    // 环形缓冲区中相对 head 偏移 offset 的索引
    public static int wrapIndex(int head, int size, int offset) {
        // Adding size before the modulo keeps Java's signed % from going negative, which holds for
        // offsets down to -size. For example, head 2, size 10, offset -5 gives 7.
        return (offset >= 0) ? (head + offset) % size : (head + offset + size) % size;
    }

    public final void drawFrame() {
        // Drawing is allowed to continue after a previous surfaceDestroyed stopped it.
        running = true;
        Canvas canvas = this.getHolder().lockCanvas();
        if (canvas != null) {
            try {
                SurfaceHolder holder = this.getHolder();
                //noinspection SynchronizationOnLocalVariableOrMethodParameter
                synchronized (holder) {
                    // The layers are transparent, so the background is repainted each frame before
                    // they are stacked.
                    canvas.drawColor(-7829368);
                    // Each layer is read once, as surfaceDestroyed may clear it meanwhile.
                    Bitmap axis = axisBitmap, curve = curveBitmap, cursor = cursorBitmap;
                    if (axis != null)     canvas.drawBitmap(axis, 0f, 0f, null);
                    if (curve != null)    canvas.drawBitmap(curve, 0f, 0f, null);
                    if (cursor != null)   canvas.drawBitmap(cursor, 0f, 0f, null);
                }
            } finally {
                // Runs in finally so the canvas is posted and unlocked even if a draw call throws.
                this.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    public final void updateCursor() {
        final int total = count;
        if (total < 1) {
            return;
        }
        float x = cursorX;

        // 计算索引
        if (x > originX && x < originX + plotWidth) {
            // The newest sample sits at the right edge, so the index counts back from there. For
            // example, originX 100, plotWidth 600, stepWidth 6 and x 400 give (700-400)/6 = 50.
            cursorIndex = Math.min((int)((originX + plotWidth - x) / stepWidth), total - 1);
        } else if (x <= originX) {
            x                = originX;
            cursorX          = x;
            cursorIndex      = total - 1;
        } else if (x >= originX + plotWidth) {
            x                 = originX + plotWidth;
            cursorX          = x;
            cursorIndex      = 0;
        } else {
            // Reached only when x is NaN, since every comparison above is then false.
            cursorIndex      = (total - 1) / 2;
        }

        // 获取当前索引
        final int currentIndex;
        // cursorIndex is an offset back from the newest sample; it is converted here to a buffer
        // slot.
        currentIndex = wrapIndex(headIndex, capacity, - cursorIndex);

        float px = x - originX;          // 相对坐标
        // The coordinates are plot-local because drawCursor translates the canvas by originX and
        // originY.
        cursorLine[0] = px; cursorLine[1] = 0f; cursorLine[2] = px; cursorLine[3] = plotHeight;

        // ===== 当前值 =====
        if (1 == dataType) {
            cursorValueText = String.valueOf(intValues[currentIndex]);
        } else {
            cursorValueText = String.format("%.3f", floatValues[currentIndex]);
        }

        // ===== 当前时间 =====
        long t = timestamps[currentIndex];
        cursorTimeText = "";
        try {
            // If formatting throws, the time text stays empty rather than showing a stale value.
            cursorTimeText = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(t);
        } catch (Exception ignore) {}

        // ===== 设置文本和点位置 =====
        final float localX = cursorX - originX;
        if (dataType == 1) {
            // intMax maps to y 0 at the top of the plot, and y grows downward by yScale per unit.
            // This is the same mapping drawCurve uses, so the cursor dot lands on the curve.
            final float p = yScale * (intMax - intValues[currentIndex]);
            cursorValuePos[0] = localX;
            cursorValuePos[1] = p;
        } else {
            final float p = (floatHigh - floatValues[currentIndex]) * yScale;
            cursorValuePos[0] = localX;
            cursorValuePos[1] = p;
        }
        cursorTimePos[0] = localX;
        cursorTimePos[1] = 0.0f;
    }

    /**
     * Fills six tick lines, grid lines and labels. Rows 0 to 4 split pixelRange into quarters from
     * bottom to top; row 5 is moved to the plot's bottom edge. For example, plotHeight 600, scale
     * base 0, min 20 and max 100 give yScale 6 and pixelRange 480: labels 20 at y 480, 60 at y
     * 240, 100 at y 0, and 0 at y 600.
     */
    public final void layoutYAxis() {
        // 1️⃣ Y轴刻度与网格线
        for (int i = 0; i < 6; i++) {
            int i4 = i * 4;
            axisLines[i4] = 0F;
            final float fy = (4 - i) / 4f * pixelRange;
            axisLines[i4 + 1] = fy;
            axisLines[i4 + 2] = 20f;
            axisLines[i4 + 3] = axisLines[i4 + 1];
            gridLines[i4] = 0.0f;
            gridLines[i4 + 1] = fy;
            gridLines[i4 + 2] = plotWidth;
            gridLines[i4 + 3] = axisLines[i4 + 1];

            // 2️⃣ 数值
            if (dataType == 1) {
                // Row i is labelled with the value at i quarters of the min-to-max span, so it
                // matches the height fy computed above.
                float fi = (i / 4f) * (intMax - intMin) + intMin;
                yLabels[i] = String.valueOf((int)fi);
            } else {
                float fv = floatBase + (floatHigh - floatBase) * (i / 4f);
                yLabels[i] = String.format("%.1f", fv);
            }
            yLabelX[i] = -5.0f;
            yLabelY[i] = axisLines[i4 + 1];

            // Row 0 is extended across the whole plot width. Rows 2, 4 and 5 get 40-pixel ticks,
            // and rows 1 and 3 keep 20-pixel ticks.
            switch (i) {
                case 0 -> axisLines[i4 + 2] = plotWidth;
                case 5 -> {
                    float h = plotHeight;
                    axisLines[i4 + 1] = h;
                    axisLines[i4 + 2] += 20f;
                    axisLines[i4 + 3] = h;
                    gridLines[i4 + 1] = h;
                    gridLines[i4 + 3] = h;
                    yLabels[i] = (dataType == 1)
                            ? String.valueOf(intScaleBase)
                            : String.format("%.1f", floatLow);
                    yLabelY[i] = h;
                }
                case 2, 4 -> axisLines[i4 + 2] += 20f;
            }
        }
    }

    /**
     * yScale spreads the span from the scale base up to the top value over plotHeight. pixelRange
     * is the height of the labelled part only, from the lower bound up to the top. If the span is
     * zero, the float division gives infinity.
     */
    public final void computeScale() {
        // 2️⃣ Y缩放比例
        if (dataType == 1) {
            yScale = plotHeight / (float)(intMax - intScaleBase);
            pixelRange = yScale * (intMax - intMin);
        } else {
            yScale = plotHeight / (floatHigh - floatLow);
            pixelRange = (floatHigh - floatBase) * yScale;
        }
    }

    public final void layoutXLabels() {
        // 1️⃣ 检查有效数据
        if (count < 1) return;

        // 2️⃣ 开始索引
        final int startIndex = wrapIndex(headIndex, capacity, - (count - 1));

        // 3️⃣ 格式化时间并布局标签
        String t = BatteryTracker.formatTime(timestamps[startIndex]);
        xLabels[0] = t;
        // The x positions come from the x0 values of the 1st, 13th and 25th segments in
        // curvePoints. Each label's y is set just below the lower bound line.
        xLabelX[0] = curvePoints[0];
        xLabelY[0] = pixelRange + textBounds.height() + 5f;

        // 4️⃣ 中间索引
        final int midIndex = wrapIndex(headIndex, capacity, - (count - 1) / 2);
        xLabels[1] = BatteryTracker.formatTime(timestamps[midIndex]);
        xLabelX[1] = curvePoints[48];
        xLabelY[1] = pixelRange + textBounds.height() + 5f;

        // 5️⃣ 最后索引
        final int endIndex = wrapIndex(headIndex, capacity, 0);
        xLabels[2] = BatteryTracker.formatTime(timestamps[endIndex]);
        xLabelX[2] = curvePoints[96];
        xLabelY[2] = pixelRange + textBounds.height() + 5f;
    }

    public final void drawAxis() {
        Bitmap bitmap = axisBitmap;
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);

        Canvas canvas = bitmap != null
                ? new Canvas(bitmap)
                : null;

        if (canvas != null) {
            canvas.translate(originX, originY);

            // drawLines counts floats, not points: 100 floats draw 25 segments and 24 floats draw
            // 6.
            canvas.drawLines(curvePoints, 0, 100, axisPaint);
            canvas.drawLines(gridLines,   0, 24,  gridPaint);
            canvas.drawLines(axisLines,   0, 24,  axisPaint);

            // Right alignment at x -5 ends each y label just left of the axis.
            textPaint.setTextAlign(Align.RIGHT);
            for (int i = 0; i < yLabels.length; i++) {
                canvas.drawText(yLabels[i], yLabelX[i], yLabelY[i], textPaint);
            }
        }
    }

    public final void drawCursor() {
        if (count < 1) return;

        Bitmap bitmap = cursorBitmap;
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);

        Canvas canvas = bitmap != null
                ? new Canvas(bitmap)
                : null;

        if (canvas != null) {
            canvas.translate(originX, originY);
            canvas.drawLines(cursorLine, cursorPaint);

            // The value text is drawn 50 pixels below the dot, which is text size 40 plus a gap of
            // 10. The time text sits 10 pixels above the plot's top edge.
            textPaint.setTextAlign(Align.CENTER);

            // 当前值文字
            canvas.drawText(cursorValueText, cursorValuePos[0],
                    cursorValuePos[1] + 40F + 10F, textPaint);

            // 当前时间文字
            canvas.drawText(cursorTimeText, cursorTimePos[0],
                    cursorTimePos[1] - 10F, textPaint);

            // 当前值圆点
            canvas.drawCircle(cursorValuePos[0], cursorValuePos[1], 10F, pointPaint);
        }
    }

    public final void drawCurve() {
        // 1️⃣ 无数据直接退出
        if (count < 1) return;

        // 2️⃣ 清空 Bitmap
        Bitmap bitmap = curveBitmap;
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = bitmap != null ? new Canvas(bitmap) : null;
        if (canvas == null) return;

        // 3️⃣ 画布原点 X 轴标签
        canvas.translate(originX, originY);
        textPaint.setTextAlign(Align.CENTER);

        for (int i = 0; i < xLabels.length; i++) {
            canvas.drawText(xLabels[i], xLabelX[i], xLabelY[i], textPaint);
        }

        // 4️⃣ 绘制曲线
        float x = plotWidth;
        // The walk starts at the newest sample at the right edge and moves one stepWidth left per
        // older sample.
        int index = headIndex;
        for (int c = count; c > 0; c--) {
            // The loop stops as soon as the surface is destroyed, leaving the layer partly drawn.
            if (!running) return;

            float y;
            if (dataType == 1) {
                y = yScale * (intMax - intValues[index]);
            } else {
                y = (floatHigh - floatValues[index]) * yScale;
            }
            curvePaint.setColor(auxValues[index]);
            canvas.drawPoint(x, y, curvePaint);

            // 步进
            x -= stepWidth;
            // Wraps backward from slot 0 to the last slot of the ring buffer.
            if (--index < 0) index = capacity - 1;
        }

        // 5️⃣ 绘制高亮点
        if (dataType == 1) {
            // The x position is an offset back from the newest sample. For example, plotWidth 600,
            // stepWidth 6 and offset 10 give x 540.
            highlightPoints[0] = plotWidth - stepWidth * highlightIndices[1];
            highlightPoints[1] = yScale * (intMax - intValues[highlightIndices[0]]);
            highlightPoints[2] = plotWidth - stepWidth * highlightIndices[3];
            highlightPoints[3] = yScale * (intMax - intValues[highlightIndices[2]]);
        } else {
            highlightPoints[0] = plotWidth - stepWidth * highlightIndices[1];
            highlightPoints[1] = yScale * (floatHigh - floatValues[highlightIndices[0]]);
            highlightPoints[2] = plotWidth - stepWidth * highlightIndices[3];
            highlightPoints[3] = yScale * (floatHigh - floatValues[highlightIndices[2]]);
        }

        canvas.drawCircle(highlightPoints[0], highlightPoints[1], 10F, pointPaint);
        canvas.drawCircle(highlightPoints[2], highlightPoints[3], 10F, pointPaint);
    }

    public final void setYRange(float low, float high) {
        floatHigh = high;
        floatLow = low;
        floatBase = 0.0f;
        // floatBase is always reset to 0, so only low or high can trigger a refresh. The first
        // call with (0, 100) starts no thread.
        if (low != lastLow || 0.0f != lastBase || high != lastHigh) {
            lastLow = low;
            lastBase = 0.0f;
            lastHigh = high;
            new Thread(new RefreshTask(this, 1)).start();
        }
    }

    public final void setIntRange(int scaleBase, int yMin, int yMax) {
        this.intScaleBase = scaleBase;
        this.intMin = yMin;
        this.intMax = yMax;
        // A refresh thread starts only when one of the three values differs from the last call;
        // the first call with (0, 0, 100) starts none.
        if (scaleBase != this.lastScaleBase || yMin != this.lastIntMin || yMax != this.lastIntMax) {
            this.lastScaleBase = scaleBase;
            this.lastIntMin = yMin;
            this.lastIntMax = yMax;
            new Thread(new RefreshTask(this, 2)).start();
        }
    }

    public final void setHighlight(int StartE, int EndE, int[] indixs) {
        this.highlightStart = StartE;
        this.highlightEnd = EndE;
        // The array is cloned so later changes by the caller do not reach it. drawCurve reads four
        // entries.
        this.highlightIndices = (int[]) indixs.clone();
        new Thread(new RefreshTask(this, 3)).start();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The masked action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. The x
        // coordinate comes from the last pointer.
        switch (event.getAction() & 255) {
            case 0:
            case 1:
                this.touchDownX = event.getX(event.getPointerCount() - 1);
                this.cursorX = this.touchDownX;
                new Thread(new RefreshTask(this, 0)).start();
                return true;
            case 2:
                this.cursorX = event.getX(event.getPointerCount() - 1);
                // A move counts only after it drifts more than 10 pixels from the down position.
                // It then stops the parent from taking over the gesture and consumes the event;
                // smaller moves return false.
                if (Math.abs(this.cursorX - this.touchDownX) > 10.0f) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    new Thread(new RefreshTask(this, 0)).start();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Zero-sized surfaces are ignored, so ResizeTask never receives a width of 0.
        if (!(width == 0 || height == 0)) {
            holder.setFixedSize(width, height);
            new Thread(new ResizeTask(this, width, 1)).start();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Stops any running drawCurve loop and drops the layers; drawFrame and the draw methods
        // skip a null bitmap.
        this.running = false;
        this.axisBitmap = null;
        this.curveBitmap = null;
        this.cursorBitmap = null;
    }

}
