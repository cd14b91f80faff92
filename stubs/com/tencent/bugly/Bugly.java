// Stand-in for Bugly (com.tencent.bugly:crashreport_upgrade): reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    /**
     * Does nothing here, while the library's Bugly.init starts crash reporting.
     */
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
