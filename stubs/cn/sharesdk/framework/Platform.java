// Stand-in for ShareSDK's (cn.sharesdk) share target (a WeChat app that is not here): a share is reported to the
// listener as completed, on the main thread, after it is logged (tag ShareSDK) as sent to WeChat.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Always ends in onComplete with an empty result map, where the SDK shares through the
     * platform's app and can call onError or onCancel instead.
     */
    public void share(ShareParams params) {
        Log.d("ShareSDK", name + " " + params.params);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams() {
            this(new HashMap<>());
        }

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }
    }
}
