/*
 * Picks a row type for each position by asking the registered delegates in order, inflates that
 * delegate's layout, and lets it fill the row on bind. When an empty layout is set and the list is
 * empty, a single row of that layout stands in for the data and is never bound or clickable. Row
 * clicks go to the one listener with the row's current adapter position. The list is held by
 * reference, so callers change it and then notify.
 */
package com.eb.baselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by the first delegate that accepts the item. With an
 * empty layout set, an empty list shows that layout as its only row.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Kept apart from delegate indices, which are the other view types, so it stays distinct as
     * long as there are fewer than 100000 delegates.
     */
    private static final int TYPE_EMPTY = 100000;

    protected Context mContext;
    protected List<T> mDatas;
    private List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    /**
     * Zero means no empty layout, so an empty list shows no rows.
     */
    private int emptyLayoutId;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    public void setEmptyLayoutId(int layoutResId) {
        emptyLayoutId = layoutResId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Redraws every row; the empty row is decided again from the list size.
     */
    public void notifyDataSetChangedByMultiItemTypeAdapter() {
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return emptyLayoutId != 0 && mDatas.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list this answers before any mDatas.get, so the single empty row never
        // reads the list.
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        T item = mDatas.get(position);
        // The view type is the index of the first delegate whose isForViewType is true, so the
        // order of registration decides between delegates that overlap.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is used directly as an index into delegates, which is why the empty type
        // needs its own branch.
        int layoutId = viewType == TYPE_EMPTY ? emptyLayoutId : delegates.get(viewType).getItemViewLayoutId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(mContext, view);
        if (viewType != TYPE_EMPTY) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so inserts and
                    // removals since binding are reflected; NO_POSITION while the row is being
                    // removed suppresses the click.
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, holder, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            return;
        }
        // The delegate comes from the holder's stored view type, so bind uses the same delegate
        // that inflated the layout.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
