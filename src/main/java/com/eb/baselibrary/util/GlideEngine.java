/*
 * Adapts Glide to the picture selector's ImageEngine, using one shared instance and a different
 * Glide request for each place an image is shown.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Glide image loading for the picture selector.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap shows a GIF folder cover as its first frame, cropped to fill the view.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif keeps the animation.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the grid cell and cuts off what overflows.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
