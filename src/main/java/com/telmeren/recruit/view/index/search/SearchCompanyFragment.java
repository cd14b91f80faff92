/*
 * Shows paged company search results for a keyword passed in the fragment's arguments, with
 * pull-to-refresh and load-more. The page field is shared state: load-more increments it, refresh
 * resets it to NetWorkLink.first_page, and a failed request steps it back. getData then asks
 * IndexController for that page. setData either replaces or appends the rows and tells the refresh
 * layout whether more pages remain. The list starts with a null entry as a loading row, and both
 * the row delegates and the click handler use null to tell it apart from a company.
 */
package com.telmeren.recruit.view.index.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.SearchCompanyBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchCompanyFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    MultiItemTypeAdapter<SearchCompanyBean.DataBeanX.DataBean> adapter;
    List<SearchCompanyBean.DataBeanX.DataBean> list;
    /**
     * The page being requested; it starts at first_page, which setData treats as a replace rather
     * than an append.
     */
    int page = NetWorkLink.first_page;
    IndexController indexController;
    String keywords;

    @Override
    protected void initData() {
        // Precondition: the fragment must be given arguments that hold a keywords string; without
        // arguments this line fails before anything loads.
        keywords = getArguments().getString("keywords");

        initRecyclerView();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so that getData sends the next page
                // number; onFail undoes it.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // Created on first use and reused for every later page.
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.searchCompany(keywords, 1, page, this, new onCallBack<SearchCompanyBean>() {
            @Override
            public void onSuccess(SearchCompanyBean result) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                setData(result.getData());
            }

            @Override
            public void onFail(String result) {
                // Rolls back the load-more increment. For example, a failure on page 3 returns
                // page to 2, so the next load-more asks for 3 again; the first page never drops
                // below first_page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                showErrorToast(result);
            }
        });
    }

    /**
     * 刷新
     */
    private void setData(SearchCompanyBean.DataBeanX dataBean) {

        // The first page replaces the rows, which also removes the null loading row; later pages
        // are appended.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(dataBean.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();


        // When the server's current page equals its last page, load-more is switched off. For
        // example, current_page 4 of last_page 4 ends paging, while 3 of 4 leaves it on.
        if (dataBean.getCurrent_page() == dataBean.getLast_page()) {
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
        adapter = new MultiItemTypeAdapter<SearchCompanyBean.DataBeanX.DataBean>(getActivity().getApplicationContext(), list);

        // Placeholder entry: the first delegate below shows layout_loading for it until the first
        // successful page clears the list.
        list.add(null);
        adapter.addItemViewDelegate(new ItemViewDelegate<SearchCompanyBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(SearchCompanyBean.DataBeanX.DataBean item, int position) {
                // The two delegates split on null, so each item matches exactly one of them.
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, SearchCompanyBean.DataBeanX.DataBean result, int position) {

            }
        });
        adapter.addItemViewDelegate(new ItemViewDelegate<SearchCompanyBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_search_company;
            }

            @Override
            public boolean isForViewType(SearchCompanyBean.DataBeanX.DataBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, SearchCompanyBean.DataBeanX.DataBean result, int position) {
                if (result != null) {


                    holder.setImageViewByGlide(R.id.iv, result.getImage(), R.drawable.img_defaultimg);
                    holder.setText(R.id.tvCorporateName, result.getName());
                    holder.setText(R.id.tvAddress, result.getCity());
                    // Both flags are compared only with 1; any other value shows the unlisted or
                    // unverified label.
                    String tvIsList = "未上市";
                    if (result.getIs_list() == 1) {
                        tvIsList = "上市公司";
                    }

                    String tvStatus = "未认证";
                    if (result.getIs_verify() == 1) {
                        tvStatus = "已认证";
                    }
                    holder.setText(R.id.tvStatus, tvStatus);
                    holder.setText(R.id.tvIsList, tvIsList);
                    holder.setText(R.id.tvPeopleNum, result.getStaff_num());
                    holder.setText(R.id.tvJobCount, result.getJobCountDup());

                }
            }
        });

        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The loading placeholder row has no company id, so taps on it are ignored.
                if (list.get(position) == null) {
                    return;
                }
                CompanyDetailActivity.launch(getActivity(), list.get(position).getId());
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sign_up_record;
    }
}
