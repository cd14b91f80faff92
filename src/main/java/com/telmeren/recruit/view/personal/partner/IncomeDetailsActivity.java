/*
 * Shows the user's income entries as a paged list that can be searched, pulled to refresh and
 * scrolled to load more. Each row shows who the entry concerns, the commission earned, the order
 * number, price and type, and the time. initData builds the adapter, asks for the first page, and
 * wires the refresh/load-more listener and the search box so that each sets page and then calls
 * getData, which sends the text and page to RecruitController.incomeDetail. Replies flow into
 * setData, which replaces or appends. Unlike the fans list, a failure here never clears the rows,
 * and refreshNet does nothing.
 */
package com.telmeren.recruit.view.personal.partner;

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
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.IncomeDetailBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailsActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page of the next request. It is reset to first_page on refresh and on each text change, and
     * incremented before each load-more (a failed one steps it back).
     */
    int page = NetWorkLink.first_page;
    /**
     * Shared with the adapter. It starts with one null loading placeholder, which the first
     * successful first-page reply clears.
     */
    List<IncomeDetailBean.DataBeanX.DataBean> list;
    MultiItemTypeAdapter<IncomeDetailBean.DataBeanX.DataBean> adapter;
    RecruitController recruitController;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, IncomeDetailsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
    }

    @Override
    protected void initData() {
        // Has to come before getData, because the callbacks write to list and adapter.
        initRecyclerView();
        getData();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested by incrementing first. For example, first_page + 1 is
                // asked for after the first page, and a failure sets it back through onFail.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
                // Each text edit resets to the first page and sends the whole current text, so a
                // new search replaces the list.
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    /**
     * Every request goes through here with the search text read at call time. The controller is
     * built once, on first use.
     */
    private void getData() {
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        recruitController.incomeDetail(et.getText().toString(), page, this, new onCallBack<IncomeDetailBean>() {
            @Override
            public void onSuccess(IncomeDetailBean incomeDetailBean) {
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // setData reads getData() from the reply without a null check, so the list is
                // updated only when the reply carries a data object.
                setData(incomeDetailBean.getData());
            }

            @Override
            public void onFail(String error) {
                // On failure, the rows already shown are kept and the error goes to
                // showNetException; a failed load-more steps the page back, so that asking again
                // loads that page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                showNetException(error);
            }
        });
    }

    /**
     * Replaces the list for first_page and appends for any later page, then updates the
     * no-more-data state from the page numbers in the reply.
     */
    private void setData(IncomeDetailBean.DataBeanX dataBeanX) {
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(dataBeanX.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Equal current and last page, for example 2 and 2, stops further load-more. Any other
        // pair turns it back on.
        if (dataBeanX.getCurrent_page() == dataBeanX.getLast_page()) {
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
        // Placeholder row drawn by the loading delegate until the first page arrives.
        list.add(null);

        adapter = new MultiItemTypeAdapter<>(getApplicationContext(), list);
        adapter.addItemViewDelegate(new ItemViewDelegate<IncomeDetailBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(IncomeDetailBean.DataBeanX.DataBean item, int position) {
                // Null items go only to this delegate, which leaves the income delegate free to
                // read every field directly.
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, IncomeDetailBean.DataBeanX.DataBean dataBeanX, int position) {

            }
        });
        adapter.addItemViewDelegate(new ItemViewDelegate<IncomeDetailBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_income;
            }

            @Override
            public boolean isForViewType(IncomeDetailBean.DataBeanX.DataBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, IncomeDetailBean.DataBeanX.DataBean dataBeanX, int position) {
                holder.setImageViewByGlide(R.id.ivPortrait, dataBeanX.getImage(), R.drawable.img_defaulthead);
                holder.setText(R.id.tvName, dataBeanX.getRealname());
                // The commission is shown with a leading "+ ", and the order price below it with a
                // ￥ prefix.
                holder.setText(R.id.tvPrice, "+ " + dataBeanX.getCommission());
                holder.setText(R.id.tvOrderSn, dataBeanX.getOrder_sn());
                holder.setText(R.id.tvOrderPrice, "￥" + dataBeanX.getPrice());
                holder.setText(R.id.tvOrderType, dataBeanX.getCateDup());
                holder.setText(R.id.tvTime, dataBeanX.getAddTimeDup());
            }
        });
        // layout_empty is set as the adapter's empty layout before the adapter is attached.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String setTitleText() {
        return "收益明细";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {

    }
}
