/*
 * Shows a paged list of resumes fetched through RecruitController.resumeList, optionally narrowed
 * to one day picked with left and right arrows. initData resets the unread count and badge, wires
 * the arrows and the refresh layout, and makes the first request. Every request goes through
 * getData, whose success callback hands the page to setData. The fields page and time and the text
 * of tvDay are shared state: page picks which page is fetched and whether setData replaces or
 * appends, and tvDay's text also switches between no date filter and the day held in time. Tapping
 * a row opens NiuPeopleDetailActivity for that entry's id.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.SignView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.ResumeListBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.BadgeUtils;
import com.telmeren.recruit.view.index.NiuPeopleDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResumeListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.signViewLeft)
    SignView signViewLeft;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.signViewRight)
    SignView signViewRight;
    CommonAdapter<ResumeListBean.DataBeanX.DataBean> adapter;
    List<ResumeListBean.DataBeanX.DataBean> list;
    RecruitController recruitController;
    /**
     * Page index sent with the next request. It goes back to NetWorkLink.first_page on a refresh
     * or a day change, and is incremented on load-more.
     */
    int page = NetWorkLink.first_page;
    /**
     * Epoch milliseconds of the selected day. It starts at the moment initData runs and then moves
     * in whole-day steps; only its date part is ever sent or shown.
     */
    long time;
    String day;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, ResumeListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_list);
        // Fills the @BindView fields through ResumeListActivity_ViewBinding, searching the
        // window's decor view. It must come after setContentView, because each view is required
        // and a missing one makes binding throw.
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return "简历箱";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        // Opening the list clears the stored unread count and the app icon badge, then posts a
        // "refresh_unRead" MessageEvent on the default EventBus for any subscriber of that event.
        UserUtil.getInstanse().clearUnReadNum();
        BadgeUtils.setCount(0, ResumeListActivity.this, "");
        EventBus.getDefault().post(new MessageEvent("refresh_unRead"));


        // The placeholder label means no date filter yet, but time still starts at now. So the
        // first arrow press lands one day away: left shows yesterday and right shows tomorrow.
        time = System.currentTimeMillis();
        tvDay.setText("时间");

        signViewLeft.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // 86400 * 1000 = 86,400,000 ms, one day; the product fits in an int before it is
                // widened to long. The page is reset so that setData replaces the list, and the
                // progress dialog stays up until either callback dismisses it.
                time = time - 86400 * 1000;
                tvDay.setText(TimeUtil.timeToData(time, "MM月dd日"));
                showProgressDialog();

                page = NetWorkLink.first_page;
                getData();
            }
        });
        signViewRight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                time = time + 86400 * 1000;
                tvDay.setText(TimeUtil.timeToData(time, "MM月dd日"));
                showProgressDialog();

                page = NetWorkLink.first_page;
                getData();
            }
        });
        // The adapter and list must exist before the first getData, since setData writes into
        // both.
        initRecyclerView();
        getData();
        // Pull-down restarts from the first page; pull-up asks for the next page, and setData then
        // appends it.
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

    /**
     * While tvDay still shows the placeholder, date is sent empty, meaning no day filter.
     * Otherwise time is formatted as yyyy-MM-dd. The second argument to resumeList is 0 on every
     * call from this class.
     */
    private void getData() {
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        String date;
        if (tvDay.getText().toString().equals("时间")) {
            date = "";
        } else {
            date = TimeUtil.timeToData(time, "yyyy-MM-dd");
        }
        recruitController.resumeList(date, 0, page, this, new onCallBack<ResumeListBean>() {
            @Override
            public void onSuccess(ResumeListBean t) {
                // Both finish calls run whichever gesture started the request, so no spinner is
                // left open. The loading layout and the progress dialog from an arrow press are
                // also cleared.
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(t.getData());
            }

            @Override
            public void onFail(String exception) {
                // A failed load-more steps the page back, so that asking again loads that page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                showNetException(exception);
            }
        });


    }

    /**
     * Checks the page field as it is when the response arrives: on the first page the list is
     * replaced, otherwise the new items are appended. When current_page equals last_page,
     * load-more is switched off and shows its no-more-data footer; any other value switches it
     * back on. For example, with last_page 3, responses for pages 1 and 2 keep load-more active
     * and page 3 ends it, and a later refresh that returns page 1 of 3 enables it again.
     */
    private void setData(ResumeListBean.DataBeanX d) {
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(d.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        if (d.getCurrent_page() == d.getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Each row fills item_unlock with the time, the real name, a "years | degree | salary" line,
     * and the company and position joined by a full-width space. The portrait is loaded through
     * Glide, with img_defaulthead passed as the default image. The empty layout is registered on
     * the adapter for when list has no items.
     */
    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        list = new ArrayList<>();
        adapter = new CommonAdapter<ResumeListBean.DataBeanX.DataBean>(this.getApplicationContext(), R.layout.item_unlock, list) {
            @Override
            protected void convert(ViewHolder holder, ResumeListBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tvTime, dataBean.getAddTimeDup());
                holder.setText(R.id.tvName, dataBean.getRealname());
                holder.setText(R.id.tvDesc, dataBean.getExperience() + "年 | " + dataBean.getDegree() + " | " + dataBean.getSalary());
                holder.setText(R.id.tvCompanyDesc, dataBean.getCompany_name() + "　" + dataBean.getPosition_name());
                holder.setImageViewByGlide(R.id.ivPortrait, dataBean.getImage(), R.drawable.img_defaulthead);
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes straight into list, the same list the adapter displays, so the
                // row and the opened id match.
                NiuPeopleDetailActivity.launch(ResumeListActivity.this, list.get(position).getId(), false, true);
            }
        });

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
