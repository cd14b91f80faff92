/*
 * Toggles the soft keyboard through InputMethodManager: SHOW_FORCED opens it, and if it is already
 * open the toggle closes it.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class InputKeywordUtil {

    public static void showKeyword(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
