/*
 * Lets the user pick a city from a bundled list, a text search, a fixed hot-city grid or the
 * stored location, then records the choice and closes the screen. initData reads the launch flag,
 * starts loading city.json into listCity through RxUtil, and wires the search box and its result
 * list. The load's onComplete then calls initView, which builds the indexed list and its header.
 * Every pick path ends in setCityFinish, which saves the city in UserUtil, posts a
 * change_location_city event and returns the city as the activity result. listCity feeds both the
 * indexed list and the substring search.
 */
package com.telmeren.recruit.view.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.FileUtil;
import com.eb.baselibrary.util.InputKeywordUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.google.gson.Gson;
import com.telmeren.recruit.R;
import com.telmeren.recruit.adapter.CityAdapter;
import com.telmeren.recruit.bean.CityBean;
import com.telmeren.recruit.util.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public class ChangeCityActivity extends BaseActivity {
    /**
     * Read from the launch intent in initData; it is false when the screen was started through
     * launch, which puts no extra.
     */
    boolean isRefreshLocation;


    public static void launch(Context mContext) {
        mContext.startActivity(new Intent(mContext, ChangeCityActivity.class));
    }

    /**
     * Sends isRefreshLocation as an intent extra; the caller gets result code 1 with a "city"
     * extra back from setCityFinish.
     */
    public static void launchForResult(Activity mContext, boolean isRefreshLocation, int requestCode) {
        mContext.startActivityForResult(new Intent(mContext, ChangeCityActivity.class).putExtra("isRefreshLocation", isRefreshLocation), requestCode);
    }


    
    /**
     * Common exit for every pick path; city must be non-null because contains is called on it
     * directly. The city is stored in UserUtil before the event is posted, then returned through
     * setResult(1) just before finish.
     */
    public void setCityFinish(String city) {
        // drop the full-width parenthesised suffix from the city name
        if (city.contains("（")) {
            // For example "某市（旧称）" yields "某市"; a name that starts with the bracket yields an
            // empty string, since split puts an empty first element.
            city = city.split("（")[0];
        }
        MessageEvent messageEvent = new MessageEvent("change_location_city");
        UserUtil.getInstanse().setLocationCity(city);
        EventBus.getDefault().post(messageEvent);

        setResult(1, new Intent().putExtra("city", city));
        finish();

    }

    @Override
    protected String setTitleText() {
        return "切换城市";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);
        // Binding fills et, llSearch, indexableLayout and recyclerViewSearch; initData
        // dereferences et and llSearch, so it depends on this having run.
        ButterKnife.bind(this);

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void initData() {
        isRefreshLocation = getIntent().getBooleanExtra("isRefreshLocation", false);
        // Only starts the load: the indexed list is built later from the load's onComplete, while
        // the search wiring below is set up straight away.
        getCityData();


        // Must come before the watcher is added, because afterTextChanged uses adapterSearch.
        initRecyclerViewSearch();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears the results and hides the list; INVISIBLE rather than GONE
                // keeps its layout space.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    listSearchReslut.clear();
                    adapterSearch.notifyDataSetChanged();
                    recyclerViewSearch.setVisibility(View.INVISIBLE);

                } else {
                    // Every edit reruns the full scan over listCity.
                    search(et.getText().toString());
                }
            }
        });
        llSearch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Tapping the search row makes the field focusable and asks InputKeywordUtil to
                // show the keyboard.
                et.setFocusable(true);
                InputKeywordUtil.showKeyword(getApplicationContext());
            }
        });

    }

    /**
     * Case-sensitive substring match over listCity that rebuilds listSearchReslut in place, so
     * adapterSearch, which holds that same list, sees the new contents. For example key "州" keeps
     * every name containing that character; no match leaves the list empty. The result list is
     * made visible on every run, even with zero hits.
     */
    private void search(String key) {
        Log.e("search", "key = " + key);

        listSearchReslut.clear();

        for (int i = 0; i < listCity.size(); i++) {
            if (listCity.get(i).getName().contains(key)) {
                listSearchReslut.add(listCity.get(i));
            }

        }
        adapterSearch.notifyDataSetChanged();
        recyclerViewSearch.setVisibility(View.VISIBLE);
    }


    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    CityAdapter cityAdapter;
    CommonAdapter<String> hotAdapter;
    HeaderAdapter headerAdapter;
    List<String> listHot;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.recyclerViewSearch)
    RecyclerView recyclerViewSearch;

    private void initRecyclerViewSearch() {
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerViewSearch.setNestedScrollingEnabled(false);
        // The adapter is handed listSearchReslut itself, so search and the watcher must mutate
        // that list and never replace it.
        adapterSearch = new CommonAdapter<CityBean.DataBean>(getApplicationContext(), R.layout.item_city, listSearchReslut) {
            @Override
            protected void convert(ViewHolder holder, CityBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getName());
                // Search rows show only the name and hide the code view.
                holder.setVisible(R.id.tvCode, false);
            }
        };
        recyclerViewSearch.setAdapter(adapterSearch);
        adapterSearch.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }
        });

        adapterSearch.setEmptyLayoutId(R.layout.layout_empty);
        adapterSearch.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes listSearchReslut, the list this adapter displays.
                setCityFinish(listSearchReslut.get(position).getName());
            }
        });
    }

    CommonAdapter<CityBean.DataBean> adapterSearch;
    /**
     * Created at construction so it already exists when initRecyclerViewSearch hands it to the
     * adapter.
     */
    List<CityBean.DataBean> listSearchReslut = new ArrayList();
    /**
     * Builds the indexed city list, the hot-city grid and the header holding them; it runs from
     * getCityData's onComplete, so listCity is already filled.
     */
    private void initView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cityAdapter = new CityAdapter(this);
        indexableLayout.setNestedScrollingEnabled(false);
        indexableLayout.setAdapter(cityAdapter);
        indexableLayout.setOverlayStyle_Center();
        // hideLoadingLayout waits until the indexable adapter reports that it has finished
        // processing the data.
        cityAdapter.setDatas(listCity, new IndexableAdapter.IndexCallback<CityBean.DataBean>() {
            @Override
            public void onFinished(List<EntityWrapper<CityBean.DataBean>> datas) {
                hideLoadingLayout();
            }
        });
        indexableLayout.setCompareMode(1);
        // The hot cities are a fixed list of twelve names, independent of city.json.
        listHot = new ArrayList<>();
        listHot.add("北京市");
        listHot.add("上海市");
        listHot.add("广州市");
        listHot.add("深圳市");
        listHot.add("成都市");
        listHot.add("重庆市");
        listHot.add("杭州市");
        listHot.add("南京市");
        listHot.add("武汉市");
        listHot.add("郑州市");
        listHot.add("西安市");
        listHot.add("苏州市");
        hotAdapter = new CommonAdapter<String>(getApplicationContext(), R.layout.item_city_hot, listHot) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv, item);
            }
        };
        hotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                setCityFinish(listHot.get(position));
            }
        });
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityBean.DataBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityBean.DataBean entity) {
                // Index-list taps pass the entity's name through the same bracket trimming in
                // setCityFinish.
                setCityFinish(entity.getName());

            }
        });
        // A single placeholder entry is the header's data; onBindContentViewHolder ignores the
        // entity and fills the row from UserUtil and hotAdapter.
        List<String> listLocation = new ArrayList<>();
        listLocation.add("");
        headerAdapter = new HeaderAdapter("", null, listLocation, hotAdapter);

        indexableLayout.addHeaderAdapter(headerAdapter);

    }


    /**
     * Wrapped with Collections.synchronizedList so each single add or get call is synchronized; it
     * is filled in the load callback and read by search and the index adapter.
     */
    List<CityBean.DataBean> listCity = Collections.synchronizedList(new ArrayList<>());


    /**
     * Reads city.json through FileUtil, parses it with Gson into CityBean, and copies each entry
     * into listCity as a new DataBean of id, name and code.
     */
    private void getCityData() {
        RxUtil.doWorkThread(new RxUtil.onCallBank() {
            @Override
            public void onSubscribe() {
                Gson gson = new Gson();
                String json = FileUtil.getJsonFile(ChangeCityActivity.this, "city.json");
                CityBean cityBean = gson.fromJson(json, CityBean.class);
                for (int i = 0; i < cityBean.getData().size(); i++) {
                    listCity.add(new CityBean.DataBean(cityBean.getData().get(i).getId(), cityBean.getData().get(i).getName(), cityBean.getData().get(i).getCode()));
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Only logs: initView is not called on this path, so the list and header are not
                // built.
                Log.e("getCityData", "fileWritter  onError = " + throwable.getMessage());

            }

            @Override
            public void onComplete() {
                // Builds the views only after the copy into listCity has finished.
                initView();

            }
        });


    }

    /**
     * Header row above the indexed list that shows the current location and the hot-city grid,
     * reusing the activity's hotAdapter.
     */
    class HeaderAdapter extends IndexableHeaderAdapter {

        CommonAdapter<String> hotAdapter;

        public HeaderAdapter(String index, String indexTitle, List<String> datas, CommonAdapter<String> hotAdapter) {
            super(index, indexTitle, datas);
            this.hotAdapter = hotAdapter;

        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(ChangeCityActivity.this).inflate(R.layout.layout_change_city_top, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            VH vh = (VH) holder;
            // The stored value is read as "province-city" or a single name: "广东省-深圳市" shows "深圳市",
            // "深圳市" shows itself, and three or more parts leave the text empty.
            String locationCity = UserUtil.getInstanse().getLocationCity();
            String city = "";
            if (TextUtils.isEmpty(locationCity)) {
                // An empty stored city shows the failure text instead.
                city = "定位失败";
            } else {
                String[] split = locationCity.split("-");
                if (split.length == 2) {
                    city = split[1];
                } else if (split.length == 1) {
                    city = split[0];
                }
            }
            vh.tvCurrentLocation.setText(city);
            vh.tvCurrentLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap picks the city only when the text is non-empty and not the failure
                    // text, so an unresolved location cannot be chosen.
                    if (!TextUtils.isEmpty(vh.tvCurrentLocation.getText().toString()) && !vh.tvCurrentLocation.getText().toString().equals("定位失败")) {
                        setCityFinish(vh.tvCurrentLocation.getText().toString());
                    }
                }
            });
            vh.recyclerViewHot.setNestedScrollingEnabled(false);
            // Lays the hot cities out in three columns.
            vh.recyclerViewHot.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
            vh.recyclerViewHot.setAdapter(hotAdapter);

        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        /**
         * Holds the location label and the hot-city grid, looked up by id in
         * layout_change_city_top.
         */
        private class VH extends RecyclerView.ViewHolder {
            TextView tvCurrentLocation;
            RecyclerView recyclerViewHot;

            public VH(View itemview) {
                super(itemview);
                tvCurrentLocation = itemview.findViewById(R.id.tvCurrentLocation);
                recyclerViewHot = itemview.findViewById(R.id.recyclerViewHot);
            }
        }
    }

}
