/*
 * Draws a horizontal range slider whose two circular thumbs are labelled with their values, and
 * lets a touch drag either thumb. The constructor applies the styled attributes, and the setters
 * store a value, update the matching Paint and invalidate. onDraw recomputes trackLength,
 * leftPadding and pixelsPerValue on every frame, and isNearThumb and moveSelectedThumb reuse them
 * to turn screen x into values, so touch mapping follows the last drawn size. After each drag step
 * the thumb values are sorted into currentMinValue and currentMaxValue and passed to the listener.
 */
package midera.app.mybatteryok;

import app.battery.ChangeListener;
import app.battery.IconIds;
import app.battery.Limit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import runtime.Intrinsics;

public class DoubleValueSeekBarView extends View {
    public ChangeListener listener;
    /**
     * Thumb moved by a drag: NONE when a press missed both thumbs, null after a release.
     */
    public Limit selectedThumb;
    public boolean dragging;
    /**
     * Geometry defaults, replaced from the view size on every draw.
     */
    public float trackLength = 80.0f;
    public float contentHeight = 40.0f;
    public float leftPadding = 5.0f;
    public float pixelsPerValue = 10.0f;
    /**
     * Thumb positions in value units; they are not kept in order, so one thumb can be dragged past
     * the other until the values are sorted.
     */
    public int leftThumbValue = 20;
    public int rightThumbValue = 80;
    public int trackHeight = 40;
    public int thumbRadius = 20;
    /**
     * Applied to the label paints only in the constructor; later changes to this field are not
     * drawn.
     */
    public int textSize = 20;
    public final Paint baseTrackPaint = new Paint(1);
    public final Paint leftTrackPaint = new Paint(1);
    public final Paint rightTrackPaint = new Paint(1);
    public final Paint fillPaint = new Paint(1);
    public final Paint leftThumbPaint = new Paint(1);
    public final Paint rightThumbPaint = new Paint(1);
    public final Paint leftTextPaint = new Paint(1);
    public final Paint rightTextPaint = new Paint(1);
    /**
     * Value range mapped onto the track; equal bounds make the float scale in onDraw infinite or
     * NaN.
     */
    public int minValue;
    public int maxValue = 100;
    public int baseColor = -7829368;
    public int leftColor = -65536;
    public int rightColor = -65536;
    public int fillColor = -16711936;
    public int circleTextColor = -16777216;
    public int circleFillColor = -1;
    public int currentMinValue;
    public int currentMaxValue = 100;

    public final int getMinValue() {
        return this.minValue;
    }

