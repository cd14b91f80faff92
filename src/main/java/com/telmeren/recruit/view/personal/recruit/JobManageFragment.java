/*
 * Shows one paged list of jobs, for the type given in the fragment's arguments, with
 * pull-to-refresh and load-more. Both gestures set the shared page field and then call getData,
 * which asks RecruitController.jobManage for that page. On success, setData replaces or extends
 * the list and tells the refresh layout whether more pages remain. The list starts with one null
 * entry, which the adapter draws as a loading row until the first page replaces it.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.JobManageBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位管理
 */
public class JobManageFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    RecruitController recruitController;
    MultiItemTypeAdapter<JobManageBean.DataBeanX.DataBean> adapter;
    List<JobManageBean.DataBeanX.DataBean> list;
    /**
     * Set from the "type" argument, 1 or 4 when the activity creates this fragment; it selects
     * both the request and the time each row shows.
     */
    int type;
    /**
     * The next page to request. It is reset to first_page on refresh and advanced before each
     * load-more (a failed one steps it back).
     */
    int page = NetWorkLink.first_page;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_job_manage;
    }

    @Override
    protected void initData() {
        // The arguments must exist; if "type" is missing, getInt yields 0.
        type = getArguments().getInt("type");
        initRecyclerView();

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and onFail undoes the increase.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
        // The first load uses the initial page value, so it behaves like a refresh.
        getData();
    }
    private void getData(){
        // Created on first use and reused for every later request.
        if (recruitController==null){
            recruitController = new RecruitController();
        }
        recruitController.jobManage(type, page, this, new onCallBack<JobManageBean>() {
            @Override
            public void onSuccess(JobManageBean jobManageBean) {
                // Both finish calls run whichever gesture started the request, so one callback
                // serves the first load, refresh and load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                setData(jobManageBean.getData());
            }

            @Override
            public void onFail(String errorMsg) {
                // A failed request for page 3 steps back to 2, so the next load-more asks for 3
                // again; at the first page, nothing changes.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                showErrorToast(errorMsg);
            }
        });
    }
    private void setData(JobManageBean.DataBeanX dataBeans){
        // A first-page result replaces everything, including the null loading entry; later pages
        // are appended.
        if (page == NetWorkLink.first_page){
            list.clear();
        }

        list.addAll(dataBeans.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Equal current and last pages (e.g. 3 of 3) turn load-more off; otherwise it is turned
        // back on, which a refresh after reaching the end relies on.
        if (dataBeans.getCurrent_page()==dataBeans.getLast_page()){
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            smartRefreshLayout.setNoMoreData(false);
        }

    }
    private void initRecyclerView(){
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        list = new ArrayList<>();
        // The loading delegate below matches this null entry, so a loading row shows until the
        // first successful setData clears the list.
        list.add(null);

        adapter = new MultiItemTypeAdapter<>(getActivity().getApplicationContext(),list);
        adapter.addItemViewDelegate(new ItemViewDelegate<JobManageBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(JobManageBean.DataBeanX.DataBean item, int position) {
                // The two delegates' tests are exact opposites, so each item matches exactly one
                // layout.
                return item==null;
            }

            @Override
            public void convert(ViewHolder holder, JobManageBean.DataBeanX.DataBean item, int position) {

            }
        });
        adapter.addItemViewDelegate(new ItemViewDelegate<JobManageBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_job_manage;
            }

            @Override
            public boolean isForViewType(JobManageBean.DataBeanX.DataBean item, int position) {
                return item!=null;
            }

            @Override
            public void convert(ViewHolder holder, JobManageBean.DataBeanX.DataBean item, int position) {
                holder.setText(R.id.tvTitle,item.getName());
                // For example, experience "1-3年" gives text starting with "1-3年 | ", followed by degree
                // and salary.
                holder.setText(R.id.tvTag,item.getExperience()+" | " + item.getDegree() + " | " + item.getSalaryDup());
                // Type 1 rows show the opening time; every other type shows the closing time.
                if (type==1){
                    holder.setText(R.id.tvTime,item.getOpenTimeDup());
                }else {
                    holder.setText(R.id.tvTime,item.getCloseTimeDup());
                }
            }
        });
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores taps on the loading row.
                if (list.get(position)==null){
                    return;
                }
                // Type 4 rows only show a toast. For other types the host must be a
                // JobManageActivity, or the cast below throws.
                if (type==4){
                    showTipToast("职位已关闭");
                    return;
                }
                //职位设置
                AppUtil.toJobEdit((JobManageActivity) getActivity(),list.get(position));
            }
        });

    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        // Any "refresh_job_list" event makes the list reload from the first page through the
        // onRefresh listener above.
        if (event.getMessage().equals("refresh_job_list")){
            smartRefreshLayout.autoRefresh();
        }
    }
}
