// Stand-in for ShareSDK's (cn.sharesdk) WeChat friends platform: only its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
