/*
 * Shows up to six entered digits as filled dots in six equal slots separated by grey vertical
 * lines. setText is the only place the held text changes. It adds or removes one entry, fires the
 * PswIndex callback when the sixth character arrives, and calls invalidate so onDraw redraws the
 * dots from the current length.
 */
package com.eb.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.eb.baselibrary.util.DisplayUtil;

public class PswView extends View {

    Paint paint;
    int width = 0;
    int height = 0;
    StringBuilder stringBuilder = new StringBuilder();
    PswIndex pswIndex;
    int strokeWidth;
    public PswView(Context context) {
        this(context, null);
    }

    public PswView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PswView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        strokeWidth = DisplayUtil.dip2px(getContext(),1);
        // Only the stroke width is set here. The default fill style makes the dots solid, and the
        // same 1dp width applies to the divider lines.
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            int length = stringBuilder.toString().length();
        // Each slot is width/6 wide. For a width of 600, the dots are centred at x = 50, 150 and
        // so on up to 550 with a 4dp radius, and the dividers fall at 100 through 500. Slot 5
        // draws no divider, so the right edge stays bare.
        for (int i = 0; i < 6; i++) {
            if (length > i) {
                paint.setColor(Color.parseColor("#000000"));
                canvas.drawCircle(i * width / 6 + width / 12, height / 2, DisplayUtil.dip2px(getContext(), 4), paint);
            }
        if (i != 5) {
            paint.setColor(Color.parseColor("#dad9d9"));
            canvas.drawLine((i + 1) * width / 6, 0, (i + 1) * width / 6, height, paint);
        }
    }
    }




    /**
     * An index of -1 deletes the last character and is ignored when the text is empty. Any other
     * value is appended as its decimal text and is ignored once six characters are held.
     */
    public void setText(int index) {
        if (index == -1) {
            if (stringBuilder.toString().length() == 0){
                return;
            }
            stringBuilder.setLength(stringBuilder.toString().length() - 1);
        } else {
            if (stringBuilder.toString().length() == 6){
                return;
            }
            stringBuilder.append(index + "");
            // Once per entry: the listener hears of the sixth character when it is typed.
            if (stringBuilder.length() == 6&&pswIndex!=null)
                pswIndex.pswIndex(stringBuilder.toString());
        }
        invalidate();
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off, because setText checks
     * for null before calling it.
     */
    public void setPswLisenter(PswIndex pswIndex){
        this.pswIndex = pswIndex;
    }

    public interface PswIndex{
        void pswIndex(String psw);
    }
}
