/*
 * Shows, with paging and pull-to-refresh, the companies the user has browsed. Pages come from
 * RecruitController.mySeeLog using the page field: refresh resets it to the first page and
 * load-more raises it. setData removes entries with no user, then replaces the list on the first
 * page or appends to it, and sets the no-more-data state. Rows show the company name, image and a
 * time, read from each entry's user object. A tap opens the company detail screen only when that
 * company id is present.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.VisitorLogBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MySeeLogActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CommonAdapter<VisitorLogBean.DataBeanX.DataBean> adapter;
    /**
     * Backing list of the adapter; setData fills it, and the click handler reads taps from it by
     * position.
     */
    List<VisitorLogBean.DataBeanX.DataBean> list;
    RecruitController recruitController;
    /**
     * Page for the next mySeeLog call, which setData also compares with first_page to decide
     * between replacing and appending.
     */
    int page = NetWorkLink.first_page;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MySeeLogActivity.class));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_see_log);
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        // Builds list and adapter first, because the response from the following getData is
        // written into them.
        initRecyclerView();
        getData();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    private void getData() {
        if (recruitController == null) {
            // Created on first use and reused for every later page request.
            recruitController = new RecruitController();
        }
        recruitController.mySeeLog(page, this, new onCallBack<VisitorLogBean>() {
            @Override
            public void onSuccess(VisitorLogBean object) {
                // Unlike the other list screens, no progress dialog is dismissed here; only the
                // loading layout and the refresh animations are ended.
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(object.getData());
            }

            @Override
            public void onFail(String error) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On failure the list keeps its current rows and only the error is passed on for
                // display.
                showNetException(error);
            }
        });
    }

    private void setData(VisitorLogBean.DataBeanX object) {
        //去空
        for (int i = object.getData().size() - 1; i > -1; i--) {
            if (object.getData().get(i).getUser() == null) {
                object.getData().remove(i);
            }
        }
        // On the first page the list is replaced; on any later page the new rows are appended.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(object.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // For example, if last_page is 2, the reply for page 2 turns load-more off, and a later
        // refresh that returns page 1 turns it on again.
        if (object.getCurrent_page() == object.getLast_page()) {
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
        adapter = new CommonAdapter<VisitorLogBean.DataBeanX.DataBean>(getApplicationContext(), R.layout.item_visitor, list) {
            @Override
            protected void convert(ViewHolder holder, VisitorLogBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tvTime, dataBean.getAddTimeDup());
                // Adding "" turns the company name into a String, so a null name is shown as the
                // text "null".
                holder.setText(R.id.tvName, dataBean.getUser().getCompanyNameDup()+"");
                holder.setImageViewByGlide(R.id.ivPortrait, dataBean.getUser().getCompanyImageDup(), R.drawable.img_defaulthead);
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Each step returns early: a null row, a null user, or a company id that is null
                // or empty stops the tap without opening anything.
                if (list.get(position) ==null)
                    return;
                if (list.get(position).getUser() ==null)
                    return;
                if (TextUtils.isEmpty(list.get(position).getUser().getCompanyIdDup()))
                    return;
               // The company id arrives as a string and is converted to an Integer before it is
               // passed to CompanyDetailActivity.
               CompanyDetailActivity.launch(MySeeLogActivity.this,Integer.valueOf(list.get(position).getUser().getCompanyIdDup()));
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "我浏览过的公司";
    }
}
