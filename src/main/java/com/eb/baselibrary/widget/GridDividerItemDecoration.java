/*
 * RecyclerView decoration that reserves a gap after each item and paints it in one colour, so the
 * items look like a grid.
 */
package com.eb.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines of the given width and colour to the right of and below every cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Thickness in pixels, used both for the reserved space and for the drawn lines.
     */
    private int dividerWidth;
    private Paint paint = new Paint();

    public GridDividerItemDecoration(int dividerWidth, int color) {
        this.dividerWidth = dividerWidth;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the gap on its right and bottom edges, including the last column and
        // row, so the grid also ends with a line.
        outRect.set(0, 0, dividerWidth, dividerWidth);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Vertical line beside the child. It reaches dividerWidth below the child so it fills
            // the corner where it meets the horizontal line.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom() + dividerWidth, paint);
            // Horizontal line under the child, spanning only the child's own width; the vertical
            // line supplies the corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerWidth, paint);
        }
    }
}
