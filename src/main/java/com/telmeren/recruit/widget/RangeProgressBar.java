/*
 * Maps two values on the 0 to MAX scale onto a horizontal track and lets one finger drag either
 * one, always keeping first no greater than second. A touch x becomes a value, the down event
 * picks a thumb, and each event then goes to move, which clamps, notifies and redraws. onDraw
 * turns both values back into x positions.
 */
package com.telmeren.recruit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Salary range bar with two thumbs over 0 to 50000 yuan; both start at the ends (0k and 50k).
 * Dragging a thumb reports its value, lifting the finger reports the end of the change.
 */
public class RangeProgressBar extends View {
    private static final float MAX = 50000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in px (10 dp). It is also the track's inset at each end, so a thumb at 0 or MAX
     * stays fully inside the view.
     */
    private final float radius;
    private float first = 0;
    private float second = MAX;
    /**
     * 1 while the first thumb is dragged, 2 for the second, 0 otherwise.
     */
    private int dragging;
    private OnDataChanged onDataChanged;

    public RangeProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 3);
    }

    public void setOndataChanged(OnDataChanged onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    private float toX(float value) {
        // With width 500 and radius 20 the usable span is 460 px, so value 25000 maps to 20 + 230
        // = 250.
        return radius + value / MAX * (getWidth() - 2 * radius);
    }

    private float toValue(float x) {
        // Inverse of toX. It is clamped so that touches beyond either end of the track still give
        // 0 or MAX.
        float value = (x - radius) / (getWidth() - 2 * radius) * MAX;
        return Math.max(0, Math.min(MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.parseColor("#27C588"));
        canvas.drawLine(toX(first), y, toX(second), y, paint);
        canvas.drawCircle(toX(first), y, radius, paint);
        canvas.drawCircle(toX(second), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb; on a tie the first one wins.
                dragging = Math.abs(value - first) <= Math.abs(value - second) ? 1 : 2;
                // When both thumbs share one value, distance cannot choose, so the side of the
                // touch decides: left of them drags the first, otherwise the second. This lets
                // stacked thumbs be pulled apart in either direction.
                if (first == second) {
                    dragging = value < first ? 1 : 2;
                }
                // Stops a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (onDataChanged != null) {
                    onDataChanged.onDataChangeEnd();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float value) {
        if (dragging == 1) {
            // Clamped against the other thumb so first <= second always holds; dragging past it
            // pins the thumb at the other's value.
            first = Math.min(value, second);
            if (onDataChanged != null) {
                onDataChanged.onFirstDataChange(first);
            }
        } else if (dragging == 2) {
            second = Math.max(value, first);
            if (onDataChanged != null) {
                onDataChanged.onSecondDataChange(second);
            }
        }
        invalidate();
    }

    public interface OnDataChanged {
        void onFirstDataChange(float progress);

        void onSecondDataChange(float progress);

        void onDataChangeEnd();
    }
}
