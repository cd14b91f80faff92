// Stand-in for Bugly (com.tencent.bugly:crashreport_upgrade): reports nothing, only records that init was called.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static boolean initCalled;

    public static void init(Context context, String appId, boolean isDebug) {
        initCalled = true;
    }
}
