/*
 * Keeps one shared instance with no state of its own; getLastIndexForLimit waits for layout,
 * measures where line maxLine ends, and swaps in a cut text with a tappable link. The two private
 * display methods call each other through the link actions, so each tap toggles between cut and
 * full text using the same cut offset.
 */
package com.telmeren.recruit.util;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a long text cut to a number of lines with "展开", and the whole text with "收起".
 */
public class MoreText {
    /**
     * Five characters long; the cut moves back by this length so the link fits where the last kept
     * line ended.
     */
    private static final String EXPAND = "...展开";
    private static final String COLLAPSE = " 收起";
    private static MoreText instance;

    public static MoreText getInstance() {
        if (instance == null) {
            instance = new MoreText();
        }
        return instance;
    }

    /**
     * Sets content on tv; once tv is laid out, a text longer than maxLine lines is cut at the end
     * of line maxLine and gets the "展开" link.
     */
    public void getLastIndexForLimit(TextView tv, int maxLine, String content) {
        tv.setText(content);
        // getLayout() is null until tv is measured; posting runs the check later on the UI thread,
        // and if there is still no layout the text stays whole.
        tv.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tv.getLayout();
                // At or below maxLine lines nothing changes and no link is added.
                if (layout == null || layout.getLineCount() <= maxLine) {
                    return;
                }
                // Example: maxLine 3 with the third line ending at offset 120 gives end 115, so
                // content[0,115) plus the link is shown.
                int end = layout.getLineEnd(maxLine - 1) - EXPAND.length();
                // Math.max keeps end at least 0 when the kept lines are shorter than the link.
                showCollapsed(tv, content, Math.max(end, 0));
            }
        });
    }

    private void showCollapsed(TextView tv, String content, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content.substring(0, end));
        append(builder, EXPAND, () -> showExpanded(tv, content, end));
        tv.setText(builder);
        // Without LinkMovementMethod the ClickableSpan gets no taps; showExpanded does not set it
        // again and relies on it staying set.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showExpanded(TextView tv, String content, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // end is carried through so collapsing cuts at the same offset without measuring again.
        append(builder, COLLAPSE, () -> showCollapsed(tv, content, end));
        tv.setText(builder);
    }

    private void append(SpannableStringBuilder builder, String link, Runnable action) {
        int start = builder.length();
        builder.append(link);
        // The span covers just the appended link characters, from the old length to the new one.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link look with a fixed green and no underline.
                ds.setColor(Color.parseColor("#27C588"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
