// Stand-in for BottomBarLayout (com.chaychan:BottomBarLayout): one tab, an icon over a text, each with a normal
// and a selected look (attributes iconNormal, iconSelected, itemText, textColorNormal, textColorSelected).
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {
    private final ImageView icon;
    private final TextView text;
    private final Drawable iconNormal;
    private final Drawable iconSelected;
    private final int textColorNormal;
    private final int textColorSelected;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        iconNormal = ta.getDrawable(R.styleable.BottomBarItem_iconNormal);
        iconSelected = ta.getDrawable(R.styleable.BottomBarItem_iconSelected);
        textColorNormal = ta.getColor(R.styleable.BottomBarItem_textColorNormal, Color.GRAY);
        textColorSelected = ta.getColor(R.styleable.BottomBarItem_textColorSelected, Color.BLACK);
        String itemText = ta.getString(R.styleable.BottomBarItem_itemText);
        ta.recycle();
        icon = new ImageView(context);
        // The icon here is always 24dp and the text always 12sp, whereas the library reads the
        // icon and text sizes from the item's own layout attributes.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        text = new TextView(context);
        text.setText(itemText);
        text.setTextSize(12);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setStatus(false);
    }

    void setStatus(boolean selected) {
        icon.setImageDrawable(selected ? iconSelected : iconNormal);
        text.setTextColor(selected ? textColorSelected : textColorNormal);
    }
}
