/*
 * Loads an image into an ImageView with Glide, showing the same drawable while loading and on
 * error. Relative paths get baseUrl in front of them first.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loading with a placeholder shown while loading and on failure.
 */
public class ImageUtil {
    /**
     * Prefix for image paths that are not full http URLs.
     */
    public static String baseUrl = "";

    public static void setImage(Context context, String url, ImageView imageView, int placeholderResId) {
        // "/img/a.png" becomes baseUrl + "/img/a.png", while https URLs already start with "http"
        // and pass unchanged; null or empty is left alone, so the placeholder shows.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = baseUrl + url;
        }
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    /**
     * path is a file path (or a URL, which Glide loads the same way).
     */
    public static void setLocalImage(Context context, String path, ImageView imageView, int placeholderResId) {
        // No baseUrl prefix is added here.
        Glide.with(context).load(path).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
