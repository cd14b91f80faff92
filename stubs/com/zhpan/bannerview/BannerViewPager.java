// Stand-in for BannerViewPager (com.zhpan.library:bannerview 2.x): a ViewPager of pages made by a HolderCreator,
// looping and playing by itself, with a row of rounded indicators and page clicks. Scroll duration and indicator
// style are accepted without effect.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private static final int LOOP_PAGES = 500;
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    /**
     * canLoop and autoPlay start as false in this stub, while both default to true in the library,
     * so a caller that sets neither gets a still, non-looping banner here.
     */
    private boolean canLoop;
    private boolean autoPlay;
    private int normalColor = 0x88ffffff;
    private int checkedColor = 0xffffffff;
    private int normalRadius = BannerUtils.dp2px(2);
    private int checkedRadius = BannerUtils.dp2px(2);
    private int indicatorHeight = BannerUtils.dp2px(4);
    private int normalWidth = BannerUtils.dp2px(4);
    private int checkedWidth = BannerUtils.dp2px(4);
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = BannerUtils.dp2px(10);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position % data.size());
            }
        });
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorRadius(int normalRadius, int checkedRadius) {
        this.normalRadius = normalRadius;
        this.checkedRadius = checkedRadius;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int duration) {
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
        return this;
    }

    public void create(List<T> list) {
        stopLoop();
        data.clear();
        data.addAll(list);
        boolean loop = canLoop && data.size() > 1;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loop ? data.size() * LOOP_PAGES : data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                int real = position % data.size();
                VH holder = holderCreator.createViewHolder();
                View view = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(view, data.get(real), real, data.size());
                view.setOnClickListener(v -> {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(real);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(normalWidth, indicatorHeight);
            params.leftMargin = params.rightMargin = BannerUtils.dp2px(3);
            indicator.addView(dot, params);
        }
        if (!data.isEmpty()) {
            viewPager.setCurrentItem(loop ? data.size() * LOOP_PAGES / 2 : 0, false);
            showIndicator(0);
        }
        startLoop();
    }

    private void showIndicator(int current) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(i == current ? checkedColor : normalColor);
            shape.setCornerRadius(i == current ? checkedRadius : normalRadius);
            dot.setBackground(shape);
            dot.getLayoutParams().width = i == current ? checkedWidth : normalWidth;
            dot.requestLayout();
        }
    }

    public void startLoop() {
        removeCallbacks(next);
        if (autoPlay && canLoop && data.size() > 1) {
            postDelayed(next, interval);
        }
    }

    public void stopLoop() {
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // no page change while a finger is on the banner
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }
}
