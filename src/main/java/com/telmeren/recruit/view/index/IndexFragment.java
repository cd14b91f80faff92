/*
 * Builds the home screen: a banner, a grid of modules, a row of saved job directions and a paged
 * job list under three tabs. Every load goes through getData, which sends the fields type, page,
 * category_ids and the city label to IndexController and passes the response to setData. Tab,
 * direction and city changes reset page to the first page, and the first two also reseed
 * listBottom with one null row that the loading delegate draws. Job directions are stored as JSON
 * through UserUtil, read back once at start and rewritten when JobDirectionActivity returns with
 * request code 2. initData runs the three init methods before getData, because the callbacks and
 * setData use the lists and adapters those methods create.
 */
package com.telmeren.recruit.view.index;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.view.BaseFragment;
import com.eb.baselibrary.widget.SignView;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.adapter.IndexBannerViewHolder;
import com.telmeren.recruit.bean.IndexBean;
import com.telmeren.recruit.bean.LocatJobDirectionBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.index.job.JobDetailActivity;
import com.telmeren.recruit.view.index.job.JobDirectionActivity;
import com.telmeren.recruit.view.index.search.SearchActivity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description  首页页面
 */

public class IndexFragment extends BaseFragment {


    @BindView(R.id.recyclerViewCenter)
    RecyclerView recyclerViewCenter;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.recyclerViewBottom)
    RecyclerView recyclerViewBottom;

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.signView)
    SignView signView;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearchHint)
    TextView tvSearchHint;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.clTop)
    ConstraintLayout clTop;
    /**
     * Scroll distance in pixels (80 dp, set in initData) over which the top bar fades from
     * transparent to opaque white.
     */
    float totalPx;

    /**
     * Module entries for the centre grid; setModule replaces them and always appends one fixed
     * training entry.
     */
    List<IndexBean.DataBeanX.ModuleBean> listCenter;
    CommonAdapter<IndexBean.DataBeanX.ModuleBean> adapterCenter;
    @BindView(R.id.banner_view)
    BannerViewPager bannerView;
    /**
     * Job rows for the bottom list; a null element stands for the loading row and is dropped when
     * a first page arrives.
     */
    List<IndexBean.DataBeanX.JobBean.DataBean> listBottom;
    MultiItemTypeAdapter<IndexBean.DataBeanX.JobBean.DataBean> adapterBottom;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    IndexController indexController;//首页
    /**
     * Page sent with the next request; load-more increments it, and every reset to the first page
     * comes from a refresh, tab, direction or city change.
     */
    int page = NetWorkLink.first_page;
    /**
     * Tab index 0, 1 or 2 sent as the job list type.
     */
    int type = 0;
    @BindView(R.id.llType)
    LinearLayout llType;
    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvAdd0)
    TextView tvAdd0;
    /**
     * Saved job directions in the horizontal row; a click leaves exactly one checked, and a
     * returned editor list has its first entry checked.
     */
    List<LocatJobDirectionBean> listType;
    CommonAdapter<LocatJobDirectionBean> adapterType;
    /**
     * Category of the checked direction, empty until one is picked; sent with every request,
     * including tab changes and refreshes.
     */
    String category_ids = "";


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * Sets up the three lists before the first getData, since the response callback writes into
     * listCenter and listBottom and notifies their adapters.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {

        initRecyclerViewCenter();
        initRecyclerViewType();
        initViewPage();
        //加载城市
        XUtil.setText(tvCity, UserUtil.getInstanse().getLocationCity(), "选择城市");
        getData();

        //滑动布局渐变
        totalPx = DisplayUtil.dip2px(getActivity().getApplicationContext(), 80);

        // Start fully transparent so the bar blends into the content at scroll position zero.
        clTop.setBackgroundColor(Color.parseColor("#00ffffff"));
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Inside the fade range, alpha grows linearly with scrollY. Example: if totalPx is
                // 240 and scrollY is 120, then 120 * 255 / 240 = 127.5, cast to 127, hex "7f",
                // colour "#7fffffff".
                if (scrollY < totalPx) {
                    //0——255
                    int alpha = (int) (scrollY * 255 / totalPx);
                    //转为16进制
                    String s = Integer.toHexString(alpha);
                    // Color.parseColor only accepts 6 or 8 hex digits, so a one-digit alpha such
                    // as "a" (10) must become "0a" or the 7-digit string would throw.
                    if (s.length() == 1) {
                        s = "0" + s;
                    }
                    Log.e("dev", "scrollView s = " + s);
                    clTop.setBackgroundColor(Color.parseColor("#" + s + "ffffff"));
                    // While the bar is translucent, text, sign and search icon are drawn light and
                    // the activity status bar mode is set to 0.
                    tvCity.setTextColor(getResources().getColor(R.color.white));
                    signView.setColor(getResources().getColor(R.color.white));
                    tvSearchHint.setTextColor(getResources().getColor(R.color.white));
                    llSearch.setBackground(getResources().getDrawable(R.drawable.bg_radiu15_30ffffff));
                    ivSearch.setImageResource(R.mipmap.icon_search01);
                    ((BaseActivity) getActivity()).setStateBarUi(0);
                } else {
                    // Beyond 80 dp the bar is opaque white with dark text, and status bar mode 4;
                    // these calls repeat on every scroll event in this range.
                    clTop.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvCity.setTextColor(getResources().getColor(R.color.color_text));
                    signView.setColor(getResources().getColor(R.color.color_text));
                    tvSearchHint.setTextColor(getResources().getColor(R.color.color_99));
                    llSearch.setBackground(getResources().getDrawable(R.drawable.bg_radiu20_f7f7f7));
                    ivSearch.setImageResource(R.mipmap.icon_search);
                    ((BaseActivity) getActivity()).setStateBarUi(4);
                }
            }
        });

        //点击搜索按钮
        llSearch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                SearchActivity.launch(getActivity());
            }
        });

        // Load-more advances page before requesting; refresh starts again from the first page, and
        // setData then clears the list.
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

        //切换城市
        tvCity.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ChangeCityActivity.launch(getActivity());
            }
        });

        //登录之后才有求职方向
        if (!TextUtils.isEmpty(UserUtil.getInstanse().getToken()) && UserUtil.getInstanse().getUserType() != 3) {
            // The direction row and its saved data are loaded only for a logged-in user whose type
            // is not 3; otherwise listType stays empty and category_ids stays empty.
            llType.setVisibility(View.VISIBLE);
            getJobDirectionData();
        } else {
            llType.setVisibility(View.GONE);
        }
    }

    //加载本地保存的求职方向
    private void getJobDirectionData() {
        // Expects a JSON array of objects with string keys category_ids and name; every entry is
        // built unchecked, so no direction is selected after start.
        String jobDirection = UserUtil.getInstanse().getJobDirection();
        if (!TextUtils.isEmpty(jobDirection)) {
            List<LocatJobDirectionBean> temp = new ArrayList();
            // Entries are parsed into temp first, so a JSONException partway through leaves
            // listType and the adapter untouched.
            try {
                JSONArray jsonArray = new JSONArray(jobDirection);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String category_ids = jsonObject.getString("category_ids");
                    String name = jsonObject.getString("name");
                    LocatJobDirectionBean bean = new LocatJobDirectionBean(category_ids, name, false);
                    temp.add(bean);
                }

                // Appends rather than replaces; this runs once from initData, when listType is
                // still empty.
                listType.addAll(temp);
                //控制添加按钮的 显示范围
                if (listType.size() == 0) {
                    tvAdd0.setVisibility(View.VISIBLE);
                } else {
                    tvAdd0.setVisibility(View.GONE);
                }
                // The row adapter must be notified after listType changes, or the RecyclerView
                // keeps showing the old item count.
                adapterType.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    //获取数据
    private void getData() {
        // Created on first use and reused for all later requests.
        if (indexController == null) {
            indexController = new IndexController();
        }
        // The city is read from the label text at call time, so a city change must update tvCity
        // before calling getData.
        indexController.getIndex(type, page, category_ids, tvCity.getText().toString(), this, new onCallBack<IndexBean>() {
            @Override
            public void onSuccess(IndexBean indexBean) {
                // Both finish calls are made because either a refresh or a load-more may be
                // running; the progress dialog is the one shown on a city change.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                setData(indexBean.getData());
            }

            @Override
            public void onFail(String message) {
                // A failed load-more steps the page back, so asking again loads that page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
            }
        });
    }

    //加载首页数据
    private void setData(IndexBean.DataBeanX data) {
        //加载banner
        if (data.getBanner() != null) {
            // Banner and modules are replaced only when the response carries them; the job block
            // decides whether the list is replaced or appended.
            setBanner(data.getBanner());
        }

        //加载中部模块
        if (data.getModule() != null) {
            setModule(data.getModule());
        }

        // Without a job block the list is left as is, including a null loading row seeded by a tab
        // or direction change.
        if (data.getJob() == null)
            return;
        //底部列表
        List<IndexBean.DataBeanX.JobBean.DataBean> listTemp = data.getJob().getData();
        // A first page replaces the list, which also removes the null loading row; later pages are
        // appended.
        if (data.getJob().getCurrent_page() == NetWorkLink.first_page) {
            listBottom.clear();
        }

        //去除没有企业信息的数据
        for (int i = listTemp.size() - 1; i > -1; i--) {
            if (listTemp.get(i).getCompany() == null) {
                listTemp.remove(i);
            }
        }
        listBottom.addAll(listTemp);
        // Reaching the last page turns off load-more, e.g. current_page 3 and last_page 3; any
        // earlier page turns it back on.
        if (data.getJob().getCurrent_page() == data.getJob().getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayout.setNoMoreData(false);
        }
        adapterBottom.notifyDataSetChangedByMultiItemTypeAdapter();
    }

    //加载中部模块
    private void setModule(List<IndexBean.DataBeanX.ModuleBean> list) {
        // Replaces the server modules and then adds the fixed training entry, so the grid always
        // has at least one item.
        listCenter.clear();
        listCenter.addAll(list);

        IndexBean.DataBeanX.ModuleBean moduleBean = new IndexBean.DataBeanX.ModuleBean();
        moduleBean.setName("人才技能培训");
        listCenter.add(moduleBean);

        // Span count equals the item count up to 4 so a short row fills the width. Example: 2
        // server modules plus training gives 3 columns; 6 plus training gives 7 items in 4 columns
        // over two rows.
        if (listCenter.size() <= 4) {
            recyclerViewCenter.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), listCenter.size()));
        } else {
            recyclerViewCenter.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 4));
        }

        adapterCenter.notifyDataSetChanged();
    }

    /**
     * Sets up the type tabs and the bottom job list with its loading and content delegates.
     */
    private void initViewPage() {
        //设置tab指示器和文字大小
        tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getActivity().getApplicationContext(), 15));
        tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getActivity().getApplicationContext(), 1));
        tabLayout.setTextSize(DisplayUtil.dip2px(getActivity().getApplicationContext(), 17));
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Log.e("dev", "onTabSelected = " + tab.getPosition());
                // Positions 0 to 2 map straight to type; any other position keeps the previous
                // type but still reloads.
                if (tab.getPosition() == 0) {
                    type = 0;
                } else if (tab.getPosition() == 1) {
                    type = 1;
                } else if (tab.getPosition() == 2) {
                    type = 2;
                }
                // Shows the loading row at once and restarts from the first page for the new type.
                listBottom.clear();
                listBottom.add(null);
                adapterBottom.notifyDataSetChangedByMultiItemTypeAdapter();
                page = NetWorkLink.first_page;
                getData();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView.
        recyclerViewBottom.setNestedScrollingEnabled(false);
        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        listBottom = new ArrayList<>();
        adapterBottom = new MultiItemTypeAdapter<>(getActivity().getApplicationContext(), listBottom);
        // Draws the loading layout for null items; there is nothing to bind.
        ItemViewDelegate<IndexBean.DataBeanX.JobBean.DataBean> delegateLoading = new ItemViewDelegate<IndexBean.DataBeanX.JobBean.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(IndexBean.DataBeanX.JobBean.DataBean item, int position) {
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, IndexBean.DataBeanX.JobBean.DataBean s, int position) {

            }
        };
        adapterBottom.addItemViewDelegate(delegateLoading);
        // Draws real job rows, i.e. every non-null item.
        ItemViewDelegate<IndexBean.DataBeanX.JobBean.DataBean> delegateContent = new ItemViewDelegate<IndexBean.DataBeanX.JobBean.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_index_job;
            }

            @Override
            public boolean isForViewType(IndexBean.DataBeanX.JobBean.DataBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, IndexBean.DataBeanX.JobBean.DataBean s, int position) {
                // The recommend badge shows only when is_recommend equals 1.
                holder.setGone(R.id.ivRecommond, s.getIs_recommend() != 1);
                holder.setText(R.id.tvTitle, s.getName());
                holder.setText(R.id.tvPrice, s.getSalaryDup());
                // setData already removes jobs without a company, so the fallback branch only
                // covers items added some other way.
                if (s.getCompany() != null) {
                    holder.setText(R.id.tvCompanyName, s.getCompany().getName());
                    holder.setImageViewByGlide(R.id.ivCompanyLogo, s.getCompany().getImage(), R.mipmap.icon_hour_job);
                } else {
                    holder.setText(R.id.tvCompanyName, "");
                    holder.setBackgroundRes(R.id.ivCompanyLogo, R.mipmap.icon_hour_job);
                }
                //根据用户身份控制报名标签
                if (UserUtil.getInstanse().getUserType() == 2) {
                    holder.setGone(R.id.tvSignUp, true);
                } else {
                    holder.setGone(R.id.tvSignUp, false);
                }

            }
        };
        adapterBottom.addItemViewDelegate(delegateContent);

        adapterBottom.setEmptyLayoutId(R.layout.layout_empty);
        recyclerViewBottom.setAdapter(adapterBottom);


        // Seeds one loading row so something is visible before the first response arrives.
        listBottom.add(null);
        adapterBottom.notifyDataSetChangedByMultiItemTypeAdapter();

        adapterBottom.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks on the loading row are ignored because it has no job id.
                if (listBottom.get(position) == null)
                    return;
                JobDetailActivity.launch(getActivity(), listBottom.get(position).getId());
            }
        });
    }

    /**
     * Sets up the module grid; the adapter and its click listener both treat the fixed training
     * name as a special case.
     */
    private void initRecyclerViewCenter() {
        recyclerViewCenter.setNestedScrollingEnabled(false);
        listCenter = new ArrayList<>();
        recyclerViewCenter.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 4));
        adapterCenter = new CommonAdapter<IndexBean.DataBeanX.ModuleBean>(getActivity().getApplicationContext(), R.layout.item_index_center, listCenter) {
            @Override
            protected void convert(ViewHolder holder, IndexBean.DataBeanX.ModuleBean s, int position) {
                holder.setText(R.id.tv, s.getName());

                // Matching is by name, so any module with this name gets the local icon; others
                // load their image through Glide with a fallback resource.
                if (s.getName().equals("人才技能培训")) {
                    holder.setImageResource(R.id.iv, R.mipmap.icon_peixun);
                } else {
                    holder.setImageViewByGlide(R.id.iv, s.getImage(), R.mipmap.icon_ji_job);
                }

            }
        };
        recyclerViewCenter.setAdapter(adapterCenter);

        adapterCenter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The training entry opens the training screen; other modules open a job list with
                // their name and id.
                if (listCenter.get(position).getName().equals("人才技能培训")) {
                    SkillTrainingActivity.launch(getActivity());
                } else {
                    JobListActivity.launch(getActivity(), listCenter.get(position).getName(), listCenter.get(position).getId() );
                }
            }
        });

    }


    /**
     * Sets up the horizontal direction row and the two add buttons that open the direction editor.
     */
    private void initRecyclerViewType() {
        recyclerViewType.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewType.setLayoutManager(layoutManager);
        listType = new ArrayList<>();

        adapterType = new CommonAdapter<LocatJobDirectionBean>(getActivity().getApplicationContext(), R.layout.item_index_type, listType) {
            @Override
            protected void convert(ViewHolder holder, LocatJobDirectionBean s, int position) {
                TextView tv = holder.getView(R.id.tv);
                tv.setText(s.getName());

                // The checked direction is drawn at 20 dp in the text colour, the rest at 16 dp in
                // grey.
                if (s.isCheck() ) {
                    XUtil.setTextViewSizePx(tv, DisplayUtil.dip2px(getContext(), 20));
                    tv.setTextColor(getResources().getColor(R.color.color_text));
                } else {
                    XUtil.setTextViewSizePx(tv, DisplayUtil.dip2px(getContext(), 16));
                    tv.setTextColor(Color.parseColor("#bcbcbc"));

                }
            }
        };
        recyclerViewType.setAdapter(adapterType);

        adapterType.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //选择状态控制
                for (int i = 0; i < listType.size(); i++) {
                    listType.get(i).setCheck(position == i);
                }
                // The selected tab is kept; only the category changes, and the list restarts from
                // the first page with a loading row.
                category_ids = listType.get(position).getCategory_ids();
                adapterType.notifyDataSetChanged();

                listBottom.clear();
                listBottom.add(null);
                adapterBottom.notifyDataSetChangedByMultiItemTypeAdapter();
                page = NetWorkLink.first_page;
                getData();
            }
        });

        // Both add buttons open the editor with request code 2 and the current list;
        // onActivityResult reads its answer.
        tvAdd.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //去编辑
                startActivityForResult(new Intent(getActivity(), JobDirectionActivity.class)
                        .putExtra("isSingleChoice", false)
                        .putExtra("listType", (Serializable) listType)
                    , 2);
            }
        });

        tvAdd0.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                //去编辑
                startActivityForResult(new Intent(getActivity(), JobDirectionActivity.class)
                        .putExtra("isSingleChoice", false)
                        .putExtra("listType", (Serializable) listType)
                    , 2);
            }
        });
    }

    /**
     * Collects the banner image URLs and rebuilds the banner on each call, auto-playing every 3
     * seconds with a 1 second scroll; page clicks do nothing.
     */
    private void setBanner(List<IndexBean.DataBeanX.BannerBean> list) {
        //bannerview  指示器
        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getImage());
        }
        bannerView.setInterval(3000)
                .setCanLoop(true)
                .setAutoPlay(true)
                .setIndicatorColor(Color.parseColor("#88ffffff"), Color.parseColor("#ffffffff"))
                .setIndicatorStyle(4)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorRadius(BannerUtils.dp2px(1), BannerUtils.dp2px(1))
                .setIndicatorHeight(BannerUtils.dp2px(4))
                .setIndicatorWidth(BannerUtils.dp2px(4), BannerUtils.dp2px(10))
                .setScrollDuration(1000)
                .setHolderCreator(new IndexBannerViewHolder(getActivity()))
                .setOnPageClickListener(position -> {

                })
                .create(images);
    }

    /**
     * The banner loop runs only while the fragment is visible: stopped in onStop and onDestroy,
     * restarted in onResume; each call checks the view for null first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null)
            bannerView.stopLoop();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null)
            bannerView.stopLoop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null)
            bannerView.startLoop();
    }

    @Override
    public void handlerEventMessage(MessageEvent msg) {
        super.handlerEventMessage(msg);
        // "refresh_location_city" only relabels the city; "change_location_city" also shows a
        // progress dialog and reloads from the first page, and the dialog is dismissed in either
        // getData callback.
        if (msg.getMessage().equals("refresh_location_city")) {
            XUtil.setText(tvCity, UserUtil.getInstanse().getLocationCity(), "选择城市");
        }
        if (msg.getMessage().equals("change_location_city")) {
            XUtil.setText(tvCity, UserUtil.getInstanse().getLocationCity(), "选择城市");
            showProgressDialog();
            page = NetWorkLink.first_page;
            getData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the direction editor; a result without data is ignored.
        if (requestCode == 2 && data != null) {
            List<LocatJobDirectionBean> temp = (List<LocatJobDirectionBean>) data.getSerializableExtra("list");
            if (temp == null)
                return;
            Log.e("dev", "onActivityResult temp = " + temp.size());
            // The editor's list replaces the current one entirely rather than being merged.
            listType.clear();
            listType.addAll(temp);
            //控制添加按钮的 显示范围
            if (listType.size() == 0) {
                tvAdd0.setVisibility(View.VISIBLE);
            } else {
                // The first returned direction is selected automatically and its category is used
                // for the reload.
                listType.get(0).setCheck(true);
                category_ids = listType.get(0).getCategory_ids();

                tvAdd0.setVisibility(View.GONE);


                // When another tab is selected, switching to tab 0 is left to the tab listener to
                // reset and reload; when tab 0 is already selected the same reset runs here.
                if (tabLayout.getSelectedTabPosition() != 0) {
                    tabLayout.getTabAt(0).select();
                } else {
                    listBottom.clear();
                    listBottom.add(null);
                    adapterBottom.notifyDataSetChangedByMultiItemTypeAdapter();
                    page = NetWorkLink.first_page;
                    getData();
                }
            }
            adapterType.notifyDataSetChanged();

            // Stored after every editor result, including an empty list.
            saveJobDirection();
        }
    }

    //存储求职方向
    private void saveJobDirection() {
        // Writes listType as JSON with Gson; getJobDirectionData reads back only the category_ids
        // and name keys and builds every entry unchecked.
        Gson gson = new Gson();
        String json = gson.toJson(listType);
        Log.e("dev", " json = " + json);
        UserUtil.getInstanse().saveJobDirection(json);
    }
}
