/*
 * A paged message list backed by RecruitController.msgList. getData loads the current page.
 * setData replaces the list on the first page and appends on later ones. SmartRefreshLayout's pull
 * and load-more gestures change page before calling getData. Tapping an unread item calls
 * msgDetail, after which the list reloads from the first page and a refresh_msg_list event is
 * posted. list, adapter and page are shared by these callbacks.
 */
package com.telmeren.recruit.view.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.MsgDetailBean;
import com.telmeren.recruit.bean.MsgListBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: unread messages carry a dot; opening one reads it on the server, then the list and
 * the dot on "我的" reload.
 */
public class MsgActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    List<MsgListBean.DataBeanX.DataBean> list;
    CommonAdapter<MsgListBean.DataBeanX.DataBean> adapter;
    RecruitController recruitController;
    /**
     * The page to request next. Load-more raises it; pull-to-refresh and a successful read reset
     * it to NetWorkLink.first_page.
     */
    int page = NetWorkLink.first_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
    }

    @Override
    protected String setTitleText() {
        return "消息";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {
        // Retries with page as it currently stands, which after a load-more is the later page, not
        // the first.
        getData();
    }

    @Override
    protected void initData() {
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Must run before getData, so that list and adapter exist when the response is applied in
        // setData.
        initRecyclerView();
        getData();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, so setData sees a page other than first_page and
                // appends instead of replacing.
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
            recruitController = new RecruitController();
        }
        recruitController.msgList(page, this, new onCallBack<MsgListBean>() {
            @Override
            public void onSuccess(MsgListBean bean) {
                // The same callback serves the first load, refresh and load-more, so both finish
                // calls are made whichever gesture started it.
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showNetException(msg);
            }
        });
    }

    private void setData(MsgListBean.DataBeanX data) {
        // Checks page as it stands when the response arrives. On first_page the old items are
        // cleared; for example, page first_page+1 adds its items after those already shown.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // When current_page equals last_page, for example 3 of 3, further load-more is blocked.
        // Otherwise the flag is cleared, so a refresh re-enables loading after the end was
        // reached.
        if (data.getCurrent_page() == data.getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list = new ArrayList<>();
        adapter = new CommonAdapter<MsgListBean.DataBeanX.DataBean>(getApplicationContext(), R.layout.item_msg, list) {
            @Override
            protected void convert(ViewHolder holder, MsgListBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tvTitle, dataBean.getTitle());
                holder.setText(R.id.tvTime, dataBean.getAddTimeDup());
                holder.setText(R.id.tvContent, dataBean.getContent());
                // Status 0 marks a message as unread. It is the only status that shows the dot and
                // the only one that triggers a read on tap.
                holder.setVisible(R.id.viewUnRead, dataBean.getStatus() == 0);
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps on read messages do nothing. position indexes list directly, since the
                // adapter was built on that same list.
                if (list.get(position).getStatus() == 0) {
                    readMsg(list.get(position).getId());
                }
            }
        });
    }

    private void readMsg(int id) {
        showProgressDialog();
        // The read happens through the detail request. Only its success matters; the returned body
        // is not used.
        recruitController.msgDetail(id, this, new onCallBack<MsgDetailBean>() {
            @Override
            public void onSuccess(MsgDetailBean bean) {
                dismissProgressDialog();
                // Reloads from the first page so the read item loses its dot. Items from later
                // pages that were loaded drop out until load-more fetches them again.
                page = NetWorkLink.first_page;
                getData();
                // Posted only after the read succeeds, never on failure.
                EventBus.getDefault().post(new MessageEvent("refresh_msg_list"));
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }
}
