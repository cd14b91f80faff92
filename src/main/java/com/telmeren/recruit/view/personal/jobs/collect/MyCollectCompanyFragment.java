/*
 * Shows a paged list of the companies the user follows, with pull-to-refresh and load-more.
 * initData builds the adapter over a list seeded with a null loading row, hooks the refresh
 * gestures, and loads the first page. getData requests the current page from myFollowCompany;
 * success passes the page to setData, which drops entries without a company and then replaces or
 * appends rows, while failure undoes a load-more step. The page counter and list are shared by the
 * listener, callbacks, setData and the click handler.
 */
package com.telmeren.recruit.view.personal.jobs.collect;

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
import com.telmeren.recruit.bean.FollowCompanyBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;

import java.util.ArrayList;
import java.util.List;

//收藏公司列表
public
class MyCollectCompanyFragment extends BaseFragment
{
    @BindView (R.id.recyclerView)
    RecyclerView                                                                recyclerView;
    @BindView (R.id.smartRefreshLayout)
    SmartRefreshLayout                                                          smartRefreshLayout;
    /**
     * Renders either the loading layout for a null row or a company card for any other row.
     */
    MultiItemTypeAdapter <FollowCompanyBean.DataBeanX.DataBean>                 adapter;
    List <FollowCompanyBean.DataBeanX.DataBean>                                 list;
    /**
     * Page to request next: reset on refresh, raised before load-more, lowered if that load fails.
     */
    int                                                                         page = NetWorkLink.first_page;
    JobSeekerController                                                         jobSeekerController;
    
    @Override
    protected
    void initData ( )
    {
        // Builds the list and adapter first, because setData writes into both.
        initRecyclerView ( );
        smartRefreshLayout.setOnRefreshLoadMoreListener (new OnRefreshLoadMoreListener ( )
        {
            @Override
            public
            void onLoadMore ( @NonNull RefreshLayout refreshLayout )
            {
                // Raised before the request; onFail lowers it again if the request fails.
                page++;
                getData ( );
            }
            
            @Override
            public
            void onRefresh ( @NonNull RefreshLayout refreshLayout )
            {
                // Resetting the page makes setData replace the list instead of appending.
                page = NetWorkLink.first_page;
                getData ( );
            }
        });
        getData ( );
    }
    
    private
    void getData ( )
    {
        // Created on the first request and reused for later pages.
        if( jobSeekerController == null )
            jobSeekerController = new JobSeekerController ( );
        jobSeekerController.myFollowCompany (page , this , new onCallBack < FollowCompanyBean > ( )
        {
            @Override
            public
            void onSuccess ( FollowCompanyBean o )
            {
                // Both indicators are finished whichever gesture triggered the request.
                smartRefreshLayout.finishLoadMore ( );
                smartRefreshLayout.finishRefresh ( );
                dismissProgressDialog ( );
                setData (o.getData ( ));
            }
            
            @Override
            public
            void onFail ( String s )
            {
                // If page 3 fails, page returns to 2, so the next load-more asks for 3 again; a
                // failed first page stays at first_page.
                if( page > NetWorkLink.first_page )
                    page--;
                smartRefreshLayout.finishLoadMore ( );
                smartRefreshLayout.finishRefresh ( );
                dismissProgressDialog ( );
                showErrorToast (s);
            }
        });
    }
    
