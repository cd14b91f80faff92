/*
 * Lists a company's jobs as a horizontal row of category chips above a vertical, paged job list.
 * The company comes from the "data" argument. getData asks IndexController for that company's
 * jobs, using the current category_id and page. On success it fills the category row from the
 * first response only, then either replaces or extends the job list. Pull-to-refresh, load-more
 * and chip taps drive the paging by resetting or advancing page before calling getData. A null
 * entry in listContent is a placeholder drawn with the loading layout until page-one data replaces
 * it.
 */
package com.telmeren.recruit.view.index.company;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CompanyInfoBean;
import com.telmeren.recruit.bean.CompanyJobBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.index.job.JobDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyJobFragment extends BaseFragment {

    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The company whose jobs are listed. initData reads it from the arguments before the first
     * getData, which needs its id.
     */
    CompanyInfoBean.DataBean data;

    IndexController indexController;


    /**
     * Draws listContent with two delegates: the loading layout for a null entry and a job row for
     * any other entry.
     */
    MultiItemTypeAdapter<CompanyJobBean.DataBeanX.ListBean.DataBean> adapterContent;
    CommonAdapter<CompanyJobBean.DataBeanX.CateBean> adapterType;

    /**
     * Category chips. This list is filled once, from the first successful response, and each
     * item's check flag decides how its chip is styled.
     */
    List<CompanyJobBean.DataBeanX.CateBean> listType;
    /**
     * Job rows. It holds a single null placeholder while the first page of the current category is
     * loading.
     */
    List<CompanyJobBean.DataBeanX.ListBean.DataBean> listContent;

    /**
     * Paging restarts at first_page on refresh and whenever a category is tapped; a failed
     * load-more steps it back. category_id stays 0 until a category is tapped.
     */
    int page = NetWorkLink.first_page;
    int category_id=0;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_company_job;
    }

    @Override
    protected void initData() {
        // Both lists and adapters are created before any request, because the success callback
        // reads listType.size() and writes to listContent.
        initRecyclerViewType();
        initRecyclerViewContent();

        data = (CompanyInfoBean.DataBean) getArguments().getSerializable("data");

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override

            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onFail steps it
                // back, so a retried load-more asks for the same page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData clear the list instead of appending
                // to it.
                page = NetWorkLink.first_page;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // The controller is created on first use and reused for every later request.
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.getCompanyJob(data.getId(), category_id,page, this, new onCallBack<CompanyJobBean>() {
            @Override
            public void onSuccess(CompanyJobBean companyJobBean) {
                // Both finish calls run whichever gesture started the request, so neither
                // indicator is left spinning.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

                // Categories are filled only while the list is empty. Refreshes, later pages and
                // category switches therefore keep the chips and their check flags as they are.
                if (listType.size() == 0) {
                    setType(companyJobBean.getData().getCate());
                }
                setData(companyJobBean.getData());
            }

            @Override
            public void onFail(String msg) {
                // The page is only stepped back above the first page. A failed first-page load
                // leaves page at first_page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void setType(List<CompanyJobBean.DataBeanX.CateBean> bean) {
        listType.clear();
        listType.addAll(bean);
        adapterType.notifyDataSetChangedByMultiItemTypeAdapter();
    }

    private void setData(CompanyJobBean.DataBeanX bean) {
        // A first-page response replaces everything, including the null placeholder, while later
        // pages append. For example, [null] plus a first page of 10 jobs gives 10 rows, and a
        // second page of 10 gives 20.
        if (page == NetWorkLink.first_page) {
            listContent.clear();
        }
        listContent.addAll(bean.getList().getData());
        adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();

        // If the response has current_page equal to last_page (for example, 3 and 3), load-more is
        // closed. Otherwise it is reopened, so a category that ended its paging does not block the
        // next category.
        if (bean.getList().getCurrent_page() == bean.getList().getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }
    }

    private void initRecyclerViewType() {
        recyclerViewType.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewType.setLayoutManager(linearLayoutManager);
        listType = new ArrayList<>();
        adapterType = new CommonAdapter<CompanyJobBean.DataBeanX.CateBean>(getActivity().getApplicationContext(), R.layout.item_company_job_type, listType) {
            @Override
            protected void convert(ViewHolder holder, CompanyJobBean.DataBeanX.CateBean cateBean, int position) {
                TextView tv = holder.getView(R.id.tv);
                XUtil.setText(tv,cateBean.getName());
                // Only the checked chip gets white text on the main background. Every other chip
                // gets grey text on the light background.
                if (cateBean.isCheck()) {
                    tv.setTextColor(Color.WHITE);
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_radiu3_main));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_66));
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_radiu3_f4f5f7));
                }
            }
        };
        recyclerViewType.setAdapter(adapterType);
        adapterType.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Single selection: only the tapped index ends up with check set to true.
                for (int i = 0; i < listType.size(); i++) {
                    listType.get(i).setCheck(position == i);
                }
                adapterType.notifyDataSetChanged();
                // The category is stored before the request, so getData sends the new id.
                category_id = listType.get(position).getId();
                listContent.clear();
                // The list is reset to the single loading placeholder while the new category's
                // first page is fetched. Resetting page then makes setData clear that placeholder
                // when the data arrives.
                listContent.add(null);
                adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                page=NetWorkLink.first_page;
                getData();
            }
        });
    }

    private void initRecyclerViewContent() {
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        listContent = new ArrayList<>();
        adapterContent = new MultiItemTypeAdapter<>(getActivity().getApplicationContext(), listContent);
        // The list starts with the placeholder, so the loading layout shows before the first
        // response.
        listContent.add(null);
        adapterContent.addItemViewDelegate(new ItemViewDelegate<CompanyJobBean.DataBeanX.ListBean.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(CompanyJobBean.DataBeanX.ListBean.DataBean dataBean, int position) {
                // The two delegates split on null, so each entry matches exactly one of them.
                return dataBean == null;
            }

            @Override
            public void convert(ViewHolder holder, CompanyJobBean.DataBeanX.ListBean.DataBean dataBean, int position) {

            }
        });
        adapterContent.addItemViewDelegate(new ItemViewDelegate<CompanyJobBean.DataBeanX.ListBean.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_company_job;
            }

            @Override
            public boolean isForViewType(CompanyJobBean.DataBeanX.ListBean.DataBean dataBean, int position) {
                return dataBean != null;
            }

            @Override
            public void convert(ViewHolder holder, CompanyJobBean.DataBeanX.ListBean.DataBean dataBean, int position) {
                holder.setText(R.id.tvName,dataBean.getName());
                holder.setText(R.id.tvPrice,dataBean.getSalaryDup());

                // An empty experience or degree falls back to a fixed label. The row tag joins
                // city, experience and degree with " | ".
                String exp = TextUtils.isEmpty(dataBean.getExperience()) ? "经验不限":dataBean.getExperience()+"工作经验";
                String edu = TextUtils.isEmpty(dataBean.getDegree()) ? "学历不限":dataBean.getDegree();

                holder.setText(R.id.tvTag,dataBean.getCity()+" | "+exp+" | "+edu);
            }
        });
        // A first-page response with no jobs clears the placeholder and leaves listContent empty,
        // which is the case this layout is set for.
        adapterContent.setEmptyLayoutId(R.layout.layout_empty);
        recyclerViewContent.setAdapter(adapterContent);
        adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
        adapterContent.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Taps on the loading placeholder are ignored, because it has no job id.
                if(listContent.get(position)==null)return;
                JobDetailActivity.launch(getActivity(),listContent.get(position).getId());
            }
        });
    }


}
