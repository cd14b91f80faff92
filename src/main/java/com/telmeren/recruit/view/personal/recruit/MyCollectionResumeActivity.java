/*
 * Lists the user's collected resumes page by page, with pull-to-refresh and load-more. initData
 * builds the adapter over an empty list, fetches the first page and then registers the listeners.
 * Each gesture adjusts the shared page field before getData calls
 * RecruitController.collectResumeList. setData merges the result, drops entries with no resume and
 * updates whether load-more stays enabled, and tapping a row opens that resume's detail screen.
 */
package com.telmeren.recruit.view.personal.recruit;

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
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CollectResumeListBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.NiuPeopleDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionResumeActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    RecruitController recruitController;
    CommonAdapter<CollectResumeListBean.DataBeanX.DataBean> adapter;
    List<CollectResumeListBean.DataBeanX.DataBean> list;
    /**
     * The next page to request: reset on refresh and raised before each load-more.
     */
    int page = NetWorkLink.first_page;

    public static void launch(Context context){
        context.startActivity(new Intent(context,MyCollectionResumeActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_resume);

    }

    @Override
    protected void initData() {
        // The list and adapter must exist before getData, whose success path writes into them.
        initRecyclerView();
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
    }
    private void getData(){
        if (recruitController==null){
            recruitController = new RecruitController();
        }
        recruitController.collectResumeList(page, this, new onCallBack<CollectResumeListBean>() {
            @Override
            public void onSuccess(CollectResumeListBean collectResumeListBean) {
                // The loading layout is hidden only on success; on failure, showNetException is
                // called instead.
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(collectResumeListBean.getData());
            }

            @Override
            public void onFail(String errorMsg) {
                // A failed load-more steps the page back, so that asking again loads that page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showNetException(errorMsg);
            }
        });
    }
    private void setData(CollectResumeListBean.DataBeanX dataBeanX){
        // A first-page response replaces the list; later pages are appended.
        if (page == NetWorkLink.first_page){
            list.clear();
        }
        list.addAll(dataBeanX.getData());
        // Walks backwards so a removal does not shift entries not yet checked. With [A, B, C]
        // where only B lacks a resume, i=2 keeps C, i=1 removes B and i=0 keeps A. This filter is
        // what lets convert and the click handler call getResume() on every entry.
        for (int i = list.size()-1;i>-1;i--){
            if (list.get(i).getResume()==null){
                list.remove(i);
            }
        }
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Equal current and last pages (e.g. 2 of 2) turn load-more off; otherwise it is turned
        // back on after a refresh.
        if (dataBeanX.getCurrent_page()==dataBeanX.getLast_page()){
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            smartRefreshLayout.setNoMoreData(false);
        }

    }
    private void initRecyclerView(){
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list = new ArrayList<>();

        // Every row uses item_unlock and is filled from the entry's resume.
        adapter = new CommonAdapter<CollectResumeListBean.DataBeanX.DataBean>(getApplicationContext(),R.layout.item_unlock,list) {
            @Override
            protected void convert(ViewHolder holder, CollectResumeListBean.DataBeanX.DataBean item, int position) {
                // The add time is formatted with a year-month-day hour:minute:second pattern.
                holder.setText(R.id.tvTime, TimeUtil.timeToData(item.getAdd_time(),"yyyy-MM-dd HH:mm:ss"));
                holder.setText(R.id.tvName,item.getResume().getName());
                // Experience gets the 年 suffix, e.g. 3 gives "3年 | " followed by degree and
                // salary.
                holder.setText(R.id.tvDesc,item.getResume().getExperience()+"年 | "+
                        item.getResume().getDegree()+" | "+item.getResume().getSalary());
                // Company and position names are separated by a full-width space.
                holder.setText(R.id.tvCompanyDesc,item.getResume().getCompany_name()+"　"+item.getResume().getPosition_name());
                holder.setImageViewByGlide(R.id.ivPortrait,item.getResume().getImage(),R.drawable.img_defaulthead);
                holder.setVisible(R.id.tvPrice,true);
                // For example, a price of 10 is shown as 解锁价格：10元.
                holder.setText(R.id.tvPrice,"解锁价格："+ item.getResume().getPriceDup().getPrice() +"元");
                
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions match list indices, so the tapped row's resume id is passed to the
                // detail screen.
                NiuPeopleDetailActivity.launch(MyCollectionResumeActivity.this,list.get(position).getResume().getId());
            }
        });
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "我的收藏";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
