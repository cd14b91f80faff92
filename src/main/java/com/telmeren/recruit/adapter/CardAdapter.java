/*
 * Contract for supplying CardView items by position and for reading and setting a maximum
 * elevation factor.
 */
package com.telmeren.recruit.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int getCount();

    CardView getCardViewAt(int position);

    int getMaxElevationFactor();

    void setMaxElevationFactor(int maxElevationFactor);
}