    private
    void setData ( FollowCompanyBean.DataBeanX data )
    {
        // Filters the response's own list in place before merging. Walking backward keeps indices
        // valid: for [a, b without company, c], i=2 keeps c, i=1 removes b, i=0 keeps a, giving
        // [a, c].
        for (int i = data.getData ( ).size ( ) - 1 ; i > - 1 ; i--)
        {
            if( data.getData ( ).get (i).getCompany ( ) == null )
                data.getData ( ).remove (i);
        }
        // A first-page result replaces everything, including the initial null placeholder.
        if( page == NetWorkLink.first_page )
            list.clear ( );
        list.addAll (data.getData ( ));
        adapter.notifyDataSetChangedByMultiItemTypeAdapter ( );
        // Matching current and last page turns load-more off; otherwise it is re-enabled, for
        // example after a refresh.
        if( data.getCurrent_page ( ) == data.getLast_page ( ) )
        {
            smartRefreshLayout.setNoMoreData (true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData ( );
        } else
            smartRefreshLayout.setNoMoreData (false);
    }
    
    private
    void initRecyclerView ( )
    {
        recyclerView.setNestedScrollingEnabled (false);
        recyclerView.setLayoutManager (new LinearLayoutManager (getActivity ( ).getApplicationContext ( )));
        list = new ArrayList <> ( );
        // The null entry matches the loading delegate, so a loading row shows until data arrives.
        list.add (null);
        adapter = new MultiItemTypeAdapter < FollowCompanyBean.DataBeanX.DataBean > (getActivity ( ).getApplicationContext ( ) , list);
        
        adapter.addItemViewDelegate (new ItemViewDelegate < FollowCompanyBean.DataBeanX.DataBean > ( )
        {
            @Override
            public
            int getItemViewLayoutId ( )
            {
                return R.layout.layout_loading;
            }
            
            @Override
            public
            boolean isForViewType ( FollowCompanyBean.DataBeanX.DataBean dataBean , int position )
            {
                // Null and non-null checks split rows between the two delegates with no overlap.
                return dataBean == null;
            }
            
            @Override
            public
            void convert ( ViewHolder holder , FollowCompanyBean.DataBeanX.DataBean dataBean , int position )
            {
            }
        });
        adapter.addItemViewDelegate (new ItemViewDelegate < FollowCompanyBean.DataBeanX.DataBean > ( )
        {
            @Override
            public
            int getItemViewLayoutId ( )
            {
                return R.layout.item_follow_corporate;
            }
            
            @Override
            public
            boolean isForViewType ( FollowCompanyBean.DataBeanX.DataBean dataBean , int position )
            {
                return dataBean != null;
            }
            
            @Override
            public
            void convert ( ViewHolder holder , FollowCompanyBean.DataBeanX.DataBean dataBean , int position )
            {
                // Returns before any view is set when the company is missing.
                if( dataBean.getCompany ( ) == null )
                    return;
                // Glide loads the company image, with img_defaultimg as the fallback drawable.
                holder.setImageViewByGlide (R.id.iv , dataBean.getCompany ( ).getImage ( ) , R.drawable.img_defaultimg);
                holder.setText (R.id.tvCorporateName , dataBean.getCompany ( ).getName ( ));
                holder.setText (R.id.tvAddress , dataBean.getCompany ( ).getCity ( ));
                String str = dataBean.getCompany ( ).getIs_list ( ) == 1 ? "上市公司" : "未上市";//是否上市 (1上市)
                // is_verify equal to 1 shows "已认证"; any other value shows "未认证".
                holder.setText (R.id.tvStatus , dataBean.getCompany ( ).getIs_verify ( ) == 1 ? "已认证" : "未认证");
                holder.setText (R.id.tvIsList , str);
                holder.setText (R.id.tvPeopleNum , dataBean.getCompany ( ).getStaff_num ( ));
                holder.setText (R.id.tvJobCount , dataBean.getCompany ( ).getJobCountDup ( ));
            }
        });
        adapter.setEmptyLayoutId (R.layout.layout_empty);
        recyclerView.setAdapter (adapter);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter ( );
        adapter.setOnItemClickListener (new MultiItemTypeAdapter.OnItemClickListener ( )
        {
            @Override
            public
            void onItemClick ( View view , RecyclerView.ViewHolder holder , int position )
            {
                // Skips the loading row and any row without a company, since the detail screen
                // needs the company id.
                if( list.get (position) == null || list.get (position).getCompany ( ) == null )
                    return;
                CompanyDetailActivity.launch (getActivity ( ) , list.get (position).getCompany ( ).getId ( ));
            }
        });
    }
    
    @Override
    protected
    int setLayoutId ( )
    {
        // Reuses the sign-up record layout, which supplies the recyclerView and smartRefreshLayout
        // ids bound above.
        return R.layout.fragment_sign_up_record;
    }
}
