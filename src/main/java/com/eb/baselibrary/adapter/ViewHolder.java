/*
 * Wraps one RecyclerView row, caching each child view after its first findViewById. The setters
 * look views up through getView and change text, color, visibility, images and backgrounds.
 * Network images go through ImageUtil with the Context given at construction.
 */
package com.eb.baselibrary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.util.ImageUtil;

/**
 * Row holder that caches the views it has looked up by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();
    private Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // After the first lookup of an id, later calls skip findViewById; a null result is stored
        // too, so a missing id is looked up again each time.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns it.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    public void setVisible(int viewId, boolean visible) {
        // false uses GONE, not INVISIBLE, so the view also gives up its space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * true hides the view (GONE), false shows it.
     */
    public void setGone(int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    public void setImageViewByGlide(int viewId, String url, int placeholderResId) {
        ImageView iv = getView(viewId);
        // An image path that is not an http URL gets ImageUtil.baseUrl in front, and the
        // placeholder also shows on failure.
        ImageUtil.setImage(mContext, url, iv, placeholderResId);
    }

    public void setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setBackgroundDrawable(int viewId, Drawable drawable) {
        // Replaces the whole background.
        getView(viewId).setBackground(drawable);
    }
}
