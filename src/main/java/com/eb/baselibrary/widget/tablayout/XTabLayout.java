/*
 * Horizontally scrolling row of equal-width text tabs, with a rounded indicator drawn under the
 * selected one. Tabs come either from TextView children inflated from XML or from a ViewPager
 * adapter's titles. A tab's position is its index in tabs and in the inner strip. Clicks,
 * Tab.select and pager swipes all go through selectTab, which updates selectedPosition, recolours
 * the text, scrolls, keeps the pager in step and notifies the listener. dispatchDraw then paints
 * the indicator from selectedPosition.
 */
package com.eb.baselibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eb.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of text tabs with an indicator under the selected one. Tabs come from TextView children
 * declared in XML (their text) or from a ViewPager's page titles; the first tab starts selected.
 */
public class XTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child; every TabView lives inside it.
     */
    private LinearLayout tabStrip;
    /**
     * Kept in step with the strip: tabs.get(i).tabView is strip child i and has position i.
     */
    private List<Tab> tabs = new ArrayList<>();
    /**
     * -1 while there are no tabs; otherwise the index that gets the indicator and the selected
     * colour.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener onTabSelectedListener;
    private ViewPager viewPager;
    /**
     * Kept so that it can be removed when a different pager is attached.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Inset in pixels on each side of the tab for the indicator; 0 makes the indicator span the
     * full tab.
     */
    private int indicatorMargin;
    private int indicatorRadiu;
    private int indicatorHeight;
    /**
     * In pixels. Used for tabs added later, and applied to existing ones through setTextSize.
     */
    private float textSize;
    private int selectedColor;
    private int normalColor = Color.parseColor("#666666");
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the strip to the full width, so tabs with weight 1 share it
        // equally.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        // 15sp converted with the font scale, so the default text size follows the user's font
        // setting.
        textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        selectedColor = ContextCompat.getColor(context, R.color.base_main);
        indicatorPaint.setColor(selectedColor);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // Uses the three-argument super version, so the strip is added directly and never passes
        // through the TextView check in the overridden addView.
        super.addView(tabStrip, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A TextView declared inside the layout becomes a tab with its text.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Inflation adds children through this form. Each XML TextView gives only its text to a
        // new tab and is not kept itself. Any other child goes to the scroll view, which holds one
        // direct child and already has the strip.
        if (child instanceof TextView) {
            addTab(((TextView) child).getText());
        } else {
            super.addView(child, params);
        }
    }

    public void setIndicatorMargin(int px) {
        indicatorMargin = px;
        // Redraws so the indicator uses the new inset.
        invalidate();
    }

    public void setIndicatorRadiu(int px) {
        indicatorRadiu = px;
        invalidate();
    }

    /**
     * @param px text size in pixels
     */
    public void setTextSize(int px) {
        // The unit is pixels, not sp. The value is stored for future tabs and applied at once to
        // existing ones.
        textSize = px;
        for (Tab tab : tabs) {
            tab.tabView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * One tab per page, titled by the adapter's page titles; tabs and pages follow each other.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Detaches from any earlier pager so its page changes stop moving these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        // Drops every tab, including those from XML, and rebuilds one tab per adapter page.
        tabStrip.removeAllViews();
        tabs.clear();
        // Reset so that the first addTab sets the selection to 0 again.
        selectedPosition = -1;
        PagerAdapter adapter = pager.getAdapter();
        // The pager must already have an adapter. Later changes to the adapter's count are not
        // picked up.
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(adapter.getPageTitle(i));
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // After a tab click, selectTab has already set selectedPosition before it moves
                // the pager, so the equal position is skipped here. Without this check, select
                // would report a reselect. A swipe passes the check and selects the tab.
                if (position != selectedPosition) {
                    tabs.get(position).select();
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // Starts on the pager's current page instead of tab 0, by recolouring only, with no
        // listener call or scroll.
        if (!tabs.isEmpty()) {
            selectedPosition = pager.getCurrentItem();
            updateTabs();
        }
    }

    public Tab getTabAt(int index) {
        // Throws for an index outside 0 to count minus 1.
        return tabs.get(index);
    }

    public int getSelectedTabPosition() {
        // Returns -1 while there are no tabs.
        return selectedPosition;
    }

    private void addTab(CharSequence text) {
        // The position is the current count, which becomes the tab's index once it is added.
        final Tab tab = new Tab(tabs.size(), new TabView(getContext()));
        tab.tabView.textView.setText(text);
        tab.tabView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        tabs.add(tab);
        // Width 0 with weight 1 gives every tab an equal share of the strip.
        tabStrip.addView(tab.tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // The first tab added becomes selected without any listener call.
        if (selectedPosition == -1) {
            selectedPosition = 0;
        }
        updateTabs();
    }

    private void selectTab(Tab tab) {
        // Choosing the current tab only reports a reselect; nothing is recoloured, scrolled or
        // synced.
        if (tab.position == selectedPosition) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(tab);
            }
            return;
        }
        // Captured before selectedPosition changes, so the listener can be told which tab lost the
        // selection. It is null when none was selected.
        Tab old = selectedPosition >= 0 ? tabs.get(selectedPosition) : null;
        selectedPosition = tab.position;
        updateTabs();
        // Centres the tab in the viewport. A 200px tab at left 600 in a 1000px view scrolls to 600
        // minus 400, which is 200.
        smoothScrollTo(tab.tabView.getLeft() - (getWidth() - tab.tabView.getWidth()) / 2, 0);
        // Skipped when the pager already shows this page, which is the case when a swipe started
        // the selection.
        if (viewPager != null && viewPager.getCurrentItem() != selectedPosition) {
            viewPager.setCurrentItem(selectedPosition);
        }
        // Runs after the view state has changed: unselected for the old tab comes first, then
        // selected for the new one.
        if (onTabSelectedListener != null) {
            if (old != null) {
                onTabSelectedListener.onTabUnselected(old);
            }
            onTabSelectedListener.onTabSelected(tab);
        }
    }

    private void updateTabs() {
        for (Tab tab : tabs) {
            tab.tabView.textView.setTextColor(tab.position == selectedPosition ? selectedColor : normalColor);
        }
        // Needed because the indicator is painted by this view in dispatchDraw, not by any child.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the indicator lies on top of the tab views.
        super.dispatchDraw(canvas);
        // Also covers the moment after tabs are cleared and before any are added.
        if (selectedPosition < 0 || selectedPosition >= tabs.size()) {
            return;
        }
        View tabView = tabs.get(selectedPosition).tabView;
        // Tab bounds are relative to the strip, so the strip's left edge is added. The inset is
        // then taken off each side.
        float left = tabStrip.getLeft() + tabView.getLeft() + indicatorMargin;
        float right = tabStrip.getLeft() + tabView.getRight() - indicatorMargin;
        // The indicator sits on the bottom edge and is indicatorHeight pixels tall.
        float bottom = getHeight();
        canvas.drawRoundRect(new RectF(left, bottom - indicatorHeight, right, bottom), indicatorRadiu, indicatorRadiu, indicatorPaint);
    }

    /**
     * Handle for one tab. Its position is fixed when created and matches its index in tabs.
     */
    public class Tab {
        private int position;
        private TabView tabView;

        Tab(int position, TabView tabView) {
            this.position = position;
            this.tabView = tabView;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            // Goes through the same path as a click, including listener calls and pager sync.
            selectTab(this);
        }

        public TabView getTabView() {
            return tabView;
        }
    }

    /**
     * Container with 12dp side padding that centres a single-line label.
     */
    public static class TabView extends FrameLayout {
        private TextView textView;

        public TabView(Context context) {
            super(context);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, 0, padding, 0);
            textView = new TextView(context);
            textView.setSingleLine(true);
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * Selection callbacks. onTabReselected fires when the tab already selected is chosen again.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
