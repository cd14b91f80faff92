// Stand-in for the JPush SDK's (cn.jiguang.sdk:jpush) alias/tags callback: code 0 = set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
