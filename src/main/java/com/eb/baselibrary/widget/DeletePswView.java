/*
 * Draws the outline of a backspace key with stroked 1dp lines: a five-sided body whose point sits
 * at the middle of the left edge, and an X inside its right part. Sizes come from the measured
 * width and height that onMeasure caches. onDraw reuses one Path and resets it before each of its
 * three shapes.
 */
package com.eb.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.eb.baselibrary.util.DisplayUtil;

public class DeletePswView extends View {

    Paint paint;
    int width = 0;
    int height = 0;
    Path path;
    int strokeWidth;

    public DeletePswView(Context context) {
        this(context, null);
    }

    public DeletePswView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeletePswView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        strokeWidth = DisplayUtil.dip2px(getContext(), 1);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The points are inset by half the stroke so the stroked line stays inside the view. The
        // body runs from the left point down to 6/16 of the width at the bottom, along the bottom
        // to the right corner, up the right edge, back to 6/16 at the top, then closes. For a
        // width of 160 that shoulder is at x = 60.
        path.moveTo(strokeWidth / 2, height / 2);
        path.lineTo((width * 6) / 16, height - strokeWidth / 2);
        path.lineTo(width - strokeWidth / 2, height - strokeWidth / 2);
        path.lineTo(width - strokeWidth / 2, strokeWidth / 2);
        path.lineTo(width * 6 / 16, strokeWidth / 2);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        // The X's centre sits on a circle of radius height/2 that touches the inner right edge,
        // and its arms then use half that radius. For a height of 40 the centre is 20px in from
        // the inner right edge at y = 20, and each arm end lies 10px from the centre.
        int r = height / 2;
        int x = (width - strokeWidth / 2 - r);
        int y = r;
        r= r/2;
        // These are angles in radians, close to 225° and 45°, so this stroke runs from upper-left
        // to lower-right, since canvas y grows downward.
        double angle1 = 3.925;
        double angle2 = 0.785;
        float fromX1 = (float) (Math.cos(angle1) * r + x);
        float fromY1 = (float) (Math.sin(angle1) * r + y);
        float toX1 = (float) (Math.cos(angle2) * r +x );
        float toY1 = (float) (Math.sin(angle2) * r + y);
        path.moveTo(
                fromX1,
                fromY1
        );
        path.lineTo(toX1,toY1);
        canvas.drawPath(path, paint);

        path.reset();
        // The second stroke runs from -45° (upper-right) to about 135° (lower-left) and crosses
        // the first at the centre.
        float fromX2 = (float) (Math.cos(-angle2) * r + x);
        float fromY2 = (float) (Math.sin(-angle2) * r + y);
        float toX2 = (float) (x + Math.cos(2.355) * r);
        float toY2 = (float) (y + r * Math.sin(2.355));
        path.moveTo(
                fromX2,
                fromY2
        );
        path.lineTo(toX2,toY2);
        canvas.drawPath(path, paint);
    }
}
