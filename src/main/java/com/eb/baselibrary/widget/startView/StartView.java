/*
 * Draws one filled ten-point star scaled to the view's size, in one colour when checked and
 * another when not. setCheck records the state and invalidates, so onDraw repaints with the new
 * colour. w and h are taken from the first draw where the view has a nonzero size and are kept
 * after that, so the star keeps that first size.
 */
package com.eb.baselibrary.widget.startView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class StartView extends View {
    private Paint paint;
    private Path path;
    private int w;
    private int h;
    private boolean isCheck;

    public StartView(Context context) {
        this(context, null);
    }

    public StartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    public void setCheck(boolean check) {
        isCheck = check;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero means not yet measured; the size is read lazily here because the view has no size
        // at construction.
        if (w == 0) {
            w = getWidth();
        }
        if (h == 0) {
            h = getHeight();
        }
        if (isCheck){
            paint.setColor(Color.parseColor("#FFC602"));
        }else {
            paint.setColor(Color.parseColor("#999999"));
        }
        // Reset so this draw's points are not appended to the previous polygon.
        path.reset();
        // Vertices go round the star, alternating outer tips and inner corners, in integer math;
        // for a 56x56 view the first inner corner is 56*39/112 = 19 across and 56*19/56 = 19 down.
        path.moveTo(w / 2, 0);//不能超过画板，超出不显示
        path.lineTo(w * 39 / 112, h * 19 / 56);
        path.lineTo(0, h * 41 / 112);
        path.lineTo(w * 15 / 56, h * 71 / 112);
        path.lineTo(w * 11 / 56, h);
        path.lineTo(w / 2, h * 45 / 56);
        path.lineTo(w * 45 / 56, h);
        path.lineTo(w * 41 / 56, h * 71 / 112);
        path.lineTo(w, h * 41 / 112);
        path.lineTo(w * 73 / 112, h * 19 / 56);
        path.close();//封闭路径，使结束点与起始点相连
        canvas.drawPath(path, paint);
    }

}
