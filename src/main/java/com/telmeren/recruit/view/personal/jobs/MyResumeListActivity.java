/*
 * Lists the user's resumes with pull-to-refresh and paging, and is also the starting point for
 * creating or opening a resume. initData builds the RecyclerView, requests the current page from
 * JobSeekerController.myResume, and wires the refresh gestures and a title-bar "新建简历" button.
 * setData replaces the list on the first page or appends to it, sets the no-more-data state, and
 * offers a create-resume dialog whenever the list is still empty afterwards. A
 * "refresh_resume_list" event message reloads from the first page, and a tapped row passes its
 * resume bean to CreateResumeStep1Activity.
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
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.MyResumeBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的简历列表
 */
public class MyResumeListActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is bound to list, so setData changes the on-screen rows by changing this list
     * and then notifying the adapter.
     */
    CommonAdapter<MyResumeBean.DataBeanX.DataBean> adapter;
    List<MyResumeBean.DataBeanX.DataBean> list;
    JobSeekerController jobSeekerController;

    /**
     * Page to request next: refresh and the "refresh_resume_list" event set it back to
     * NetWorkLink.first_page, and load-more raises it by one.
     */
    int page = NetWorkLink.first_page;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyResumeListActivity.class));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resume_list);
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        // Creates list and adapter before the first getData, whose response setData writes into
        // them.
        initRecyclerView();
        // Unlike the followed-company screen, the first request starts before the gesture listener
        // is attached, so its reply is handled even if no gesture has happened yet.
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
        // Puts a text button on the right of the title bar, which is handled by onRightClick.
        setRightText("新建简历");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens the first create step with no resume passed, unlike a row tap, which passes the
        // tapped bean.
        CreateResumeStep1Activity.launch(this);
    }

    private void getData() {
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        // Both callbacks end the refresh and load-more animations, so a failed request does not
        // leave a spinner running.
        jobSeekerController.myResume(page, this, new onCallBack<MyResumeBean>() {
            @Override
            public void onSuccess(MyResumeBean object) {
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(object.getData());
            }

            @Override
            public void onFail(String error) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                showNetException(error);
            }
        });
    }

    private void setData(MyResumeBean.DataBeanX object) {
        // On the first page the old rows are cleared so that a refresh replaces them; on later
        // pages the new rows are appended.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(object.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // When current_page equals last_page, no further page exists, so load-more is turned off;
        // otherwise it is turned back on.
        if (object.getCurrent_page() == object.getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }
        // This check runs after every successful load, so a refresh or event reload that comes
        // back empty shows the create-resume prompt again.
        if (list.size() == 0) {
            showCreateResumeDialogTip();
        }
    }

    private void showCreateResumeDialogTip() {
        //未创建简历
        DialogUtil.showDefaultDialog(this, "提示", "您还没创建简历，现在去创建？", "取消", "确定", getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                CreateResumeStep1Activity.launch(MyResumeListActivity.this);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list = new ArrayList<>();
        // Each row uses item_unlock and shows experience, degree and salary joined with " | ", for
        // example 3年 | degree | salary.
        adapter = new CommonAdapter<MyResumeBean.DataBeanX.DataBean>(getApplicationContext(), R.layout.item_unlock, list) {
            @Override
            protected void convert(ViewHolder holder, MyResumeBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tvTime, dataBean.getAddTimeDup());
                holder.setText(R.id.tvName, dataBean.getRealname());
                holder.setText(R.id.tvDesc, dataBean.getExperience() + "年 | " + dataBean.getDegree() + " | " + dataBean.getSalary());
                holder.setText(R.id.tvCompanyDesc, dataBean.getCategory_name());
                holder.setImageViewByGlide(R.id.ivPortrait, dataBean.getImage(), R.drawable.img_defaulthead);
            }
        };
        // layout_empty is given to the adapter for when list has no rows.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The tapped row's bean is handed to CreateResumeStep1Activity, so that screen
                // starts from this resume's data.
                CreateResumeStep1Activity.launch(MyResumeListActivity.this, list.get(position));
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "我的简历";
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        // Only the "refresh_resume_list" message triggers a reload; it resets to the first page so
        // that setData replaces the list rather than appending to it.
        if (messageEvent.getMessage().equals("refresh_resume_list")) {
            page =NetWorkLink.first_page;
            getData();
        }
    }
}
