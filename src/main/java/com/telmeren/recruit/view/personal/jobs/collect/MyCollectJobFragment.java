/*
 * Shows the user's collected jobs in a paged list with pull-to-refresh and load-more, and lets
 * them send one of their resumes to a listed job. initData sets up the adapter and the refresh
 * listeners, then starts the first getData call. The listeners change the shared page counter
 * before each request, and setData merges each response into list, which the adapter renders
 * directly. Tapping a row opens the job's details. The sign-up button runs a chain of steps:
 * getMyResume, then either a create-resume prompt or a resume picker, then showConfirmDialog, then
 * delivery. jobSeekerController is created by whichever request runs first and is reused after
 * that.
 */
package com.telmeren.recruit.view.personal.jobs.collect;

import android.app.Dialog;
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
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.MyCollectJobBean;
import com.telmeren.recruit.bean.MyResumeListBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.DateUtil;
import com.telmeren.recruit.view.index.job.JobDetailActivity;
import com.telmeren.recruit.view.personal.jobs.CreateResumeStep1Activity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectJobFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list shared by the adapter and setData. A null entry is drawn with layout_loading
     * and a non-null entry with item_collection.
     */
    List<MyCollectJobBean.DataBeanX.DataBean> list;
    MultiItemTypeAdapter<MyCollectJobBean.DataBeanX.DataBean> adapter;
    /**
     * Current page. Refresh resets it to NetWorkLink.first_page, and load-more increments it
     * before the request is sent (a failed one steps it back).
     */
    int page = NetWorkLink.first_page;
    JobSeekerController jobSeekerController;

    @Override
    protected int setLayoutId() {
        // The layout must contain the recyclerView and smartRefreshLayout ids bound above.
        return R.layout.fragment_sign_up_record;
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // onLoadMore bumps page before calling getData, so the request asks for the next page.
        // onRefresh starts again from the first page.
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
        // The initial load runs with page at first_page, so setData clears the null placeholder
        // before adding results.
        getData();
    }

    /**
     * 获取收藏职位列表
     */
    private void getData() {
        if (jobSeekerController == null)
            jobSeekerController = new JobSeekerController();
        // Both finishLoadMore and finishRefresh are called in each branch because either gesture
        // may have started this request.
        jobSeekerController.jobCollectList(page, this, new onCallBack<MyCollectJobBean>() {
            @Override
            public void onSuccess(MyCollectJobBean data) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                setData(data.getData());
            }

            @Override
            public void onFail(String error) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. For example, if page 3 fails, page goes back to 2 and the next attempt
                // requests 3. The guard keeps a failed refresh at first_page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * 设置数据
     * @param data
     */
    private void setData(MyCollectJobBean.DataBeanX data) {
        // A first-page response replaces the list; later pages are appended.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getData());
        // Walk backwards so removing an entry doesn't shift the indices still to be checked.
        // Entries whose job has no company are dropped because convert reads
        // getCompany().getName() and getImage(), and so is a loading row left by a failed first
        // page.
        for (int i = list.size()-1; i >-1 ; i--) {
            if (list.get(i) == null || list.get(i).getJob().getCompany() == null) {
                list.remove(i);
            }
        }
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Once current_page equals last_page (for example 2 of 2), the no-more-data footer is
        // shown. Otherwise load-more is switched back on, which a refresh needs after an earlier
        // end was reached.
        if (data.getCurrent_page() == data.getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Must run before the first getData, because it creates the list and adapter that setData
     * uses.
     */
    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        list = new ArrayList<>();
        // Placeholder row that shows the loading layout until the first response clears it or the
        // null filter in setData removes it.
        list.add(null);

        adapter = new MultiItemTypeAdapter<>(getActivity().getApplicationContext(), list);
        // The two delegates split on null versus non-null, so every entry matches exactly one of
        // them.
        adapter.addItemViewDelegate(new ItemViewDelegate<MyCollectJobBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(MyCollectJobBean.DataBeanX.DataBean item, int position) {
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, MyCollectJobBean.DataBeanX.DataBean myCollectJobBean, int position) {

            }
        });

        adapter.addItemViewDelegate(new ItemViewDelegate<MyCollectJobBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collection;
            }

            @Override
            public boolean isForViewType(MyCollectJobBean.DataBeanX.DataBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, MyCollectJobBean.DataBeanX.DataBean myCollectJobBean, int position) {
                holder.setText(R.id.tvTitle, myCollectJobBean.getJob().getName());
                holder.setText(R.id.tvPriceHour, myCollectJobBean.getJob().getHour_salary() + "元/小时");
                holder.setText(R.id.tvPrice, myCollectJobBean.getJob().getSalaryDup());
                holder.setText(R.id.tvCorporateName, myCollectJobBean.getJob().getCompany().getName());
                holder.setImageViewByGlide(R.id.iv, myCollectJobBean.getJob().getCompany().getImage(), R.drawable.img_defaultimg);
                holder.getView(R.id.tvSignUp).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Reads the job id from list at the bound position when the button is
                        // clicked, then starts the resume lookup for that job.
                        getMyResume(list.get(position).getJob().getId());
                    }
                });
            }
        });

        // Registers layout_empty with the adapter for the case where the list has no entries.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The null loading placeholder has no job, so it must not open the details page.
                if (list.get(position) == null) {
                    return;
                }
                JobDetailActivity.launch(getActivity(), list.get(position).getJob().getId());
            }
        });
    }

    /**
     * 获取简历列表
     */
    private void getMyResume(int jobId) {
        // The number of resumes decides the next step. With none, the user is offered resume
        // creation. Otherwise a picker opens, and jobId is carried through to the delivery
        // request.
        showProgressDialog();
        if (jobSeekerController == null)
            jobSeekerController = new JobSeekerController();
        jobSeekerController.getResumeList(this, new onCallBack<MyResumeListBean>() {
            @Override
            public void onSuccess(MyResumeListBean data) {
                dismissProgressDialog();
                if (data.getData().size() == 0) {
                    showCreateResumeDialogTip();
                } else {
                    showMyResumeListDialog(data.getData(), jobId);
                }
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * 显示创建简历的提示框
     */
    private void showCreateResumeDialogTip() {
        // Only confirm does anything: it opens the first resume-creation step. Cancel and dismiss
        // are no-ops.
        DialogUtil.showDefaultDialog(getActivity(), "提示", "您还没创建简历，现在去创建？", "取消", "确定", getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                CreateResumeStep1Activity.launch(getActivity());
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
     * 显示投递简历弹窗
     * @param data
     * @param jobId
     */
    private void showMyResumeListDialog(List<MyResumeListBean.DataBean> data, int jobId) {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_number_pickerview_one;
            }

            @Override
            public void initView(Dialog dialog, View dialogView) {
                NumberPickerView picker0 = dialogView.findViewById(R.id.picker0);
                // Picker labels are built from resume names in the same order as data, because the
                // Done handler uses picker0.getValue() as an index into data.
                String[] str = new String[data.size()];
                for (int i = 0; i < str.length; i++) {
                    str[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, str);

                dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker closes before the confirmation dialog opens, so only one
                        // dialog is on screen at a time.
                        dialog.dismiss();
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
     * 投递之前的确认弹窗
     * @param position
     * @param data
     * @param jobId
     */
    private void showConfirmDialog(int position, List<MyResumeListBean.DataBean> data, int jobId) {
        // The prompt names the chosen resume. Confirm sends that resume's id together with jobId.
        DialogUtil.showDefaultDialog(getActivity(), "提示", "确认投递简历：" + data.get(position).getName() + "？", "取消", "确定", getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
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

    /**
     * 投递简历
     * @param id
     * @param jobId
     */
    private void delivery(int id, int jobId) {
        showProgressDialog();
        if (jobSeekerController == null)
            jobSeekerController = new JobSeekerController();
        // The controller takes the job id first and the resume id second, the reverse of this
        // method's parameter order.
        jobSeekerController.delivery(jobId, id, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                dismissProgressDialog();
                showSuccessToast(data.getMessage());
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }
}
