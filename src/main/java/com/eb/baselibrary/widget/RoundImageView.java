/*
 * Image view whose picture is clipped to a rectangle with rounded corners.
 */
package com.eb.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with its picture clipped to rounded corners.
 */
public class RoundImageView extends AppCompatImageView {
    private Path path = new Path();
    private float radius;

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Converts 6dp to pixels; at a density of 3 the radius is 18px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip path is rebuilt on every draw from the current size, so a resized view needs no
        // extra handling.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the image drawing, so it does not affect drawing that
        // happens after this method.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
