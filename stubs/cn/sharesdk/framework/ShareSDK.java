// Stand-in for ShareSDK's (cn.sharesdk) platform lookup: every platform answers alike.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
