/*
 * Builds zero-padded label arrays for months, days, hours and quarter-hours, and loads an array
 * into a NumberPickerView with a 0-based index range, no wrapping and the selection reset to the
 * first entry.
 */
package com.telmeren.recruit.util;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

public class DateUtil {
    public static void setPickData(NumberPickerView pickData, String[] mData) {
        // Existing values of a different length are refreshed in place. An empty array becomes one
        // blank entry so the picker is never empty. Otherwise the values are set directly.
        if(pickData.getDisplayedValues() != null && pickData.getDisplayedValues().length != mData.length && mData.length != 0){
            pickData.refreshByNewDisplayedValues(mData);
        }else if (mData.length == 0){
            pickData.refreshByNewDisplayedValues(new String[]{""});
        } else {
            pickData.setDisplayedValues(mData);
        }

        pickData.setMinValue(0);
        // For 12 months the range is 0..11; an empty array gives 0..0, matching the single blank
        // entry.
        pickData.setMaxValue(mData.length == 0 ? 0 : mData.length - 1);
        pickData.setWrapSelectorWheel(false);
        // Queued on the view so the scroll back to index 0 runs after the current update.
        pickData.post(new Runnable() {
            @Override
            public void run() {
                pickData.smoothScrollToValue(0, true);
            }
        });
    }

    public static String[] get12Month() {
        return getDay(12);
    }

    public static String[] get31Day() {
        return getDay(31);
    }
    public static String[] get30Day() {
        return getDay(30);
    }
    public static String[] get29Day() {
        return getDay(29);
    }
    public static String[] get28Day() {
        return getDay(28);
    }

    /**
     * Hours start at 0, so padding applies while i < 10: "00时" to "23时".
     */
    public static String[] get24Hour() {
        String[] mData = new String[24];
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                mData[i] = "0" + i + "时";
            } else {
                mData[i] = i + "时";
            }
        }
        return mData;
    }
    public static String[] get15Min() {
        return new String[] {"00分", "15分", "30分", "45分"};
    }





    /**
     * Entry i is labelled i + 1, padded while i < 9; getDay(12) gives "01".."09", "10", "11",
     * "12".
     */
    private static String[] getDay(int num) {
        String[] mData = new String[num];
        for (int i = 0; i < num; i++) {
            if (i < 9) {
                mData[i] = "0" + (i + 1);
            } else {
                mData[i] = (i + 1) + "";
            }
        }
        return mData;
    }

}
