// Stand-in for SmartShow (com.github.the-pig-of-jungle.smart-show 2.x): toasts that need no initialisation; a new
// toast replaces the one still showing.
package com.coder.zzq.smartshow.toast;

import android.content.Context;
import android.widget.Toast;

public class SmartToast {
    private static Toast toast;

    /**
     * All four kinds show the same plain short toast here, whereas SmartShow draws each kind with
     * its own icon.
     */
    public static void error(CharSequence msg) {
        show(msg);
    }

    public static void success(CharSequence msg) {
        show(msg);
    }

    public static void warning(CharSequence msg) {
        show(msg);
    }

    public static void info(CharSequence msg) {
        show(msg);
    }

    private static void show(CharSequence msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(application(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The running application, as SmartShow finds it when it was not initialised.
     */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
