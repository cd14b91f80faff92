// Stand-in for ShareSDK's (cn.sharesdk) OnekeyShare: show() shares the web-page card to the chosen platform
// (WeChat friends when none was chosen, instead of the platform grid) and the outcome goes to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();
    private String platform = Wechat.NAME;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /**
     * The context goes unused and nothing appears on screen, and the callback always gets
     * onComplete, because this stub's Platform.share never reports an error or a cancel.
     */
    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        target.setPlatformActionListener(callback);
        target.share(new Platform.ShareParams(params));
    }
}
