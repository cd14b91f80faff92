// Stand-in for flowlayout (com.hyman:flowlayout-lib 1.1.x): a FlowLayout of tags from a TagAdapter; a tap toggles
// a tag's selection (any number may be selected) and tells the adapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library, this stub applies no maximum selection count and has no
     * OnTagClickListener.
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            View view = adapter.getView(this, i, adapter.getItem(i));
            view.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    adapter.onSelected(position, v);
                } else {
                    adapter.unSelected(position, v);
                }
            });
            addView(view);
        }
    }
}
