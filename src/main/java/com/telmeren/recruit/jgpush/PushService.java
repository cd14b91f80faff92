/*
 * Empty subclass of the JPush common service; all behavior is inherited.
 */
package com.telmeren.recruit.jgpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
