/*
 * Keeps the entered code as a string: addText edits it and asks for a redraw, onDraw paints it,
 * and getText returns it. The string's length doubles as the cursor, so the highlighted line sits
 * under the slot at that index. With four digits held, no slot is highlighted.
 */
package com.telmeren.recruit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Four-slot display of an SMS code: each slot shows its digit above a line; the next slot to fill
 * has a coloured line.
 */
public class PhoneCodeView extends View {
    private static final int COUNT = 4;
    private final StringBuilder stringBuilder = new StringBuilder();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhoneCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(28 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * -1 deletes the last digit (nothing when empty); any other value is appended while fewer
     * than four digits are held.
     */
    public void addText(int digit) {
        if (digit == -1) {
            if (stringBuilder.length() > 0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
        } else if (stringBuilder.length() < COUNT) {
            stringBuilder.append(digit);
        }
        invalidate();
    }

    public String getText() {
        return stringBuilder.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a 1000 px wide view gives 250 px slots, and each line is inset by a
        // sixth of that (about 41.7 px) at both ends, which leaves a gap between neighbours.
        int slot = getWidth() / COUNT;
        float gap = slot / 6f;
        // Raised by the stroke width so the thick line stays inside the bottom edge instead of
        // being cut in half.
        float lineY = getHeight() - linePaint.getStrokeWidth();
        for (int i = 0; i < COUNT; i++) {
            linePaint.setColor(i == stringBuilder.length() ? Color.parseColor("#27C588") : Color.parseColor("#DDDDDD"));
            canvas.drawLine(i * slot + gap, lineY, (i + 1) * slot - gap, lineY, linePaint);
            if (i < stringBuilder.length()) {
                // Ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline below the middle by half the glyph height, which centres the digit
                // vertically.
                float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(stringBuilder.charAt(i)), i * slot + slot / 2f, baseline, textPaint);
            }
        }
    }
}
