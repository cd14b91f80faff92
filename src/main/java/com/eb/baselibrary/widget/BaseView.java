/*
 * Base class for custom drawn views. Subclasses override init for their setup, and read mWidth and
 * mHeight once layout has given the view a size.
 */
package com.eb.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Custom view base: init runs from the constructor, mWidth/mHeight follow the laid-out size.
 */
public class BaseView extends View {
    protected int mWidth;
    protected int mHeight;

    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the super constructor chain, before a subclass's field initialisers and
        // constructor body. An override must not rely on subclass fields.
        init();
    }

    public void init() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both stay 0 until the first layout pass.
        mWidth = w;
        mHeight = h;
    }
}
