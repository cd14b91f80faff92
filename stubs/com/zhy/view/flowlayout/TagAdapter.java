// Stand-in for flowlayout (com.hyman:flowlayout-lib 1.1.x): gives a TagFlowLayout one view per item and hears
// of each item's selection.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * This stub has no notifyDataChanged, which the library's TagAdapter has for redrawing its
 * TagFlowLayout.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
