/*
 * Wraps ShareSDK sharing in static helpers for the app's share features. showShare fills a
 * OnekeyShare panel with title, text, image and a stamped link, then shows it over an activity.
 * The two image helpers instead build Platform.ShareParams of type SHARE_IMAGE, attach a listener
 * and call share directly, with no panel. That listener forwards completion, error and cancel to
 * the caller's onShareCallBack; showShare reports no result at all.
 */
package com.telmeren.recruit.util;

import android.graphics.Bitmap;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.network.NetWorkLink;

import java.util.HashMap;
import java.util.List;

public class ShareUtil {

    /**
     * thumbUrl must be non-null because startsWith is called on it before any check.
     */
    public static void showShare(BaseActivity activity, String platform, final String title, final String content, String thumbUrl, String url) {
        // A relative image path is joined to the server base, so "img/a.png" becomes
        // NetWorkLink.baseIP + "/img/a.png"; values starting with "http" pass unchanged.
        if (!thumbUrl.startsWith("http")) {
            thumbUrl = NetWorkLink.baseIP + "/" + thumbUrl;
        }
        // The millisecond timestamp makes every shared link distinct, e.g. "page" becomes
        // "page?time=1712345678901". This stamped url then feeds titleUrl, url and siteUrl below.
        url = url + "?time=" + System.currentTimeMillis();
        OnekeyShare oks = new OnekeyShare();
        // With a null platform none is preset, so OnekeyShare lets the user pick one in its panel.
        if (platform != null) {
            oks.setPlatform(platform);//设置分享的平台
        }
        // Every callback is empty, so the caller never learns whether the share completed, failed
        // or was cancelled.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，在印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用，否则可以不提供
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用，否则可以不提供
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        if (content == null)
            oks.setText("");
        else
            oks.setText(content);
        // The image URL is the absolute thumbnail built at the top of the method.
        oks.setImageUrl(thumbUrl);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用，否则可以不提供
        oks.setComment(content);
        // site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
        oks.setSite(activity.getResources().getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(activity);
    }

    /**
     * type is a ShareSDK platform name passed to getPlatform, and the bitmap is sent as raw image
     * data. callBack must be non-null because each listener method calls it.
     */
    public static void shareBitmapWeChat(Bitmap bitmap, String type, String desc, onShareCallBack callBack) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setText(desc);
        sp.setImageData(bitmap);
        Platform platform = ShareSDK.getPlatform(type);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callBack.onComplete();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Only the throwable's message reaches the caller, and that message may be null.
                callBack.onError(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callBack.onCancel();
            }
        });
        platform.share(sp);
    }

    /**
     * Only the first path is shared; an empty list makes get(0) throw before any sharing starts.
     */
    public static void shareImgToWechatMoments(List<String> imgPaths, onShareCallBack callBack) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);

        // A fixed placeholder text goes with the image.
        sp.setText("text");
        sp.setImagePath(imgPaths.get(0));

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {  //分享的监听
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callBack.onComplete();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("xing", "onError i = " + i);
                Log.e("xing", "onError throwable = " + throwable.getMessage());
                Log.e("xing", "onError throwable = " + throwable.toString());
                callBack.onError(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callBack.onCancel();
            }
        });
        wechatMoments.share(sp); // 执行分享
    }

    /**
     * Receives the result of the direct image shares. onError gets a message string rather than
     * the throwable itself, despite its parameter name.
     */
    public interface onShareCallBack {
        void onComplete();

        void onError(String throwable);

        void onCancel();
    }

    public static void shareImgToQQ(String imgPath, onShareCallBack callBack) {
    }

    public static void shareImgToSina(String imgPath, onShareCallBack callBack) {
    }
}
