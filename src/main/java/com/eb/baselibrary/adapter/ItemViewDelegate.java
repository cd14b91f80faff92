/*
 * Contract for one row type: the layout to inflate, whether an item belongs to this type, and how
 * to fill a recycled row.
 */
package com.eb.baselibrary.adapter;

/**
 * One row type of a MultiItemTypeAdapter. The item may be null (loading rows).
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
