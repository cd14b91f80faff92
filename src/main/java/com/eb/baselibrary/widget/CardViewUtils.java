/*
 * Sets a card's shadow colours where the platform supports it, and does nothing on older versions.
 */
package com.eb.baselibrary.widget;

import android.os.Build;

import androidx.cardview.widget.CardView;

/**
 * Shadow colours of CardViews, which the platform supports from Android 9 on.
 */
public class CardViewUtils {

    /**
     * Nothing needs setting up: the colours are set per card by setCardShadowColor.
     */
    public static void init() {
    }

    public static void setCardShadowColor(CardView cardView, int startColor, int endColor) {
        // Before API 28 these outline colour setters do not exist, so the card keeps its default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // startColor becomes the ambient shadow colour and endColor becomes the spot shadow
            // colour.
            cardView.setOutlineAmbientShadowColor(startColor);
            cardView.setOutlineSpotShadowColor(endColor);
        }
    }
}
