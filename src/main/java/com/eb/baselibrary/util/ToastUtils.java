/*
 * Lazily created singleton that shows the given message as a short platform toast.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static ToastUtils instance;

    public static ToastUtils getInstanse() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showErrorText(Context context, String msg) {
        // The message is shown exactly as given, with no check for null or empty text.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
