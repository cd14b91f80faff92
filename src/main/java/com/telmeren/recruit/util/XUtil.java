/*
 * Static helpers that each change one property of a given view: text with null handling,
 * visibility, underline, weight or pixel size.
 */
package com.telmeren.recruit.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Small view helpers used across the screens.
 */
public class XUtil {

    /**
     * A null text shows as empty.
     */
    public static void setText(TextView tv, String text) {
        tv.setText(text == null ? "" : text);
    }

    /**
     * An empty or null text shows defaultText instead.
     */
    public static void setText(TextView tv, String text, String defaultText) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to defaultText.
        tv.setText(TextUtils.isEmpty(text) ? defaultText : text);
    }

    /**
     * true makes the view GONE, false VISIBLE.
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * true makes the view VISIBLE, false INVISIBLE (it keeps its place).
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    //下划线
    public static void setTextDownLine(TextView tv) {
        // The OR keeps the paint's existing flags and only adds the underline.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    public static void setTextViewBold(TextView tv) {
        // Replaces the whole typeface with the default family in bold, so a custom font set
        // earlier is lost.
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void setTextViewNormal(TextView tv) {
        // Also resets to the default family, not only the weight.
        tv.setTypeface(Typeface.DEFAULT);
    }

    public static void setTextViewSizePx(TextView tv, int px) {
        // COMPLEX_UNIT_PX is not scaled by the user's font-size setting, unlike sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
