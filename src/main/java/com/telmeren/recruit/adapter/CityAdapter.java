/*
 * Binds city entries into an indexed RecyclerView list. Title rows show the index string the
 * library passes in, and content rows show each city's name. Each create method inflates its own
 * layout and wraps it in the matching private holder, and each bind method casts back to that
 * holder type. The title and content pairs must therefore stay matched, or a bind throws a class
 * cast error.
 */
package com.telmeren.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityBean.DataBean> {
    private LayoutInflater mInflater;

    public CityAdapter(Context context) {
        // Built once from the given context and reused for every row inflation.
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Passing parent with attach false keeps the layout params from the parent without adding
        // the view, since RecyclerView attaches it.
        View view = mInflater.inflate(R.layout.item_city_header, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityBean.DataBean entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getName());
        // Cleared on each bind so a recycled row does not keep text from an earlier city.
        vh.tvCode.setText("");
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            // Lookups happen once per holder, and binds reuse the stored views.
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName, tvCode;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCode = itemView.findViewById(R.id.tvCode);
        }
    }
}
