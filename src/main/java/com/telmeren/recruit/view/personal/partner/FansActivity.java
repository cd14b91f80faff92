/*
 * Shows the signed-in user's fans as a paged list that can be searched by text, pulled to refresh
 * and scrolled to load more. initData builds the adapter first, then asks for the first page and
 * hooks up the refresh/load-more listener and the search box's text watcher. Each of those paths
 * sets the shared page counter and then calls getData, which sends the current search text and
 * page to RecruitController.fans. A successful reply goes to setData, which replaces the list on
 * the first page and appends on later pages. A failed reply either steps the page back or empties
 * the list. initRecyclerView must run before any request, because both callbacks touch list and
 * adapter.
 */
package com.telmeren.recruit.view.personal.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.MyFansBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;

import java.util.ArrayList;
import java.util.List;

//我的粉丝
public class FansActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page of the next request. It is reset to NetWorkLink.first_page on refresh and on every
     * search-text change, and incremented before each load-more (a failed one steps it back).
     */
    int page = NetWorkLink.first_page;
    /**
     * Backing list shared with the adapter. It starts with one null entry, which the loading
     * delegate draws, and that entry is removed the first time a first-page reply or a failed
     * first page clears the list.
     */
    List<MyFansBean.DataBeanX.DataBean> list;
    /**
     * Draws a null item with layout_loading and any non-null item with item_my_fans. Every change
     * to list is followed by notifyDataSetChangedByMultiItemTypeAdapter.
     */
    MultiItemTypeAdapter<MyFansBean.DataBeanX.DataBean> adapter;
    RecruitController recruitController;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FansActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // Fills et, recyclerView and smartRefreshLayout through FansActivity_ViewBinding. It has
        // to follow setContentView, because the views are looked up in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        // Repeats the last request as it stands, with the current search text and the current
        // page, without resetting either.
        getData();
    }

    @Override
    protected void initData() {
        // Runs before the first getData so that list and adapter exist when its callbacks arrive.
        initRecyclerView();
        getData();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so that getData asks for the next page. For
                // example, page goes from first_page to first_page + 1, and if that request fails,
                // onFail takes it back to first_page.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each character typed or deleted, starts a new first-page
                // request with the full current text, so the results are replaced and not
                // appended.
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    /**
     * Shared entry point for every request. The controller is created lazily on the first call and
     * reused afterwards, and the search text is read fresh from et on each call, so an empty box
     * sends an empty string.
     */
    private void getData() {
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        recruitController.fans(et.getText().toString(), page, this, new onCallBack<MyFansBean>() {
            @Override
            public void onSuccess(MyFansBean myFansBean) {
                hideLoadingLayout();
                dismissProgressDialog();
                // Both finish calls are made whichever gesture started the request, because the
                // callback does not know whether it was a refresh or a load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(myFansBean.getData());
            }

            @Override
            public void onFail(String error) {
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                // A failed first page empties the list; a failed load-more keeps the earlier pages
                // and steps the page back, so that asking again loads that page.
                if (page > NetWorkLink.first_page) {
                    page--;
                } else {
                    list.clear();
                }
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
            }
        });
    }

    /**
     * Merges one page of results into list. Clearing only when page is first_page is what turns a
     * refresh or a new search into a replacement, while a load-more with a higher page appends to
     * the rows already shown.
     */
    private void setData(MyFansBean.DataBeanX dataBeanX) {
        // A reply that has no data object empties the list whatever page was asked for, and it
        // leaves the no-more-data state unchanged.
        if (dataBeanX == null) {
            list.clear();
            adapter.notifyDataSetChangedByMultiItemTypeAdapter();
            return;
        }
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(dataBeanX.getData());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // When the server reports the current page as the last one (for example current_page 3 and
        // last_page 3), load-more is switched off. Otherwise it is switched back on, which matters
        // after a refresh that follows an earlier last page.
        if (dataBeanX.getCurrent_page() == dataBeanX.getLast_page()) {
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
        // Placeholder that the first delegate shows as a loading row until the first reply clears
        // the list.
        list.add(null);

        adapter = new MultiItemTypeAdapter<>(getApplicationContext(), list);
        adapter.addItemViewDelegate(new ItemViewDelegate<MyFansBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(MyFansBean.DataBeanX.DataBean item, int position) {
                // A null item is never handed to the fan delegate, so convert below can read
                // dataBean without a null check.
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, MyFansBean.DataBeanX.DataBean dataBean, int position) {

            }
        });
        adapter.addItemViewDelegate(new ItemViewDelegate<MyFansBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_my_fans;
            }

            @Override
            public boolean isForViewType(MyFansBean.DataBeanX.DataBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, MyFansBean.DataBeanX.DataBean dataBean, int position) {
                holder.setImageViewByGlide(R.id.ivPortrait, dataBean.getImage(), R.drawable.img_defaulthead);
                holder.setText(R.id.tvName, dataBean.getRealname());
                // Concatenating with an empty string turns the age into a String, so setText
                // always gets text whatever type getAgeDup returns.
                holder.setText(R.id.tvAge, "" + dataBean.getAgeDup());
                holder.setText(R.id.tvCompany, dataBean.getCompanyNameDup());
                holder.setText(R.id.tvTime, dataBean.getAddTimeDup());
                // Only the exact value 男 selects icon_nan; any other value gets icon_nv.
                holder.setImageResource(R.id.ivGender, dataBean.getSex().equals("男") ?
                        R.mipmap.icon_nan : R.mipmap.icon_nv);
            }
        });
        // layout_empty is registered with the adapter as its empty layout.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String setTitleText() {
        return "我的粉丝";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
