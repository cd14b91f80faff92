/*
 * Shows visitors as a paged list with pull-to-refresh and load-more, and opens a visitor's company
 * or resume on tap. Pages come from RecruitController.visitorLogII. The page field is the shared
 * state: refresh resets it to NetWorkLink.first_page and the result replaces the list, while
 * load-more increments it and the result is appended. initData builds the adapter before the first
 * getData, because setData writes into list and notifies the adapter.
 */
package com.telmeren.recruit.view.personal;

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
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.VisitorLogIIBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.NiuPeopleDetailActivity;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @decription 访客记录
 */
public class VisitorLogActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, VisitorLogActivity.class));
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list shared by the adapter and the click handler; it is changed in place, so the
     * adapter keeps reading the same instance.
     */
    List<VisitorLogIIBean.DataBeanX.DataBean> list;
    CommonAdapter<VisitorLogIIBean.DataBeanX.DataBean> adapter;
    RecruitController recruitController;
    /**
     * Page that the next request asks for; only the first page clears the list before adding.
     */
    int page = NetWorkLink.first_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_log);
    }

    @Override
    protected void refreshNet() {
        // Retry hook that re-requests the current page without changing it.
        getData();
    }

    @Override
    protected void initData() {
        initRecyclerView();
        getData();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so getData fetches the next page, which setData
                // then appends.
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
        // Created lazily on the first request and reused by every later one.
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        recruitController.visitorLogII(page, this, new onCallBack<VisitorLogIIBean>() {
            @Override
            public void onSuccess(VisitorLogIIBean visitorLogBean) {
                hideLoadingLayout();
                // Both indicators are finished in both callbacks, because either a refresh or a
                // load-more may have started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(visitorLogBean.getData());
            }

            @Override
            public void onFail(String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showNetException(msg);
            }
        });
    }

    private void setData(VisitorLogIIBean.DataBeanX queryLogsBean) {
        // Visitors without an invitemeuser are dropped, because convert and the click handler read
        // it without a null check. Walking from the end keeps indices valid: removing index 2 of 5
        // only shifts indices 3 and 4, which were already checked.
        for (int i = queryLogsBean.getData().size() - 1; i > -1; i--) {
            if (queryLogsBean.getData().get(i).getInvitemeuser() == null) {
                queryLogsBean.getData().remove(i);
            }
        }
        if (page == NetWorkLink.first_page) {
            list.clear();
        }

        list.addAll(queryLogsBean.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // On the last page, load-more is switched off; otherwise it is switched back on, so a
        // refresh after reaching the end can page again. For example, current_page 3 with
        // last_page 3 stops paging.
        if (queryLogsBean.getCurrent_page() == queryLogsBean.getLast_page()) {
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
        adapter = new CommonAdapter<VisitorLogIIBean.DataBeanX.DataBean>(getApplicationContext(), R.layout.item_visitor, list) {
            @Override
            protected void convert(ViewHolder holder, VisitorLogIIBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tvTime, dataBean.getAddTimeDup());
                holder.setText(R.id.tvName, dataBean.getInvitemeuser().getNickname());
                holder.setImageViewByGlide(R.id.ivPortrait, dataBean.getInvitemeuser().getImage(), R.drawable.img_defaulthead);
            }
        };
        // Layout the adapter uses while list holds no items.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The visitor's user type picks the target. Types 1 and 3 with last resume id 0
                // open their company, if a company id is present. With a resume, they open the
                // resume detail, but only when the viewer's own user type is 2. Type 2 opens the
                // company. The company id arrives as a string and is parsed to an int; an empty id
                // does nothing.
                if (list.get(position).getInvitemeuser().getUser_type() == 1 || list.get(position).getInvitemeuser().getUser_type() == 3) {
                    if (list.get(position).getInvitemeuser().getLastResumeIdDup() == 0) {
                        //牛人没有简历
                        if (!TextUtils.isEmpty(list.get(position).getInvitemeuser().getCompanyIdDup())) {
                            CompanyDetailActivity.launch(VisitorLogActivity.this, Integer.valueOf(list.get(position).getInvitemeuser().getCompanyIdDup()));
                        }
                    } else {
                        if (UserUtil.getInstanse().getUserType() == 2) {
                            NiuPeopleDetailActivity.launch(VisitorLogActivity.this, list.get(position).getInvitemeuser().getLastResumeIdDup(), false, false);
                        }
                    }
                } else if (list.get(position).getInvitemeuser().getUser_type() == 2) {
                    //跳转企业
                    if (!TextUtils.isEmpty(list.get(position).getInvitemeuser().getCompanyIdDup())) {
                        CompanyDetailActivity.launch(VisitorLogActivity.this, Integer.valueOf(list.get(position).getInvitemeuser().getCompanyIdDup()));
                    }
                }
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "访客记录";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
