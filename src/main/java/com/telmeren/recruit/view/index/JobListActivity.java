/*
 * Shows a paginated list of jobs for one category and lets a job seeker apply to a listed job with
 * one of their resumes. launch passes the title and category id as extras; initData reads the id,
 * builds the two-delegate adapter, wires pull-to-refresh and load-more, and requests the first
 * page. Every page goes through getData, whose success handler ends the refresh state and hands
 * the result to setData, which uses the shared page cursor to decide between replacing and
 * appending rows. The sign-up button runs a chain of steps: resume lookup, then a create-resume
 * prompt or a picker dialog, then a confirmation dialog, then the delivery request.
 */
package com.telmeren.recruit.view.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.MyResumeListBean;
import com.telmeren.recruit.bean.SearchJobBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.DateUtil;
import com.telmeren.recruit.view.index.job.JobDetailActivity;
import com.telmeren.recruit.view.personal.jobs.CreateResumeStep1Activity;

import java.util.ArrayList;
import java.util.List;

public class JobListActivity extends BaseActivity {

    /**
     * Taken from the "name" extra in setTitleText; the item binder compares it to choose between
     * the hourly-wage label and the general salary label.
     */
    String title;
    /**
     * Category id from the "id" extra, defaulting to 0 when absent, and sent with every page
     * request.
     */
    int id;

    /**
     * Both extras are read back by this activity: "name" becomes the title bar text and "id"
     * selects which jobs are requested.
     */
    public static void launch(Context context, String title, int id) {
        context.startActivity(new Intent(context, JobListActivity.class)
                .putExtra("name", title)
                .putExtra("id", id));

    }

    IndexController indexController;
    /**
     * Current page cursor. Refresh resets it to first_page and load-more increments it before the
     * request (a failed one steps it back), so setData reads it to tell a first page from an appended one.
     */
    int page = NetWorkLink.first_page;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared by reference with the adapter, so every change to it must be followed by
     * a notify call for the rows to update.
     */
    List<SearchJobBean.DataBeanX.DataBean> list;
    String keywords;
    MultiItemTypeAdapter<SearchJobBean.DataBeanX.DataBean> adapter;
    JobSeekerController jobSeekerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        title = getIntent().getStringExtra("name");
        return title;
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        initRecyclerView();

