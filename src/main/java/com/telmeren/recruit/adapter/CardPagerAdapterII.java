/*
 * Pager adapter that shows one inflated card per image URL and hands each URL to ImageUtil along
 * with a default drawable. Each page object is its inflated view, so isViewFromObject compares by
 * identity and destroyItem removes the object as a view.
 */
package com.telmeren.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.eb.baselibrary.util.ImageUtil;
import com.telmeren.recruit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One card with an image per URL, for the company's product pictures.
 */
public class CardPagerAdapterII extends PagerAdapter {
    private final Context context;
    /**
     * Only grows: addImgUrlList appends, so a second call adds pages after the existing ones and
     * does not replace them.
     */
    private final List<String> imgUrlList = new ArrayList<>();

    public CardPagerAdapterII(Context context) {
        this.context = context;
    }

    public void addImgUrlList(List<String> urls) {
        imgUrlList.addAll(urls);
        // Tells the pager that the page count has changed.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgUrlList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_pager_ii, container, false);
        // inflate was told not to attach the view, so the adapter adds it to the container itself
        // before returning it.
        container.addView(view);
        ImageView ivCard = view.findViewById(R.id.ivCard);
        ImageUtil.setImage(context, imgUrlList.get(position), ivCard, R.drawable.img_defaultimg);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
