/*
 * Shows a paged list of the user's job applications, filtered by the "type" argument, with
 * pull-to-refresh and load-more. initData builds the adapter over a list seeded with a null
 * loading row, hooks the refresh gestures, and fetches the first page. getData sends the current
 * page and type to deliveryLog; success goes to setData, which replaces or appends rows depending
 * on page, and failure undoes a load-more page step. The page counter and list are shared state
 * read by the gesture listener, the network callbacks, setData and the click handler.
 */
package com.telmeren.recruit.view.personal.jobs;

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
import com.telmeren.recruit.bean.DeliveryLogBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.index.job.JobDetailActivity;

import java.util.ArrayList;
import java.util.List;

//投递记录
public
class SignUpRecordFragment extends BaseFragment
{
    @BindView (R.id.recyclerView)
    RecyclerView                                                             recyclerView;
    @BindView (R.id.smartRefreshLayout)
    SmartRefreshLayout                                                       smartRefreshLayout;
    /**
     * Renders the list with one of two delegates, chosen by whether the row is null.
     */
    MultiItemTypeAdapter <DeliveryLogBean.DataBeanX.DataBean>                adapter;
    /**
     * Backing rows for the adapter; a null entry stands for the loading row.
     */
    List <DeliveryLogBean.DataBeanX.DataBean>                                list;
    /**
     * Page to request next: reset on refresh, raised before a load-more, lowered again if that
     * load fails.
     */
    int                                                                      page = NetWorkLink.first_page;
    int                                                                      type;
    JobSeekerController                                                      jobSeekerController;
    
    @Override
    protected
    void initData ( )
    {
        // getInt yields 0 when the key is absent; the value goes unchanged to deliveryLog as the
        // filter.
        type = getArguments ( ).getInt ("type");
        // Must run before getData, because setData writes into list and adapter.
        initRecyclerView ( );
        smartRefreshLayout.setOnRefreshLoadMoreListener (new OnRefreshLoadMoreListener ( )
        {
            @Override
            public
            void onLoadMore ( @NonNull RefreshLayout refreshLayout )
            {
                page++;
                getData ( );
            }
    
            @Override
            public
            void onRefresh ( @NonNull RefreshLayout refreshLayout )
            {
                // Resetting the page makes setData clear the list instead of appending.
                page = NetWorkLink.first_page;
                getData ( );
            }
        });
        getData ( );
    }
    
    private
    void getData ( )
    {
        // Created on first request and reused for every later page.
        if( jobSeekerController == null )
            jobSeekerController = new JobSeekerController ( );
        jobSeekerController.deliveryLog (page , type , this , new onCallBack < DeliveryLogBean > ( )
        {
            @Override
            public
            void onSuccess ( DeliveryLogBean o )
            {
                // Both finish calls run whichever gesture started the request, so neither
                // indicator stays spinning.
                smartRefreshLayout.finishLoadMore ( );
                smartRefreshLayout.finishRefresh ( );
                dismissProgressDialog ( );
                setData (o.getData ( ));
            }
        
            @Override
            public
            void onFail ( String s )
            {
                // Only a failed load-more rolls back: if page 3 fails it returns to 2, so the next
                // load-more asks for 3 again; a failed first page stays at first_page.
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
    void setData ( DeliveryLogBean.DataBeanX data )
    {
        // On the first page the list is replaced, which also drops the initial null placeholder.
        if( page == NetWorkLink.first_page )
            list.clear ( );
        list.addAll (data.getData ( ));
        // 移除无效数据
        for (int i = list.size ( ) - 1 ; i > - 1 ; i--)
        {
            // Rows without a job, and a loading row left by a failed first page, are removed so
            // convert and the click handler can call getJobDup() without a check. Walking from the
            // end keeps the indices of rows not yet visited valid while removing.
            if( list.get (i) == null || list.get (i).getJobDup ( ) == null )
                list.remove (i);
        }
        // Notified after the filtering, so the adapter never binds a removed row.
        adapter.notifyDataSetChangedByMultiItemTypeAdapter ( );
        // With last_page 3, reaching current_page 3 turns load-more off; any other page turns it
        // back on, e.g. after a refresh following the end.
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
        adapter = new MultiItemTypeAdapter <> (getActivity ( ).getApplicationContext ( ) , list);
        // This null entry matches the loading delegate, so a loading row shows until the first
        // response arrives.
        list.add (null);
        adapter.addItemViewDelegate (new ItemViewDelegate <DeliveryLogBean.DataBeanX.DataBean> ( )
        {
            @Override
            public
            int getItemViewLayoutId ( )
            {
                return R.layout.layout_loading;
            }
        
            @Override
            public
            boolean isForViewType ( DeliveryLogBean.DataBeanX.DataBean dataBean , int position )
            {
                // The two isForViewType checks are exact opposites, so each row matches exactly
                // one delegate.
                return dataBean == null;
            }
        
            @Override
            public
            void convert ( ViewHolder holder , DeliveryLogBean.DataBeanX.DataBean dataBean , int position )
            {
            }
        });
        adapter.addItemViewDelegate (new ItemViewDelegate <DeliveryLogBean.DataBeanX.DataBean> ( )
        {
            @Override
            public
            int getItemViewLayoutId ( )
            {
                return R.layout.item_sign_up_record;
            }
        
            @Override
            public
            boolean isForViewType ( DeliveryLogBean.DataBeanX.DataBean dataBean , int position )
            {
                return dataBean != null;
            }
        
            @Override
            public
            void convert ( ViewHolder holder , DeliveryLogBean.DataBeanX.DataBean dataBean , int position )
            {
                // getJobDup is not checked here because setData keeps only rows that have it.
                holder.setText (R.id.tvTitle , dataBean.getJobDup ( ).getJob_name ( ));
                holder.setText (R.id.tvPrice , dataBean.getJobDup ( ).getJob_salaryDup ( ));
                holder.setText (R.id.tvTime , dataBean.getAddTimeDup ( ));
                holder.setText (R.id.tvStatus , dataBean.getStatus ( ) == 1 ? "已投递" : "被查看");//投递状态(1已投递,其他为被查看)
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
                // Tapping the loading row does nothing; every other row has a job id to open.
                if( list.get (position) == null )
                    return;
                JobDetailActivity.launch (getActivity ( ) , list.get (position).getJobDup ( ).getJob_id ( ));
            }
        });
    }
    
    @Override
    protected
    int setLayoutId ( )
    {
        // Its layout supplies the recyclerView and smartRefreshLayout ids bound above.
        return R.layout.fragment_sign_up_record;
    }
}
