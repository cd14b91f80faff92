// Stand-in for MobSDK (com.mob:MobSDK, the base of ShareSDK): nothing to set up here; records that init was called.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static boolean initCalled;

    public static void init(Context context, String appKey, String appSecret) {
        initCalled = true;
    }
}
