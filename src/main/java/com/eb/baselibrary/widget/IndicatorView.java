/*
 * Lays out all pills again on every onDraw from the current fields, using mWidth and mHeight from
 * BaseView, so each pill is as tall as the view. Each setter only stores its value and calls
 * invalidate, so settings can change in any order and appear on the next draw. The sizes set in
 * init are raw pixels with no density conversion.
 */
package com.eb.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Page indicator that draws totalCount rounded pills in a row, centred horizontally. The pill
 * at position is drawn in checkColor.
 */
public class IndicatorView extends BaseView {

    int totalCount = 3;
    Paint paint;
    int singleWidth;
    int distance;//每个药片间所隔的距离
    int currentX;
    int checkColor;
    int unCheckColor;
    Path path;
    int radiu;//药片圆角
    int position;//当前页面选中点的位置

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        paint = new Paint();
        path = new Path();
        paint.setAntiAlias(true);
        // The defaults are in pixels. For three pills the row is 3*66 + 2*85 = 368px wide.
        singleWidth = 66;
        distance = 85;
        radiu = 7;
        checkColor = Color.parseColor("#3c000000");
        unCheckColor = Color.parseColor("#14ffffff");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The total row length counts only the gaps between pills, not space before the first pill
        // or after the last.
        int allLength = singleWidth * totalCount+(totalCount-1)*distance;

        // Centres the row: with an mWidth of 1080 and an allLength of 368, the first pill starts
        // at x = 356. currentX is a field but is reset here, so repeated draws do not drift.
        currentX = (mWidth-allLength)/2;

        for(int i=0;i<totalCount;i++){
            // A position outside 0..totalCount-1 leaves every pill unchecked.
            if (i==position){
                paint.setColor(checkColor);
            }else {
                paint.setColor(unCheckColor);
            }

            path.reset();
            // A new RectF for each pill spans the full view height, from 0 to mHeight, with both
            // corner radii set to radiu.
            path.addRoundRect(new RectF(currentX,0,currentX+singleWidth,mHeight),radiu,radiu, Path.Direction.CW);
            canvas.drawPath(path,paint);

            // Steps to the next pill's left edge: 356, then 507, then 658 for the default sizes.
            currentX += singleWidth+distance;
        }
    }

    public void setRadiu(int radiu){
        this.radiu = radiu;
        invalidate();
    }

    public void setTotalCount(int totalCount){
        this.totalCount = totalCount;
        invalidate();
    }

    /**
     * Stores the index without a range check; onDraw decides what an out-of-range value shows.
     */
    public void setCurrntPage(int currntPage){
        this.position = currntPage;
        invalidate();
    }

    public void setCheckColor(int color){
        this.checkColor = color;
        invalidate();
    }

    public void setUnCheckColor(int color){
        this.unCheckColor = color;
        invalidate();
    }

    public void setDistance(int distance){
        this.distance = distance;
        invalidate();
    }

    public void setSingleWidth(int singleWidth){
        this.singleWidth = singleWidth;
        invalidate();
    }
}
