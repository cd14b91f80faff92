/*
 * Shows a paged, pull-to-refresh list of entries from RecruitController.unlockResumeList and opens
 * NiuPeopleDetailActivity for a tapped row. initData builds the adapter, requests the first page
 * and wires the refresh gestures. getData sends the current page, and its success callback passes
 * the response to setData, which replaces the list on the first page and appends otherwise. The
 * page field is the state shared by the gestures, the request and setData. Rows use the same
 * item_unlock layout as ResumeListActivity, with a card shadow added.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.CardViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.UnlockResumeListBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.NiuPeopleDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class UnlockPeopleActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    CommonAdapter<UnlockResumeListBean.DataBeanX.DataBean> adapter;
    List<UnlockResumeListBean.DataBeanX.DataBean> list;
    RecruitController recruitController;
    /**
     * Page index for the next request. It is reset to NetWorkLink.first_page on pull-down and
     * incremented on pull-up.
     */
    int page = NetWorkLink.first_page;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UnlockPeopleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_people);
    }

    @Override
    protected String setTitleText() {
        return "解锁过的";
    }

    @Override
    protected void refreshNet() {
        // Re-requests whatever page the page field currently holds, with no reset.
        getData();
    }

    @Override
    protected void initData() {
        // The list and adapter are built before the first request, because setData writes into
        // them.
        initRecyclerView();
        getData();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, which setData then appends. Refresh starts
                // again at the first page, which setData uses to replace the list.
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
        // Only the page is sent here; there is no date filter as in ResumeListActivity.
        recruitController.unlockResumeList(page, this, new onCallBack<UnlockResumeListBean>() {
            @Override
            public void onSuccess(UnlockResumeListBean t) {
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(t.getData());
            }

            @Override
            public void onFail(String exception) {
                // Stops both spinners so that neither stays open, then passes the message to
                // showNetException. The page field keeps the value the gesture gave it.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showNetException(exception);
            }
        });
    }

    /**
     * The first page replaces the list and any later page is appended. When current_page equals
     * last_page, load-more is switched off with its no-more-data footer; any other value switches
     * it back on. For example, with last_page 2, page 1 keeps paging active and page 2 ends it
     * until a refresh.
     */
    private void setData(UnlockResumeListBean.DataBeanX d) {
        List<UnlockResumeListBean.DataBeanX.DataBean> data = d.getData();
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        if (d.getCurrent_page() == d.getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        list = new ArrayList<>();
        adapter = new CommonAdapter<UnlockResumeListBean.DataBeanX.DataBean>(this.getApplicationContext(), R.layout.item_unlock, list) {
            @Override
            protected void convert(ViewHolder holder, UnlockResumeListBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tvTime, dataBean.getAddTimeDup());
                // The name comes from getName here, while the resume list uses getRealname.
                holder.setText(R.id.tvName, dataBean.getName());
                holder.setText(R.id.tvDesc, dataBean.getExperience() + "年 | " + dataBean.getDegree() + " | " + dataBean.getSalary());
                holder.setText(R.id.tvCompanyDesc, dataBean.getCompany_name() + "　" + dataBean.getPosition_name());
                holder.setImageViewByGlide(R.id.ivPortrait, dataBean.getImage(), R.drawable.img_defaulthead);
                // The two shadow colours share the same RGB and differ only in their alpha byte.
                CardView cardView = holder.getView(R.id.cardView);
                CardViewUtils.setCardShadowColor(cardView, Color.parseColor("#11002642"), Color.parseColor("#01002642"));

            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id comes from the row at position in list. The two flags are passed as true,
                // false, which is the reverse of the pair passed by ResumeListActivity.
                NiuPeopleDetailActivity.launch(UnlockPeopleActivity.this, list.get(position).getId(), true, false);

            }
        });

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

}