    public final void setMinValue(int value) {
        this.minValue = value;
        invalidate();
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final void setMaxValue(int value) {
        this.maxValue = value;
        invalidate();
    }

    public final int getBaseColor() {
        return this.baseColor;
    }

    public final void setBaseColor(int value) {
        this.baseColor = value;
        this.baseTrackPaint.setColor(value);
        invalidate();
    }

    public final int getLeftColor() {
        return this.leftColor;
    }

    public final void setLeftColor(int value) {
        this.leftColor = value;
        this.leftTrackPaint.setColor(value);
        invalidate();
    }

    public final int getRightColor() {
        return this.rightColor;
    }

    public final void setRightColor(int value) {
        this.rightColor = value;
        this.rightTrackPaint.setColor(value);
        invalidate();
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final void setFillColor(int value) {
        this.fillColor = value;
        this.fillPaint.setColor(value);
        invalidate();
    }

    public final int getCircleTextColor() {
        return this.circleTextColor;
    }

    public final void setCircleTextColor(int value) {
        this.circleTextColor = value;
        this.leftTextPaint.setColor(value);
        this.rightTextPaint.setColor(value);
        invalidate();
    }

    public final int getCircleFillColor() {
        return this.circleFillColor;
    }

    public final void setCircleFillColor(int value) {
        this.circleFillColor = value;
        this.leftThumbPaint.setColor(value);
        this.rightThumbPaint.setColor(value);
        invalidate();
    }

    public final int getCurrentMinValue() {
        return this.currentMinValue;
    }

    /**
     * The value is stored as both the reported minimum and the left thumb position, whatever the
     * range, so a caller setting both bounds decides which thumb holds each.
     */
    public final void setCurrentMinValue(int value) {
        this.currentMinValue = value;
        if (value >= this.minValue) {
            int upper = this.maxValue;
        }
        this.currentMinValue = value;
        this.leftThumbValue = value;
        invalidate();
    }

    public final int getCurrentMaxValue() {
        return this.currentMaxValue;
    }

    /**
     * Mirrors setCurrentMinValue for the maximum and the right thumb.
     */
    public final void setCurrentMaxValue(int value) {
        this.currentMaxValue = value;
        if (value >= this.minValue) {
            int upper = this.maxValue;
        }
        this.currentMaxValue = value;
        this.rightThumbValue = value;
        invalidate();
    }



    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.f("canvas", canvas);
        // E.g. width 1000, height 200, thumbRadius 20 and range 0..100 give trackLength
        // 900-40=860, pixelsPerValue 8.6 and leftPadding 50+20=70, so value 20 is drawn 172 px
        // right of the translated origin.
        this.trackLength = (getWidth() * 0.9f) - (this.thumbRadius * 2.0f);
        this.contentHeight = getHeight() * 0.9f;
        this.pixelsPerValue = this.trackLength / (this.maxValue - this.minValue);
        this.leftPadding = (getWidth() * 0.05f) + this.thumbRadius;
        float topPadding = getHeight() * 0.05f;
        // After translating, x=0 is the minValue position, with thumbRadius of room on the left so
        // that a thumb at either end is not cut off.
        canvas.translate(this.leftPadding, topPadding);
        float centerY = this.contentHeight * 0.5f;
        float cornerRadius = this.trackHeight * 0.5f;
        // The bar is trackHeight tall and centred in contentHeight; e.g. 180 and 40 give y from 70
        // to 110.
        float trackTopY = (this.contentHeight - this.trackHeight) * 0.5f;
        float trackBottomY = (this.contentHeight + this.trackHeight) * 0.5f;
        // Painted in layers: the whole base bar, the part left of the left thumb, the part right
        // of the right thumb, then the fill between the thumbs, with circles and labels last so
        // they cover the bars.
        canvas.drawRoundRect(new RectF(0.0f, trackTopY, this.trackLength, trackBottomY), cornerRadius, cornerRadius, this.baseTrackPaint);
        float leftThumbValueX = this.pixelsPerValue * (this.leftThumbValue - this.minValue);
        canvas.drawRoundRect(new RectF(0.0f, trackTopY, leftThumbValueX, trackBottomY), cornerRadius, cornerRadius, this.leftTrackPaint);
        float rightThumbValueX = this.pixelsPerValue * (this.rightThumbValue - this.minValue);
        canvas.drawRoundRect(new RectF(rightThumbValueX, trackTopY, this.trackLength, trackBottomY), cornerRadius, cornerRadius, this.rightTrackPaint);
        canvas.drawRoundRect(new RectF(leftThumbValueX, trackTopY, rightThumbValueX, trackBottomY), cornerRadius, cornerRadius, this.fillPaint);
        canvas.drawCircle(leftThumbValueX, centerY, this.thumbRadius, this.leftThumbPaint);
        canvas.drawCircle(rightThumbValueX, centerY, this.thumbRadius, this.rightThumbPaint);
        Rect leftTextBounds = new Rect();
        String leftThumbValueText = String.valueOf(this.leftThumbValue);
        this.leftTextPaint.getTextBounds(leftThumbValueText, 0, leftThumbValueText.length(), leftTextBounds);
        Rect rightTextBounds = new Rect();
        String str = String.valueOf(this.rightThumbValue);
        this.rightTextPaint.getTextBounds(str, 0, str.length(), rightTextBounds);
        // The baseline sits half the left label's height below the centre and is used for both
        // labels, which, with the centred alignment set in the constructor, places each number in
        // the middle of its circle.
        float textHeight = (leftTextBounds.height() * 0.5f) + centerY;
        canvas.drawText(leftThumbValueText, leftThumbValueX, textHeight, this.leftTextPaint);
        canvas.drawText(str, rightThumbValueX, textHeight, this.rightTextPaint);
    }

    /**
     * Rebuilds the thumb centre in view coordinates by adding back leftPadding, and counts a hit
     * within thumbRadius horizontally, whatever the vertical position. With the numbers above,
     * value 20 sits at 242, so x from 222 to 262 hits.
     */
    public final boolean isNearThumb(int value, float positionOnScreen) {
        return Math.abs(positionOnScreen - (this.leftPadding + (this.pixelsPerValue * (value - this.minValue)))) <= this.thumbRadius;
    }

    /**
     * A disabled view returns false so the event is not consumed; otherwise every event is
     * consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Limit limit;
        Intrinsics.f("event", event);
        if (!isEnabled()) {
            return false;
        }
        // Masking keeps only the action code, dropping the pointer index bits.
        switch (event.getAction() & 255) {
            // A press chooses the thumb to drag, and dragging starts only when one was hit.
            case 0:
                // Pointer count halved picks pointer 0 for a single touch.
                float xOnScreen = event.getX(event.getPointerCount() / 2);
                limit = Limit.NONE;
                boolean isNearLeftThumb = isNearThumb(this.leftThumbValue, xOnScreen);
                boolean isNearRightThumb = isNearThumb(this.rightThumbValue, xOnScreen);
                if (isNearLeftThumb && isNearRightThumb) {
                    // both thumbs are hit: the right half picks the min thumb, the left half the max thumb
                    if (xOnScreen / getWidth() > 0.5f) {
                        limit = Limit.MIN;
                    } else {
                        limit = Limit.MAX;
                    }
                } else if (isNearLeftThumb) {
                    limit = Limit.MIN;
                } else if (isNearRightThumb) {
                    limit = Limit.MAX;
                }
                this.selectedThumb = limit;
                if (this.selectedThumb != Limit.NONE) {
                    this.dragging = true;
                    break;
                } else {
                    break;
                }
            // Applies the final position and reports it if a thumb was held, then always ends the
            // drag.
            case 1:
                if (this.dragging) {
                    moveSelectedThumb(event);
                    // The values are sorted because the thumbs may have crossed, and the setters
                    // move the thumbs too, so left 70 and right 40 become left 40 and right 70.
                    int min = Math.min(this.leftThumbValue, this.rightThumbValue);
                    int max = Math.max(this.leftThumbValue, this.rightThumbValue);
                    setCurrentMinValue(min);
                    setCurrentMaxValue(max);
                    ChangeListener changeListenerL = this.listener;
                    if (changeListenerL != null) {
                        changeListenerL.onChanged(this.currentMinValue, this.currentMaxValue);
                    }
                }
                this.dragging = false;
                this.selectedThumb = null;
                break;
            // While a thumb is held, each move updates the thumb and reports the range.
            case 2:
                if (this.dragging) {
                    moveSelectedThumb(event);
                    int min2 = Math.min(this.leftThumbValue, this.rightThumbValue);
                    int max2 = Math.max(this.leftThumbValue, this.rightThumbValue);
                    setCurrentMinValue(min2);
                    setCurrentMaxValue(max2);
                    ChangeListener changeListener = this.listener;
                    if (changeListener != null) {
                        changeListener.onChanged(this.currentMinValue, this.currentMaxValue);
                    }
                    break;
                }
                break;
        }
        return true;
    }

    /**
     * Uses the last pointer's x, subtracts leftPadding and divides by pixelsPerValue; the int cast
     * truncates, so x 300 gives (300-70)/8.6 = 26.7, stored as 26. Positions outside
     * minValue..maxValue are ignored, leaving the thumb at its last in-range value, and NONE or
     * null only redraws.
     */
    public final void moveSelectedThumb(MotionEvent event) {
        int index = event.getPointerCount() - 1;
        float x = event.getX(index) - this.leftPadding;
        Limit thumb = this.selectedThumb;
        if (thumb == Limit.MIN) {
            int value = (int) ((x / this.pixelsPerValue) + this.minValue);
            if (value <= this.maxValue && this.minValue <= value) {
                this.leftThumbValue = value;
            }
        } else if (thumb == Limit.MAX) {
            int value2 = (int) ((x / this.pixelsPerValue) + this.minValue);
            if (value2 <= this.maxValue && this.minValue <= value2) {
                this.rightThumbValue = value2;
            }
        }
        invalidate();
    }

    public final void setOnDoubleValueSeekBarChangeListener(ChangeListener listener) {
        this.listener = listener;
    }

    public DoubleValueSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.f("context", context);
        Intrinsics.f("attrs", attrs);
        // Each attribute index is applied only when present, so absent ones keep the field
        // defaults.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, IconIds.iconIds, 0, 0);
        Intrinsics.e("obtainStyledAttributes(...)", typedArray);
        if (typedArray.hasValue(11)) {
            setMinValue(typedArray.getInt(11, 0));
        }
        if (typedArray.hasValue(9)) {
            setMaxValue(typedArray.getInt(9, 100));
        }
        if (typedArray.hasValue(2)) {
            this.trackHeight = typedArray.getDimensionPixelSize(2, 20);
        }
        if (typedArray.hasValue(5)) {
            this.thumbRadius = typedArray.getDimensionPixelSize(5, 20);
        }
        if (typedArray.hasValue(7)) {
            this.textSize = typedArray.getDimensionPixelSize(7, 20);
        }
        if (typedArray.hasValue(6)) {
            setCircleTextColor(typedArray.getColor(6, -16777216));
        }
        if (typedArray.hasValue(4)) {
            setCircleFillColor(typedArray.getColor(4, -1));
        }
        if (typedArray.hasValue(3)) {
            setBaseColor(typedArray.getColor(3, -7829368));
        }
        if (typedArray.hasValue(8)) {
            setLeftColor(typedArray.getColor(8, -65536));
        }
        if (typedArray.hasValue(12)) {
            setRightColor(typedArray.getColor(12, -65536));
        }
        if (typedArray.hasValue(10)) {
            setFillColor(typedArray.getColor(10, -16711936));
        }
        // The current maximum is applied before the current minimum, and each also moves its
        // thumb.
        if (typedArray.hasValue(0)) {
            setCurrentMaxValue(typedArray.getInt(0, 100));
        }
        if (typedArray.hasValue(1)) {
            setCurrentMinValue(typedArray.getInt(1, 0));
        }
        // The TypedArray goes back to the framework here and must not be read afterwards.
        typedArray.recycle();
        // Colours are reapplied because the setters ran only for attributes that were present;
        // text size and centred alignment are set only here.
        this.baseTrackPaint.setColor(this.baseColor);
        this.leftTrackPaint.setColor(this.leftColor);
        this.rightTrackPaint.setColor(this.rightColor);
        this.fillPaint.setColor(this.fillColor);
        this.leftTextPaint.setTextSize(this.textSize);
        this.leftTextPaint.setColor(this.circleTextColor);
        this.leftTextPaint.setTextAlign(Paint.Align.CENTER);
        this.rightTextPaint.setTextSize(this.textSize);
        this.rightTextPaint.setColor(this.circleTextColor);
        this.rightTextPaint.setTextAlign(Paint.Align.CENTER);
        this.leftThumbPaint.setColor(this.circleFillColor);
        this.rightThumbPaint.setColor(this.circleFillColor);
        setClickable(true);
    }
}
