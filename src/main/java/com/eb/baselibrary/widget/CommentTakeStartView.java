/*
 * A five-star rating bar. init fills the horizontal row with five unchecked StartView children.
 * onTouchEvent maps each down or move position to a star index, and refresh checks every star up
 * to that index and records the score that getScore returns. The touch code reads children 0 to 4
 * directly, so it relies on init having built exactly these five views. The score is 0 until the
 * first hit on a star, and after that a touch can never bring it below 1.
 */
package com.eb.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.widget.startView.StartView;

public class CommentTakeStartView extends LinearLayout {

    int itemSize;
    int touchPadding;
    private int currentScore = 0;

    public CommentTakeStartView(Context context) {
        super(context);
        init();
    }

    public CommentTakeStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentTakeStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Clears the children first, so a repeated call rebuilds the row instead of adding a second
     * set of five stars.
     */
    public void init() {
        removeAllViews();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        itemSize = DisplayUtil.dip2px(getContext(), 20);
        // Touch slack is half a star. With a 20dp star this adds 10dp below, above and to the
        // right of each star's bounds.
        touchPadding = (itemSize / 2);
        for (int i = 0; i < 5; i++) {
            StartView startView = new StartView(getContext());
            startView.setCheck(false);
            // Every star after the first gets a 20dp left margin, the same as the star size, so
            // stars and gaps alternate at equal width.
            if (i != 0) {
                LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
                layoutParams.setMargins(DisplayUtil.dip2px(getContext(), 20), 0, 0, 0);
                startView.setLayoutParams(layoutParams);
            } else {
                startView.setLayoutParams(new LayoutParams(itemSize, itemSize));
            }

            addView(startView);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The hit box runs from top minus touchPadding to bottom plus touchPadding
                // vertically, and from left to right plus touchPadding horizontally, with no slack
                // on the left. With 20dp stars and gaps, the half of each gap next to a star
                // counts for that star, and the half nearest the following star hits nothing.
                // Branches are tested in order, so the first matching star wins.
                if ((getChildAt(0).getBottom() + touchPadding) > y && y > (getChildAt(0).getTop() - touchPadding) && (getChildAt(0).getRight() + touchPadding) > x && x > getChildAt(0).getLeft()) {
                    refresh(0);
                } else if ((getChildAt(1).getBottom() + touchPadding) > y && y > (getChildAt(1).getTop() - touchPadding) && (getChildAt(1).getRight() + touchPadding) > x && x > getChildAt(1).getLeft()) {
                    refresh(1);
                } else if ((getChildAt(2).getBottom() + touchPadding) > y && y > (getChildAt(2).getTop() - touchPadding) && (getChildAt(2).getRight() + touchPadding) > x && x > getChildAt(2).getLeft()) {
                    refresh(2);
                } else if ((getChildAt(3).getBottom() + touchPadding) > y && y > (getChildAt(3).getTop() - touchPadding) && (getChildAt(3).getRight() + touchPadding) > x && x > getChildAt(3).getLeft()) {
                    refresh(3);
                } else if ((getChildAt(4).getBottom() + touchPadding) > y && y > (getChildAt(4).getTop() - touchPadding) && (getChildAt(4).getRight() + touchPadding) > x && x > getChildAt(4).getLeft()) {
                    refresh(4);
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the move events of the same
        // gesture.
        return true;
    }

    /**
     * Example: refresh(2) checks stars 0, 1 and 2, unchecks 3 and 4, and leaves currentScore at 3,
     * one more than the index.
     */
    private void refresh(int position) {
        currentScore = position;
        for (int i = 0; i < 5; i++) {
            StartView startView = (StartView) getChildAt(i);
            if (i <= position) {
                startView.setCheck(true);
                currentScore = position+1;
            } else {
                startView.setCheck(false);
            }
        }

    }

    public int getScore() {

        return currentScore;
    }
}
