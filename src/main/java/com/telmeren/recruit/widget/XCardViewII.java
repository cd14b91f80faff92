/*
 * Fixes the corner radius at 8 dp and the elevation at 2 dp, scaled by display density; compat
 * padding keeps room for the shadow inside the card's bounds.
 */
package com.telmeren.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Card container with rounded corners and a light shadow, used for the partner's data card.
 */
public class XCardViewII extends CardView {

    public XCardViewII(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setRadius(8 * density);
        setCardElevation(2 * density);
        setUseCompatPadding(true);
    }
}
