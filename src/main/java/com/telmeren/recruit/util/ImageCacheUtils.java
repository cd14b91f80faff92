/*
 * Two blocking helpers that fetch the file behind an image URL through Glide's download-only
 * request, one using the 4.x call shape and one the 3.x shape. Both print the stack trace and
 * return null on any exception.
 */
package com.telmeren.recruit.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {


    /**
     * glide 4.x 同步拿缓存文件
     *
     * @param context 上下文
     * @param url     图片地址
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            FutureTarget<File> target = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit();
            // get() blocks the calling thread until Glide finishes or fails, so callers need to be
            // off the main thread.
            return target.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * glide 3.x 同步拿缓存文件
     *
     * @param context 上下文
     * @param url     图片地址
     */
    public static File getCacheFileTo3x(Context context, String url) {
        try {
            return Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
