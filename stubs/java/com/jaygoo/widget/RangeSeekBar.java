package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for RangeSeekBar (com.jaygoo.widget, not served): a bar with two thumbs that choose a
 * range between min and max, at least minInterval wide; each thumb shows its text above it.
 */
public class RangeSeekBar extends View {

    private final SeekBar left = new SeekBar();
    private final SeekBar right = new SeekBar();
    private float min;
    private float max = 100;
    private float minInterval;
    private OnRangeChangedListener listener;
    private SeekBar dragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        right.value = max;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * This stub only stores the three values and never checks them or moves the thumbs, unlike the
     * jaygoo RangeSeekBar, whose setRange throws IllegalArgumentException when max is not greater
     * than min.
     */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
    }

    /** Sets both thumbs (kept inside the range and apart by minInterval) and tells the listener. */
    public void q(float leftValue, float rightValue) {
        left.value = Math.max(min, Math.min(leftValue, max - minInterval));
        right.value = Math.min(max, Math.max(rightValue, left.value + minInterval));
        changed(false);
    }

    private void changed(boolean fromUser) {
        if (listener != null) {
            listener.onRangeChanged(this, left.value, right.value, fromUser);
        }
        invalidate();
    }

    private float x(float value) {
        float pad = 24 * density;
        return pad + (getWidth() - 2 * pad) * (max > min ? (value - min) / (max - min) : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - 16 * density;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(x(min), y, x(max), y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(x(left.value), y, x(right.value), y, paint);
        for (SeekBar bar : new SeekBar[]{left, right}) {
            canvas.drawCircle(x(bar.value), y, 10 * density, paint);
            canvas.drawText(bar.indicatorText, x(bar.value), y - 18 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = 24 * density;
        float value = min + (event.getX() - pad) / Math.max(1, getWidth() - 2 * pad) * (max - min);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = Math.abs(value - left.value) <= Math.abs(value - right.value) ? left : right;
                if (listener != null) {
                    listener.b(this, dragged == left);
                }
                // fall through: the thumb moves to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragged == left) {
                    left.value = Math.max(min, Math.min(value, right.value - minInterval));
                } else if (dragged == right) {
                    right.value = Math.min(max, Math.max(value, left.value + minInterval));
                }
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && dragged != null) {
                    listener.c(this, dragged == left);
                }
                dragged = null;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
