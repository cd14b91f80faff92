/*
 * Shows the user's followed companies as a paged, pull-to-refresh list. initData builds the
 * RecyclerView, wires the refresh and load-more gestures, and asks
 * JobSeekerController.myFollowCompany for the page held in the page field. On success, setData
 * drops entries whose company is null, then either replaces the list (first page) or appends to
 * it, and tells the refresh layout whether more pages remain. The list field is the adapter's
 * backing list, so it must exist before any response arrives. Tapping a row opens that company's
 * detail screen.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.telmeren.recruit.bean.FollowCompanyBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注公司
 */
public class FollowCorporateActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is built over the list field in initRecyclerView, so every change to list is
     * shown once notifyDataSetChangedByMultiItemTypeAdapter is called.
     */
    CommonAdapter<FollowCompanyBean.DataBeanX.DataBean> adapter;
    List<FollowCompanyBean.DataBeanX.DataBean> list;
    JobSeekerController jobSeekerController;

    /**
     * Page number for the next request: refresh resets it to NetWorkLink.first_page, and load-more
     * raises it by one before fetching.
     */
    int page = NetWorkLink.first_page;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FollowCorporateActivity.class));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_corporate);
    }

    @Override
    protected void refreshNet() {
        // Reloads whatever page the page field currently holds and does not reset it to the first
        // page.
        getData();
    }

    @Override
    protected void initData() {
        // Must run before any getData call, because setData writes into list and adapter, which
        // are only created here.
        initRecyclerView();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the response is appended after rows
                // already shown, not put in their place.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData clear the old rows instead of
                // appending to them.
                page = NetWorkLink.first_page;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        if (jobSeekerController == null) {
            // The controller is created lazily on first use and then reused by every later
            // request.
            jobSeekerController = new JobSeekerController();
        }
        jobSeekerController.myFollowCompany(page, this, new onCallBack<FollowCompanyBean>() {
            @Override
            public void onSuccess(FollowCompanyBean object) {
                // Both finish calls run on success and on failure, so whichever gesture started
                // the request always stops its spinner.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                hideLoadingLayout();
                // Only the inner data object goes on to setData, which also uses its page numbers
                // to decide whether loading can continue.
                setData(object.getData());
            }

            @Override
            public void onFail(String error) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                // On failure the rows already shown stay in place and only the error is passed on
                // for display.
                showNetException(error);

            }
        });
    }

    private void setData(FollowCompanyBean.DataBeanX object) {
        //去空
        for (int i = object.getData().size() - 1; i > -1; i--) {
            if (object.getData().get(i).getCompany() == null) {
                object.getData().remove(i);
            }
        }
        // Only the first page replaces the list; any later page is appended to it.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(object.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // With last_page 3, loading page 3 makes current_page equal last_page, so load-more is
        // switched off; any earlier page switches it back on, which undoes a disabled state left
        // over from before a refresh.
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
        // Each row uses item_follow_corporate, and the adapter reads directly from list.
        adapter = new CommonAdapter<FollowCompanyBean.DataBeanX.DataBean>(getApplicationContext(), R.layout.item_follow_corporate, list) {
            @Override
            protected void convert(ViewHolder holder, FollowCompanyBean.DataBeanX.DataBean dataBean, int position) {
                // setData already removes null companies, so this check only guards binding.
                if (dataBean.getCompany() != null) {
                    holder.setImageViewByGlide(R.id.iv, dataBean.getCompany().getImage(), R.drawable.img_defaultimg);
                    holder.setText(R.id.tvCorporateName, dataBean.getCompany().getName());
                    holder.setText(R.id.tvAddress, dataBean.getCompany().getCity());
                    dataBean.getCompany().getIs_list();
                    // An is_verify of 1 shows the verified label; every other value shows the
                    // unverified one.
                    holder.setText(R.id.tvStatus, dataBean.getCompany().getIs_verify() == 1 ? "已认证" : "未认证");
                }
            }
        };
        // layout_empty is given to the adapter for when list has no rows.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Rows without a company are skipped because their id is needed to open the detail
                // screen.
                if (list.get(position).getCompany() == null)
                    return;
                CompanyDetailActivity.launch(FollowCorporateActivity.this, list.get(position).getCompany().getId());
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "关注公司";
    }

}
