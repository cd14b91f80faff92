// Stand-in for the JPush SDK's (cn.jiguang.sdk:jpush) entry point. There is no push service here: a push arrives
// as the SDK would deliver it, an intent with the SDK's actions and extras sent to the app's own receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (debugMode) {
            Log.d(TAG, "alias " + alias + " tags " + tags);
        }
        // Always reports code 0 with the alias and tags given, where the SDK answers only after
        // its server does and can report failure codes.
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }
}
