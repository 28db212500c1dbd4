/*
 * Maps values to x positions with xOf and touches back to values with valueAt, leaving a thumb
 * radius of margin at each end. onDraw paints the grey track, the coloured span between low and
 * high, both thumbs and their labels. onTouchEvent picks a thumb on ACTION_DOWN and moves it on
 * every later event.
 */
package com.lorrator.dating.sugar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs, for a low and a high value within [min, max]; the thumb nearest a
 * touch follows the finger, and the two never cross.
 */
public class DoubleSlideSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0, max = 100, low = 0, high = 100;
    private boolean draggingLow;

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        setValues(min, max);
    }

    public void setValues(int low, int high) {
        // Orders and clamps: with range 0 to 100, setValues(80, 20) gives 20 and 80, and
        // setValues(-5, 120) gives 0 and 100.
        this.low = Math.max(min, Math.min(low, high));
        this.high = Math.min(max, Math.max(low, high));
        invalidate();
    }

    public int getLowValue() {
        return low;
    }

    public int getHighValue() {
        return high;
    }

    private float radius() {
        // A sixth of the height: measured at the default 48 dp and density 2, the height is 96 px,
        // so r is 16.
        return getHeight() / 6f;
    }

    private float xOf(int value) {
        float r = radius();
        // With width 216 and r 16, value 50 of 0 to 100 lands at 16 + 184 * 0.5 = 108. Math.max(1,
        // ...) keeps a range where max equals min from dividing by zero.
        return r + (getWidth() - 2 * r) * (value - min) / Math.max(1, max - min);
    }

    private int valueAt(float x) {
        float r = radius();
        float fraction = (x - r) / Math.max(1, getWidth() - 2 * r);
        // The inverse of xOf, with the fraction clamped to 0..1: x 108 gives 50, and any x left of
        // the track gives min.
        return Math.round(min + Math.max(0, Math.min(1, fraction)) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 3f;
        paint.setStrokeWidth(radius() / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(0xFFF50C95);
        canvas.drawLine(xOf(low), y, xOf(high), y, paint);
        canvas.drawCircle(xOf(low), y, radius(), paint);
        canvas.drawCircle(xOf(high), y, radius(), paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(low), xOf(low), getHeight() * 0.9f, paint);
        canvas.drawText(String.valueOf(high), xOf(high), getHeight() * 0.9f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Ties go to the high thumb unless the touch is below low. So when both thumbs sit on
            // 50, a touch at 40 takes low and one at 60 takes high.
            draggingLow = Math.abs(value - low) < Math.abs(value - high) || (value < low);
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (draggingLow) {
            setValues(Math.min(value, high), high);
        } else {
            setValues(low, Math.max(value, low));
        }
        return true;
    }
}
