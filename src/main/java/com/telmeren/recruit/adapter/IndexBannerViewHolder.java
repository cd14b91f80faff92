/*
 * Acts as both the holder creator and the view holder for a banner of string image sources.
 * createViewHolder returns this same object, so every page is bound through one instance. onBind
 * finds the page's round image view and loads the page's string into it with a default drawable.
 */
package com.telmeren.recruit.adapter;

import android.content.Context;
import android.view.View;

import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.widget.RoundImageView;
import com.telmeren.recruit.R;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

public class IndexBannerViewHolder implements ViewHolder<String>, HolderCreator<IndexBannerViewHolder> {
    private final Context mContext;

    public IndexBannerViewHolder(Context context) {
        mContext = context;
    }

    @Override
    public void onBind(View view, String data, int position, int size) {
        RoundImageView imageView = view.findViewById(R.id.banner_image);
        ImageUtil.setImage(mContext, data, imageView, R.drawable.img_defaultimg);
    }

    @Override
    public IndexBannerViewHolder createViewHolder() {
        // Sharing one instance works because the holder keeps only the context and looks up the
        // image view on each bind.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }
}
