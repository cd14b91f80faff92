// Stand-in for the JPush SDK's (cn.jiguang.sdk:jpush) message receiver the app subclasses: it does no work here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * Ignores every intent, where the SDK's receiver dispatches them to its callback methods.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
