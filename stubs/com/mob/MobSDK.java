// Stand-in for MobSDK (com.mob:MobSDK, the base of ShareSDK): nothing to set up here.
package com.mob;

import android.content.Context;

public class MobSDK {
    /**
     * Does nothing here; the real MobSDK.init registers the app key and secret that ShareSDK needs
     * before it can share.
     */
    public static void init(Context context, String appKey, String appSecret) {
    }
}