        // Refresh restarts from the first page and load-more asks for the next one; both use the
        // same getData path and setData tells them apart by the cursor.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        // Initial load; it runs with page still at first_page, so the placeholder row is cleared
        // when the result arrives.
        getData();
    }

    /**
     * Creates the controller lazily on first use and reuses it for later pages.
     */
    private void getData() {
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.indexJobList(id, page, JobListActivity.this, new onCallBack<SearchJobBean>() {
            @Override
            public void onSuccess(SearchJobBean bean) {
                // Both finish calls are made whichever gesture started the request, because the
                // callback cannot tell a refresh from a load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                hideLoadingLayout();
                dismissProgressDialog();
                setData(bean.getData());
            }

            @Override
            public void onFail(String message) {
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page, and never moves the cursor below first_page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                hideLoadingLayout();
                showErrorToast(message);
            }
        });
    }

    private void setData(SearchJobBean.DataBeanX data) {
        // Replacing only on the first page clears the null loading placeholder added in
        // initRecyclerView and any rows from before a refresh.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getData());
        // Walks backwards so that removing an entry does not shift the indexes still to be
        // visited; entries without a company are dropped from the shown list.
        for (int i = list.size() - 1; i > -1; i--) {
            if (list.get(i).getCompany() == null) {
                list.remove(i);
            }
        }
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // For example, current_page 3 and last_page 3 disables load-more; current_page 2 of 3
        // turns it back on after an earlier page had switched it off.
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
        // The adapter holds the same list instance that setData later clears and fills.
        adapter = new MultiItemTypeAdapter<>(getApplicationContext(), list);
        // A single null entry is added so the loading delegate below shows a spinner row until the
        // first page replaces it.
        list.add(null);

        adapter.addItemViewDelegate(new ItemViewDelegate<SearchJobBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(SearchJobBean.DataBeanX.DataBean item, int position) {
                // The two delegates split on null, so each entry matches exactly one of them: null
                // shows the loading row and any real job shows the job row.
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, SearchJobBean.DataBeanX.DataBean dataBean, int position) {
            }
        });
        adapter.addItemViewDelegate(new ItemViewDelegate<SearchJobBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_search_job;
            }

            @Override
            public boolean isForViewType(SearchJobBean.DataBeanX.DataBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, SearchJobBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tvTitle, dataBean.getName());
                // When the title equals this literal, the hourly salary with a per-hour unit is
                // shown; every other category uses the salary text the bean provides.
                if (title.equals("小时工")) {
                    holder.setText(R.id.tvPrice, dataBean.getHour_salary() + "元/小时");
                } else {
                    holder.setText(R.id.tvPrice, dataBean.getSalaryDup());
                }

                if (dataBean.getCompany() == null) {
                    holder.setText(R.id.tvCorporateName, "");
                    holder.setImageResource(R.id.iv, R.drawable.img_defaultimg);
                } else {
                    holder.setText(R.id.tvCorporateName, dataBean.getCompany().getName());
                    holder.setImageViewByGlide(R.id.iv, dataBean.getCompany().getImage(), R.drawable.img_defaultimg);
                }

                holder.getView(R.id.tvSignUp).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // Resolves the job id through the captured adapter position at click time,
                        // then starts the resume lookup that leads to the application dialogs.
                        getMyResume(list.get(position).getId());
                    }
                });
                // The sign-up button is hidden for users whose type is 2 and shown for all other
                // types.
                holder.setGone(R.id.tvSignUp, UserUtil.getInstanse().getUserType() == 2);
            }
        });
        // Layout the adapter shows instead of rows once the list is empty.
        adapter.setEmptyLayoutId(R.layout.layout_empty);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a tap on the null loading placeholder, which has no job id to
                // open.
                if (list.get(position) == null) {
                    return;
                }
                JobDetailActivity.launch(JobListActivity.this, list.get(position).getId());
            }
        });
    }

    private void getMyResume(int jobId) {
        showProgressDialog();
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        jobSeekerController.getResumeList(this, new onCallBack<MyResumeListBean>() {
            @Override
            public void onSuccess(MyResumeListBean bean) {
                dismissProgressDialog();
                // With no resumes the user is offered the create-resume screen; otherwise they
                // choose which resume to send.
                if (bean.getData().size() == 0) {
                    showCreateResumeDialogTip();
                } else {
                    showMyResumeListDialog(bean.getData(), jobId);
                }
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    /**
     * 弹出提示创建简历
     */
    private void showCreateResumeDialogTip() {
        DialogUtil.showDefaultDialog(this, "提示", "您还没创建简历，现在去创建？", "取消", "确定",
                getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        CreateResumeStep1Activity.launch(JobListActivity.this);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * 弹出选择简历
     */
    private void showMyResumeListDialog(List<MyResumeListBean.DataBean> data, int jobId) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_number_pickerview_one;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);

                //格式化数据
                String[] content = new String[data.size()];
                // Names are copied in the same order as data, so a picker index maps back to the
                // matching resume.
                for (int i = 0; i < content.length; i++) {
                    content[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, content);
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The picker's current value is used directly as an index into data, which
                        // relies on the entries set above keeping their order.
                        showConfirmDialog(picker0.getValue(), data, jobId);
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 弹出确认投递
     */
    private void showConfirmDialog(int position, List<MyResumeListBean.DataBean> data, int jobId) {
        DialogUtil.showDefaultDialog(this, "提示", "确认投递简历：" + data.get(position).getName() + "？", "取消", "确定",
                getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        // Reads the resume id from the entry picked earlier and pairs it with the
                        // job id captured when the sign-up button was tapped.
                        delivery(data.get(position).getId(), jobId);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    private void delivery(int resumeId, int jobId) {
        showProgressDialog();
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        // The controller takes the job id first and the resume id second, the reverse of this
        // method's parameter order.
        jobSeekerController.delivery(jobId, resumeId, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                showSuccessToast(bean.getMessage());
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }
}
