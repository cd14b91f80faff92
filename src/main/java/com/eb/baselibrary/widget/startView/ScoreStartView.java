/*
 * Shows a row of star views as a score indicator. init clears the layout and builds count
 * StartView children, each 14dp square, with an 8dp left margin on every star but the first.
 * refresh(i) then lights the first i of them. setCount stores a new count and rebuilds the row, so
 * the children that refresh casts stay in step with count.
 */
package com.eb.baselibrary.widget.startView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.eb.baselibrary.util.DisplayUtil;

public class ScoreStartView extends LinearLayout {
    /**
     * Defaults to five stars; changing it through setCount reruns init so the child list matches.
     */
    public int count = 5;
    String contentScore;

    public ScoreStartView(Context context) {
        super(context);
        init();
    }

    public ScoreStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Clearing first lets setCount call init again and replace the stars instead of appending
        // more.
        removeAllViews();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A count of zero leaves the row empty.
        if (count != 0) {
            int strtViewSize = DisplayUtil.dip2px(getContext(), 14);
            for (int j = 0; j < count; j++) {
                StartView startView = new StartView(getContext());
                // Only stars after the first get the margin, so five stars span 5*14 + 4*8 =
                // 102dp.
                if (j != 0) {
                    LayoutParams layoutParams = new LayoutParams(strtViewSize, strtViewSize);
                    layoutParams.setMargins(DisplayUtil.dip2px(getContext(), 8), 0, 0, 0);
                    startView.setLayoutParams(layoutParams);
                } else {
                    startView.setLayoutParams(new LayoutParams(strtViewSize, strtViewSize));
                }
                addView(startView);
            }
        }
    }

    public void refresh(int i) {
        Log.e("XING-8-14", "-------------------------i="+i);
        // Walks the count StartView children that init built.
        for (int j = 0; j < count; j++) {
            StartView startView = (StartView) getChildAt(j);
            // Star j is lit when j < i, so i=3 lights indices 0 to 2; i <= 0 lights none and i >=
            // count lights all.
            startView.setCheck(j <= i - 1);
        }

    }

    public void setCount(int count) {
        this.count = count;
        init();
    }

    public void setText(String contentScore) {
        this.contentScore = contentScore;
        invalidate();
    }
}
