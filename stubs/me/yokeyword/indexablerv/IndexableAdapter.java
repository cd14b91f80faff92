// Stand-in for indexablerv (me.yokeyword:indexablerecyclerview): the rows of the list an IndexableLayout groups
// by initial, with their title and content views.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub has no notifyDataSetChanged, no title-click or long-click
 * listeners, and no setDatas without a callback.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    List<T> datas = new ArrayList<>();
    IndexCallback<T> callback;
    OnItemContentClickListener<T> onItemContentClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * The index is built after the current message on the main thread, which then gets the callback.
     */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        this.datas = datas;
        this.callback = callback;
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        onItemContentClickListener = listener;
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
