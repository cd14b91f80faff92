/*
 * Lazy singleton implementing PictureSelector's CacheResourcesEngine, which turns an image URL
 * into the path of the file Glide fetched for it through ImageCacheUtils.getCacheFileTo4x.
 */
package com.telmeren.recruit.util;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {

    private static final int GLIDE_VERSION = 4;
    private static GlideCacheEngine instance;

    /**
     * 通过glide获取图像缓存路径
     *
     * @param context 上下文
     * @param url     图片地址
     */
    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        // The lookup returns null on any failure, which reaches the caller as an empty string
        // instead.
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";
    }

    private GlideCacheEngine() {
    }

    /**
     * Double-checked locking, so only the first callers contend for the lock.
     */
    public static GlideCacheEngine createCacheEngine() {
        if (null == instance) {
            synchronized (GlideCacheEngine.class) {
                if (null == instance) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
