/*
 * Lets the user pick a place from AMap point-of-interest search and hands it back to the caller.
 * Each change to the keyword clears the list and starts a new query at page 1, and an empty
 * keyword searches around the user's stored position instead. Results come back asynchronously in
 * onPoiSearched, which appends them to the list the adapter shows. Load-more asks the same query
 * for the next page. The fields query, poiSearch and currentPage are shared by these paths, so
 * search must run before any load-more, and initData makes sure of that. Tapping a row returns its
 * region names, address and coordinates and closes the screen.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.InputKeywordUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;

import java.util.ArrayList;
import java.util.List;

/*
使用 amap 系统搜索
        搜索完成没有进行排序
*/
public class AddLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener
  {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    MultiItemTypeAdapter<Object> adapter;
    List<Object> list;
    
    /**
     * One-based page number sent with the query. It is reset to 1 for each new keyword, raised by
     * load-more and lowered again when a load-more fails.
     */
    int currentPage = 1;
    
    /**
     * The caller receives the picked place in onActivityResult under the given request code.
     */
    public static void launchForResult(Activity activity, int code)
      {
        activity.startActivityForResult(new Intent(activity, AddLocationActivity.class), code);
      }
    
    /**
     * Started without asking for a result, so the extras set when a row is tapped reach no caller.
     */
    public static void launch(Context context)
      {
        context.startActivity(new Intent(context, AddLocationActivity.class));
      }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
      }
    
    @Override
    protected String setTitleText()
      {
        return "选择地址";
      }
    
    @Override
    public boolean titleBarIsGone()
      {
        return false;
      }
    
    @Override
    protected void initData()
      {
        initRecyclerView();
        
        et.addTextChangedListener(new TextWatcher()
          {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
              {
              
              }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
              {
              
              }
            
            @Override
            public void afterTextChanged(Editable s)
              {
                // Each edit throws away the current results (the adapter is told at once, so that
                // no old row stays to be tapped) and restarts at page 1. Otherwise the pages from the
                // old keyword would stay mixed into the new list.
                if (TextUtils.isEmpty(et.getText().toString()))
                  {
                    list.clear();
                    adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                    currentPage = 1;
                    // An empty keyword falls back to the nearby search, the same one the screen
                    // opens with.
                    search("");
                  } else
                  {
                    list.clear();
                    adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                    setLocationData();
                    
                    currentPage = 1;
                    search(et.getText().toString());
                  }
              }
          });
        
        // Initial load: nearby places, before the user types anything.
        setLocationData();
        search("");
        
        hideLoadingLayout();
        llSearch.setOnClickListener(new OnMultiClickListener()
          {
            @Override
            public void onMultiClick(View v)
              {
                et.setFocusable(true);
                InputKeywordUtil.showKeyword(getApplicationContext());
              }
          });
      }
    
    /**
     * The latest search object and its query. Load-more re-sends them with a higher page, and
     * onPoiSearched drops any answer whose query is not this one.
     */
    PoiSearch poiSearch ;
    
    PoiSearch.Query query;
    
    private void search(String filterKeyword)
      {
        // The empty second argument sets no category filter.
        query = new PoiSearch.Query(filterKeyword, "");
        // Ten per page. onPoiSearched treats a page shorter than this as the last one, so the two
        // numbers must change together.
        query.setPageSize(10);
        query.setPageNum(currentPage);
        // A new search object is made for each keyword. The previous one may still answer, which
        // is why onPoiSearched checks the query.
        poiSearch = new PoiSearch(this, query);
        // Without a keyword, search around the user's current position
        if (TextUtils.isEmpty(filterKeyword))
          {
            // The bound is a circle of radius 1000 around the latitude and longitude kept by
            // UserUtil. A keyword search carries no bound.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude()), 1000));
          }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
      }
    
    private void initRecyclerView()
      {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list = new ArrayList<>();
        
        // The adapter shares this list instance, so rows change only by mutating list and then
        // notifying. Assigning a new list would leave the adapter showing the old one.
        adapter = new MultiItemTypeAdapter<>(getApplicationContext(), list);
        
        adapter.addItemViewDelegate(new ItemViewDelegate<Object>()
          {
            
            @Override
            public int getItemViewLayoutId()
              {
                return R.layout.item_locaiton_nearby;
              }
            
            @Override
            public boolean isForViewType(Object item, int position)
              {
                // Every entry is a PoiItem, since list only receives getPois results, so this one
                // delegate covers all rows.
                return item instanceof PoiItem;
              }
            
            @Override
            public void convert(ViewHolder holder, Object o, int position)
              {
                PoiItem bean = (PoiItem) o;
                
                holder.setText(R.id.tvName, bean.toString());
                // Province, city, district and snippet are joined without separators.
                holder.setText(R.id.tvAddress, bean.getProvinceName() + bean.getCityName() + bean.getAdName() + bean.getSnippet());
                
                Log.e("adapter", "position = " + position);
                Log.e("adapter", "getDirection = " + bean.getDirection());
                Log.e("adapter", "getBusinessArea = " + bean.getBusinessArea());
                Log.e("adapter", "getSnippet = " + bean.getSnippet());
              }
          });
        
        // Shown while list is empty, for example after a keyword change clears it and before the
        // answer arrives.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        
        recyclerView.setAdapter(adapter);
        
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
          {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
              {
                // The click position indexes list directly, so each row must match the list entry
                // at the same index.
                PoiItem poiItem = (PoiItem) list.get(position);
                Intent intent = new Intent()
                        .putExtra("province", poiItem.getProvinceName())
                        .putExtra("city", poiItem.getCityName())
                        .putExtra("area", poiItem.getAdName())
                        .putExtra("address", poiItem.getSnippet())
                        .putExtra("latitude", poiItem.getLatLonPoint().getLatitude())
                        .putExtra("longitude", poiItem.getLatLonPoint().getLongitude());
                // Result code 0 is sent. The caller in this document reads the extras whenever
                // they are present, without testing the code.
                setResult(0, intent);
                finish();
              }
          });
        
        // Pull-to-refresh is off; only load-more at the bottom is used.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
          {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
              {
              
              }
            
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
              {
                // Asks the latest search for its next page, for example page 2 after the first ten
                // results. The answer is appended in onPoiSearched.
                currentPage = currentPage + 1;
                Log.e("onPoiSearched", " currentPage = " + currentPage);
                query.setPageNum(currentPage);
                poiSearch.searchPOIAsyn();
              }
          });
      }
    
    private void setLocationData()
      {
      }
    
    
    @Override
    protected void refreshNet()
      {
      
      }
    
    
    @Override
    public void onPoiSearched(PoiResult poiResult, int code)
      {
        // A failed search (any code but 1000, e.g. no network) brings no result; a failed
        // load-more steps the page back, so that asking again loads that page.
        if (code != 1000)
          {
            // Page 1 is never lowered. A failed request for page 3 leaves currentPage at 2, while
            // a failed first search keeps it at 1.
            if (currentPage > 1)
              {
                currentPage--;
              }
            // Stops the load-more footer even though nothing was added.
            smartRefreshLayout.finishLoadMore();
            return;
          }
        // The answer to a query that a newer keyword has replaced is dropped, so that the
        // keywords' results do not mix.
        if (!poiResult.getQuery().equals(query))
          {
            return;
          }
        List<PoiItem> resultList = poiResult.getPois();
        
        Log.e("onPoiSearched", " i = " + code + "   resultList.size = " + resultList.size() + "        " + poiResult.getQuery().getPageNum());
        
        for (int j = 0; j < resultList.size(); j++)
          {
            Log.e("onPoiSearched", " j = " + j + "         " + resultList.get(j).toString());
          }
        
        // Appends, so earlier pages stay. A keyword change has already cleared the list before its
        // page 1 arrives.
        list.addAll(resultList);
        smartRefreshLayout.finishLoadMore();
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        
        // Suggested keywords are only logged, not shown.
        List<String> suggestionKeyList = poiResult.getSearchSuggestionKeywords();
        for (int j = 0; j < suggestionKeyList.size(); j++)
          {
            Log.e("onPoiSearched", "suggestionKey  j = " + j + "         " + suggestionKeyList.get(j).toString());
          }
        // A page shorter than the page size ends paging. For example, 7 results stop load-more,
        // while exactly 10 keep it enabled, also after an earlier keyword's paging ended.
        if (resultList.size() < 10)
          {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
          } else
          {
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setNoMoreData(false);
          }
      }
    
    /**
     * Needed by OnPoiSearchListener; this screen only runs page searches.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i)
      {
      
      }
  }
