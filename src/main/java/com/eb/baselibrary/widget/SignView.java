/*
 * Draws a stroked chevron centred in the view's padded area and scaled to its shorter side.
 * setColor repaints it in a new colour.
 */
package com.eb.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A "<" arrow drawn inside the padding; android:rotation in a layout turns it to other sides.
 */
public class SignView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public SignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 2dp stroke converted to pixels; round caps and joins soften the tip and the two ends.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // size is half the shorter padded side. In a 40 by 40 area with no padding, size is 20 and
        // the centre is (20, 20), so the points are (30,0), (10,20) and (30,40).
        float size = Math.min(right - left, bottom - top) / 2;
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        path.reset();
        // The tip points left: both arms start size/2 to the right of centre and meet size/2 to
        // the left.
        path.moveTo(cx + size / 2, cy - size);
        path.lineTo(cx - size / 2, cy);
        path.lineTo(cx + size / 2, cy + size);
        canvas.drawPath(path, paint);
    }
}
