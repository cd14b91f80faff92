/*
 * Lists paged job search results for the keywords passed in the fragment arguments, and lets a job
 * seeker send a resume to a listed job. initData wires pull-to-refresh and load-more to getData,
 * which asks IndexController for one page and hands the result to setData. Both share the page
 * counter and the list backing the adapter. Tapping a row opens the job detail. The sign-up button
 * runs a chain: getMyResume fetches the user's resumes, then either offers to create one or shows
 * a picker, then a confirmation dialog, and finally delivery posts the resume id and job id.
 */
package com.telmeren.recruit.view.index.search;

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
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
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

public class SearchJobFragment extends BaseFragment {
    /**
     * Next page to request. Refresh resets it to NetWorkLink.first_page and load-more increments
     * it before fetching (a failed fetch steps it back).
     */
    int page = NetWorkLink.first_page;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    JobSeekerController jobSeekerController;
    MultiItemTypeAdapter<SearchJobBean.DataBeanX.DataBean> adapter;
    IndexController indexController;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChangedByMultiItemTypeAdapter, so replacing the reference would detach it from
     * the adapter. A null element stands for the loading row.
     */
    List<SearchJobBean.DataBeanX.DataBean> list;
    /**
     * Search text read from the fragment arguments in initData and passed unchanged to every page
     * request.
     */
    String keywords;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sign_up_record;
    }

    @Override
    protected void initData() {
        // Requires an arguments bundle with a "keywords" entry, as SearchResultActivity supplies;
        // without any arguments bundle this call throws a NullPointerException.
        keywords = getArguments().getString("keywords");
        // The list and adapter must exist before any response arrives, since both callbacks of
        // getData touch them.
        initRecyclerView();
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
        // Initial load of the first page; the loading placeholder added in initRecyclerView stays
        // until this returns.
        getData();
    }

    private void getData() {
        // The controller is created lazily on the first request and reused for later pages.
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.searchJob(keywords, 0, page, this, new onCallBack<SearchJobBean>() {
            @Override
            public void onSuccess(SearchJobBean bean) {
                // Both finish calls are made whichever gesture started the request, since either
                // one may be pending.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                setData(bean.getData());
            }

            @Override
            public void onFail(String messgae) {
                // Undoes the load-more increment so the same page is requested again: a failure
                // while fetching page 3 leaves page at 2, and the next load-more asks for 3 again.
                // A failed first-page request leaves page unchanged.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // List.remove(Object) drops the loading placeholder left by a failed first load.
                list.remove(null);
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                dismissProgressDialog();
                showErrorToast(messgae);
            }
        });
    }

    private void setData(SearchJobBean.DataBeanX data) {
        // The first page replaces everything, including the null loading placeholder; later pages
        // are appended.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getData());
        // Walks backwards so removing an element does not shift entries not yet checked. For [A,
        // B, C] where only B lacks a company, i=2 keeps C, i=1 removes B and i=0 keeps A. Rows
        // without a company are dropped because convert reads the company name and image.
        for (int i = list.size() - 1; i > -1; i--) {
            if (list.get(i).getCompany()==null) {
                list.remove(i);
            }
        }
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Equal current and last page numbers mean there is nothing further, so load-more is
        // disabled. Otherwise it is re-enabled, which matters when a refresh follows an earlier
        // end of data.
        if (data.getCurrent_page() == data.getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }

    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        list = new ArrayList<>();
        adapter = new MultiItemTypeAdapter<SearchJobBean.DataBeanX.DataBean>(getActivity().getApplicationContext(), list);
        // A single null entry makes the adapter show the loading row until the first page arrives
        // or fails.
        list.add(null);
        // Delegate for the loading row: it is chosen only for null items and needs no binding.
        adapter.addItemViewDelegate(new ItemViewDelegate<SearchJobBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(SearchJobBean.DataBeanX.DataBean item, int position) {
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, SearchJobBean.DataBeanX.DataBean dataBean, int position) {

            }
        });
        // Delegate for job rows. The two delegates split items on null, so each item matches
        // exactly one of them.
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
                holder.setText(R.id.tvPrice, dataBean.getSalaryDup());
                holder.setText(R.id.tvCorporateName, dataBean.getCompany().getName());
                holder.setImageViewByGlide(R.id.iv, dataBean.getCompany().getImage(), R.drawable.img_defaultimg);
                // The sign-up button is hidden when the stored user type is 2 and shown otherwise.
                holder.setGone(R.id.tvSignUp, UserUtil.getInstanse().getUserType() == 2);
                holder.getView(R.id.tvSignUp).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Reads the job id from the list at the position captured when this row
                        // was bound.
                        getMyResume(list.get(position).getId());
                    }
                });
            }
        });
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps on the loading row are ignored.
                if (list.get(position) == null) {
                    return;
                }
                JobDetailActivity.launch(getActivity(), list.get(position).getId());
            }
        });
    }

    /**
     * Starts the resume-sending chain for jobId; the job id is carried through each dialog until
     * delivery.
     */
    private void getMyResume(int jobId) {
        showProgressDialog();
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        jobSeekerController.getResumeList(this, new onCallBack<MyResumeListBean>() {
            @Override
            public void onSuccess(MyResumeListBean myResumeListBean) {
                dismissProgressDialog();
                // An empty resume list leads to the create-resume prompt instead of the picker.
                if (myResumeListBean.getData().size() == 0) {
                    showCreateResumeDialogTip();
                } else {
                    showMyResumeListDialog(myResumeListBean.getData(), jobId);
                }
            }

            @Override
            public void onFail(String messgae) {
                dismissProgressDialog();
                showErrorToast(messgae);
            }
        });
    }

    private void showCreateResumeDialogTip() {
        // Confirming opens the first step of resume creation; cancelling does nothing.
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

    private void showMyResumeListDialog(List<MyResumeListBean.DataBean> data, int jobId) {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                // Picker entries are the resume names in list order, and the picked value is later
                // used directly as an index into data.
                String[] content = new String[data.size()];
                for (int i = 0; i < content.length; i++) {
                    content[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, content);


                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                //确定
                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker dialog is closed before the confirmation dialog opens.
                        dialog.dismiss();
                        showConfirmDialog(picker0.getValue(), data, jobId);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_number_pickerview_one;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void showConfirmDialog(int position, List<MyResumeListBean.DataBean> data, int jobId) {
        DialogUtil.showDefaultDialog(getActivity(), "提示", "确认投递简历：" + data.get(position).getName() + "？", "取消", "确定", getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                // Sends the id of the chosen resume together with the job id.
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
        // The outcome is reported only through toasts; the job list is not reloaded.
        jobSeekerController.delivery(jobId, resumeId, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                showSuccessToast(bean.getMessage());
            }

            @Override
            public void onFail(String messgae) {
                dismissProgressDialog();
                showErrorToast(messgae);
            }
        });
    }
}
