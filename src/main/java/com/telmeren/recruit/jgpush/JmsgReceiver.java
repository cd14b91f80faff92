/*
 * Empty JPush message receiver subclass; every callback keeps the inherited behavior.
 */
package com.telmeren.recruit.jgpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class JmsgReceiver extends JPushMessageReceiver {
}
