/*
 * Lists orders page by page from RecruitController, filtered by the search box, with
 * pull-to-refresh and load-more. initData builds the list and wires up refresh, load-more and text
 * edits; each of these sets page and calls getData, whose callback ends the refresh animations and
 * then either merges the answer through setData or rolls back. The list starts with one null
 * entry, drawn as a loading row until the first answer clears it.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.OrderBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    /**
     * Created by the first getData call and reused by every later one.
     */
    RecruitController recruitController;

    /**
     * A null entry picks the loading layout, and any order picks the order row.
     */
    MultiItemTypeAdapter<OrderBean.DataBeanX.DataBean> adapter;
    /**
     * Changed in place and then notified, so it must stay the instance the adapter was built with.
     */
    List<OrderBean.DataBeanX.DataBean> list;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OrderActivity.class));
    }

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Current page number. It is reset to first_page on refresh and on every search-text change,
     * and incremented only by load-more (a failed one steps it back).
     */
    int page = NetWorkLink.first_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        // Must run before getData, because getData's callbacks use the list and adapter created
        // here.
        initRecyclerView();
        getData();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request so getData asks for the next page; onFail lowers it
                // again if that request fails.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to the first page so setData replaces the list instead of appending to it.
                page = NetWorkLink.first_page;
                getData();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, even a single typed character, sends a new first-page request with
                // the new text, so its answer replaces the old results rather than extending them.
                page = NetWorkLink.first_page;
                getData();
            }
        });

    }

    private void getData() {
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        // page is read again when the answer arrives, so the field's value at that moment, not the
        // page that was sent, decides whether the list is cleared or appended to.
        recruitController.getOrder(et.getText().toString(), page, this, new onCallBack<OrderBean>() {
            @Override
            public void onFail(String msg) {
                // Both are ended because this callback can't tell whether a refresh, a load-more
                // or a search started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                hideLoadingLayout();
                dismissProgressDialog();
                // A failed first page empties the list, which also removes the null loading
                // placeholder; a failed later page keeps the orders shown and steps the page back,
                // so that asking again loads that page.
                if (page > NetWorkLink.first_page) {
                    page--;
                } else {
                    list.clear();
                }
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
            }

            @Override
            public void onSuccess(OrderBean data) {
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(data.getData());
            }
        });
    }

    private void setData(OrderBean.DataBeanX data) {
        // The first page replaces everything, placeholder included, and later pages append; for
        // example, page 1 and then page 2 of 20 orders each gives 40 rows.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // For example, current_page 3 with last_page 3 shuts off load-more; otherwise load-more is
        // turned back on, which a refresh or new search needs once an earlier end was reached.
        if (data.getCurrent_page() == data.getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list = new ArrayList<>();
        // The only null entry, shown by the loading delegate until setData or a failed first-page
        // request clears the list.
        list.add(null);
        adapter = new MultiItemTypeAdapter<>(getApplicationContext(), list);
        adapter.addItemViewDelegate(new ItemViewDelegate<OrderBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(OrderBean.DataBeanX.DataBean item, int position) {
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, OrderBean.DataBeanX.DataBean dataBean, int position) {

            }
        });
        adapter.addItemViewDelegate(new ItemViewDelegate<OrderBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_order;
            }

            @Override
            public boolean isForViewType(OrderBean.DataBeanX.DataBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, OrderBean.DataBeanX.DataBean dataBean, int position) {
                // Fills a row: the image with img_defaulthead as its default, the labelled order
                // fields, and the price and commission formatted by FormatUtil after a currency
                // sign.
                holder.setImageViewByGlide(R.id.ivPortrait, dataBean.getImage(), R.drawable.img_defaulthead);
                holder.setText(R.id.tvSn, "订单编号：" + dataBean.getOrder_sn());
                holder.setText(R.id.tvTime, "下单时间：" + dataBean.getAddTimeDup());
                holder.setText(R.id.tvName, "解锁简历：" + dataBean.getResume_name());
                holder.setText(R.id.tvSize, "" + dataBean.getRealname());
                holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(dataBean.getPrice()));
                holder.setText(R.id.tvOrderPrice, "￥" + FormatUtil.setDoubleToString(dataBean.getCommission()));
            }
        });
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String setTitleText() {
        return "区域订单";
    }

    @Override
    public boolean titleBarIsGone() {
        // Keeps the title bar shown with the text from setTitleText.
        return false;
    }
}
