/*
 * Layout is recomputed on every onDraw from the current view size, so callers only change the
 * public powerPercent, powerColor and powerText fields, and the new values appear at the next
 * draw. The body takes 80% of each dimension and is offset by a 10% margin through canvas
 * translation. The cap adds 5% of body width at mid-height.
 */
package midera.app.mybatteryok.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import l1.e;

/**
 * Draws a battery outline with a cap on the right and a fill whose width
 * follows powerPercent, with powerText written over the fill.
 */
public final class XGQBatteryView extends View {
    public RectF mBatteryRect;
    public RectF mCapRectF;
    public RectF mPowerRectF;
    public float batteryWidth;
    public float batteryHeight;
    public float paddingX;
    public float paddingY;
    public final Paint batteryPaint;
    public final Paint powerPaint;
    public final Paint textPaint;
    public float textX;
    public float textY;
    public int powerColor;
    public int powerPercent;
    public String powerText;

    /**
     * Paints are configured once: a black 10px stroke for the outline, a fill for the level, and
     * opaque yellow (0xFFFFFF00) text. The defaults show a green half-full battery labelled +++.
     */
    public XGQBatteryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.batteryPaint = new Paint();
        this.powerPaint = new Paint();
        this.textPaint = new Paint();
        this.textY = 10.0f;
        this.powerColor = -16711936;
        this.powerPercent = 50;
        this.powerText = "+++";
        e.c(context);
        this.batteryPaint.setColor(-16777216);
        this.batteryPaint.setStrokeWidth(10.0f);
        this.batteryPaint.setStyle(Paint.Style.STROKE);
        this.batteryPaint.setAntiAlias(true);
        this.powerPaint.setColor(this.powerColor);
        this.powerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.powerPaint.setStrokeWidth(0.0f);
        this.powerPaint.setAntiAlias(true);
        this.textPaint.setColor(-256);
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.textPaint.setStrokeWidth(1.0f);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        e.f("canvas", canvas);
        super.onDraw(canvas);
        this.batteryWidth = this.getWidth() * 0.8f;
        this.batteryHeight = this.getHeight() * 0.8f;
        this.paddingX = this.getWidth() * 0.1f;
        this.paddingY = this.getHeight() * 0.1f;
        this.mBatteryRect = new RectF(0.0f, 0.0f, this.batteryWidth, this.batteryHeight);
        this.mCapRectF = new RectF(this.mBatteryRect.right, this.batteryHeight * 0.25f, this.batteryWidth * 1.05f, this.batteryHeight * 0.75f);
        // The fill is inset 5px from the body, and its right edge is powerPercent percent of body
        // width minus 5. For example, a 200px-wide view gives a 160px body, and at 50% the fill
        // spans x 5 to 75.
        this.mPowerRectF = new RectF(this.mBatteryRect.left + 5.0f, this.mBatteryRect.top + 5.0f, (float) this.powerPercent * this.batteryWidth / 100.0f - 5.0f, this.mBatteryRect.bottom - 5.0f);
        // Reapplied on each draw because powerColor may have changed since construction.
        this.powerPaint.setColor(this.powerColor);
        this.textPaint.setTextSize(this.mBatteryRect.height() * 0.5f);
        Rect textBounds = new Rect();
        // Only the first character is measured, giving the height of a single plus sign for
        // vertical placement.
        this.textPaint.getTextBounds("++", 0, 1, textBounds);
        this.textX = this.mPowerRectF.left;
        // The baseline sits about midway down the fill plus half the glyph height; for example, a
        // fill height of 50 and a glyph height of 20 give y = (50 + 20 + 10) / 2 = 40.
        this.textY = (this.mPowerRectF.height() + (float) textBounds.height() + 10.0f) * 0.5f;
        canvas.translate(this.paddingX, this.paddingY);
        canvas.drawRoundRect(this.mBatteryRect, 10.0f, 10.0f, this.batteryPaint);
        canvas.drawRoundRect(this.mCapRectF, 10.0f, 10.0f, this.batteryPaint);
        canvas.drawRect(this.mPowerRectF, this.powerPaint);
        canvas.drawText(this.powerText, this.textX, this.textY, this.textPaint);
    }
}
