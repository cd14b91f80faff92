/*
 * Lets the user pick job categories from a two-level list, with top-level categories on the left
 * and their child categories on the right, and returns the checked children to the caller.
 * initData reads the extras, builds both lists and requests the top level with parent id 0.
 * setData then checks the first top-level entry and requests its children. Each child list that
 * arrives is cached on its parent entry, so switching parents shows the cache, or a loading row
 * while fetching. Check flags live on the child beans, and Confirm walks every cached child list
 * to build the result.
 */
package com.telmeren.recruit.view.index.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CategoryBean;
import com.telmeren.recruit.bean.LocatJobDirectionBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 求职期望-工作方向
 */
public class JobDirectionActivity extends BaseActivity {

    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType; // 左侧RecyclerView

    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent; // 右侧RecyclerView

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @BindView(R.id.llbottom)
    LinearLayout llbottom;

    CommonAdapter<CategoryBean.DataBean.ListBean> adapterType;  // 类型Adapter
    MultiItemTypeAdapter<CategoryBean.DataBean.ListBean> adapterContent; // 内容Adapter

    List<CategoryBean.DataBean.ListBean> listType; // 类型
    List<CategoryBean.DataBean.ListBean> listContent; // 内容

    /**
     * Parent id used only by refreshNet, which resets it to 0 so a retry starts again from the top
     * level.
     */
    int id;

    JobController jobController;
    /**
     * Read from the isSingleChoice extra; it is false when the extra is absent, which gives
     * multi-select.
     */
    boolean isSingleChoice; // 是否单选
    /**
     * Choices passed in through the listType extra; a fetched child starts checked when its id, as
     * a string, equals an entry's category_ids. Null when the extra is missing, which skips
     * pre-checking.
     */
    List<LocatJobDirectionBean> oldListType;

    /**
     * 跳转
     *
     * @param context
     */
    public static void launch(Context context) {
        // Starts the screen with no extras, so it opens in multi-select mode with nothing
        // pre-checked.
        Intent intent = new Intent(context, JobDirectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_direction);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        // Retry path: the loading layout covers the screen again and the whole chain restarts from
        // the top-level request.
        showLoadingLayout();
        id = 0;
        getCategory(id);
    }

    @Override
    protected void initData() {
        isSingleChoice = getIntent().getBooleanExtra("isSingleChoice", false);
        oldListType = (List<LocatJobDirectionBean>) getIntent().getSerializableExtra("listType");
        // Single-choice mode replaces the multi-select title that setTitleText() returns.
        if (isSingleChoice) {
            setTitleText("职位分类");
        }
        // Both adapters and their backing lists must exist before getCategory runs, because
        // setData writes into listType and listContent.
        initTypeRecyclerView();
        initContentRecyclerView();
        getCategory(0);
    }

    /**
     * 获取分类
     */
    private void getCategory(final int pid) {
        // Created on first use and reused for every later request.
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getCategory(pid, this, new onCallBack<CategoryBean>() {
            @Override
            public void onSuccess(CategoryBean bean) {
                // The top-level response leaves the loading layout up; it is hidden only when a
                // child list arrives, so the screen appears once the first category's children are
                // in.
                if (pid != 0)
                    hideLoadingLayout();
                setData(pid, bean.getData().getList());
            }

            @Override
            public void onFail(String msg) {
                showNetException(msg);
            }
        });
    }

    /**
     * Routes a response by parent id. A non-empty top-level list fills the left side. Any other
     * result is treated as a child list: it is pre-checked from oldListType, cached on its parent,
     * and shown on the right if that parent is selected. An empty list, even for pid 0, takes the
     * last branch.
     */
    private void setData(int pid, List<CategoryBean.DataBean.ListBean> list) {
        if (list.size() > 0 && pid == 0) {
            listType.clear();
            listType.addAll(list);
            // The first category is selected by default and its children are requested next, so
            // the right side follows it.
            listType.get(0).setCheck(true);
            adapterType.notifyDataSetChanged();
            listContent.clear();
            adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
            getCategory(list.get(0).getId());
        } else {
            // Example: an oldListType entry with category_ids "12" checks the child whose id is
            // 12. This runs on every child fetch, so it also covers children fetched later.
            if (list.size() !=0 && oldListType != null && oldListType.size()>0){ // 默认选中
                for (int i = 0; i < oldListType.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (oldListType.get(i).getCategory_ids().equals(String.valueOf(list.get(j).getId()))){
                            list.get(j).setCheck(true);
                        }
                    }
                }
            }
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    // The parent is found from a child's pid, and the return below ends the search
                    // at the first match.
                    int pid1 = list.get(i).getPid();
                    for (int j = 0; j < listType.size(); j++) {
                        if (listType.get(j).getId() == pid1) {
                            listType.get(j).setList(list);
                            if (listType.get(j).isCheck()) {
                                listContent.clear();
                                // The list is shown only when its parent is still selected; if the
                                // user has switched away, it just stays cached.
                                listContent.addAll(list);
                                adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                            }
                            return;
                        }
                    }
                }
            } else {
                // An empty list has no pid to read, so the requested pid is matched instead.
                // Caching the empty list stops later taps from requesting again, and clearing
                // listContent removes the loading row.
                for (int i = 0; i < listType.size(); i++) {
                    if (listType.get(i).getId() == pid) {
                        listType.get(i).setList(list);
                    }
                    if (listType.get(i).isCheck() && listType.get(i).getId() == pid) {
                        listContent.clear();
                        adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                    }
                }
            }
        }
    }

    /**
     * 初始化左侧RecyclerView(类型)
     * 0.获取所有的类型
     * 1.切换 有类型 直接显示(默认选择 0) 无类型去请求  不论什么情况 改类型都会指定的展示到右侧
     * 2.右侧item选择 全部清除所有勾选 设置当前勾选
     */
    private void initTypeRecyclerView() {
        recyclerViewType.setNestedScrollingEnabled(false);
        recyclerViewType.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listType = new ArrayList<>();
        // Renders each top-level name, bold and in the main colour when checked.
        adapterType = new CommonAdapter<CategoryBean.DataBean.ListBean>(getApplicationContext(), R.layout.item_job_direction_type, listType) {
            @Override
            protected void convert(ViewHolder holder, CategoryBean.DataBean.ListBean listBean, int position) {
                TextView tv = holder.getView(R.id.tv);
                holder.setText(R.id.tv, listBean.getName());
                if (listBean.isCheck()) {
                    tv.setTextColor(getResources().getColor(R.color.main_color));
                    XUtil.setTextViewBold(tv);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_text));
                    XUtil.setTextViewNormal(tv);
                }
            }
        };
        recyclerViewType.setAdapter(adapterType);
        adapterType.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Exactly one category is checked at a time: the tapped one.
                for (int i = 0; i < listType.size(); i++) {
                    listType.get(i).setCheck(position == i);
                }
                adapterType.notifyDataSetChanged();
                // A null list means the children were never fetched. A null item stands in as a
                // loading row, which the content adapter draws with the loading layout until
                // setData replaces it.
                if (listType.get(position).getList() == null) { // 如果点击设置的位置的List没有数据 需要去请求数据
                    listContent.clear();
                    listContent.add(null);
                    adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                    getCategory(listType.get(position).getId());
                } else {
                    listContent.clear();
                    listContent.addAll(listType.get(position).getList());
                    adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                }
            }
        });
    }

    /**
     * 初始化右侧RecyclerView(内容 多布局)
     */
    private void initContentRecyclerView() {
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listContent = new ArrayList<>();
        adapterContent = new MultiItemTypeAdapter<>(getApplicationContext(), listContent);
        // The two delegates are split by nullness: null items use the loading layout, all others
        // use the checkable child row.
        adapterContent.addItemViewDelegate(new ItemViewDelegate<CategoryBean.DataBean.ListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(CategoryBean.DataBean.ListBean listBean, int position) {
                return listBean == null;
            }

            @Override
            public void convert(ViewHolder holder, CategoryBean.DataBean.ListBean listBean, int position) {

            }
        });
        adapterContent.addItemViewDelegate(new ItemViewDelegate<CategoryBean.DataBean.ListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_job_direction_content;
            }

            @Override
            public boolean isForViewType(CategoryBean.DataBean.ListBean listBean, int position) {
                return listBean != null;
            }

            @Override
            public void convert(ViewHolder holder, CategoryBean.DataBean.ListBean listBean, int position) {
                TextView tv = holder.getView(R.id.tv);
                holder.setText(R.id.tv, listBean.getName());
                // A checked child gets the main colour and a visible check icon; an unchecked
                // child hides the icon.
                if (listBean.isCheck()) {
                    tv.setTextColor(getResources().getColor(R.color.main_color));
                    holder.setGone(R.id.iv, false);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_text));
                    holder.setGone(R.id.iv, true);
                }
            }
        });
        adapterContent.setEmptyLayoutId(R.layout.layout_empty);
        recyclerViewContent.setAdapter(adapterContent);
        adapterContent.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Taps on the loading row are ignored.
                if (listContent.get(position) == null)
                    return;
                // Single choice: only the tapped child stays checked across all cached lists. The
                // parent is taken from the pid of the first shown child, and that parent's child
                // at the same index is checked. Example: tapping index 2 under parent 7 unchecks
                // every cached child except parent 7's child 2.
                if (isSingleChoice) { // 单选
                    for (int i = 0; i < listContent.size(); i++) {
                        listContent.get(i).setCheck(position == i);
                    }
                    adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                    for (int i = 0; i < listType.size(); i++) {
                        List<CategoryBean.DataBean.ListBean> list = listType.get(i).getList();
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (listType.get(i).getId() == listContent.get(0).getPid() && j == position) {
                                    listType.get(i).getList().get(j).setCheck(true);
                                } else {
                                    listType.get(i).getList().get(j).setCheck(false);
                                }
                            }
                        }
                    }
                } else { // 多选
                    // Multi-select toggles the tapped child and writes the same flag into the
                    // parent's cached list at that index, which is where Confirm reads it.
                    boolean isCheck = !listContent.get(position).isCheck();
                    listContent.get(position).setCheck(isCheck);
                    adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                    for (int i = 0; i < listType.size(); i++) {
                        if (listType.get(i).getId() == listContent.get(0).getPid()) {
                            listType.get(i).getList().get(position).setCheck(isCheck);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected String setTitleText() {
        // Default title for multi-select; initData overrides it in single-choice mode.
        return "想找什么工作（可多选）";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Cancel only clears every check, both in the cached lists and on screen; the
                // screen stays open.
                for (int i = 0; i < listType.size(); i++) {
                    if (listType.get(i).getList() != null) {
                        for (int j = 0; j < listType.get(i).getList().size(); j++) {
                            listType.get(i).getList().get(j).setCheck(false);
                        }
                    }
                }
                for (int i = 0; i < listContent.size(); i++) {
                    // The loading placeholder is null and has no check.
                    if (listContent.get(i) != null)
                        listContent.get(i).setCheck(false);
                }
                adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                break;
            case R.id.tvConfirm:
                // Collects every checked child across all cached lists, in parent order and then
                // child order.
                StringBuilder idSB = new StringBuilder();
                StringBuilder nameSB = new StringBuilder();
                List<LocatJobDirectionBean> temp = new ArrayList<>();
                for (int i = 0; i < listType.size(); i++) {
                    if (listType.get(i).getList() != null) {
                        for (int j = 0; j < listType.get(i).getList().size(); j++) {
                            if (listType.get(i).getList().get(j).isCheck()) {
                                idSB.append(listType.get(i).getList().get(j).getId() + ",");
                                nameSB.append(listType.get(i).getList().get(j).getName() + ",");
                                temp.add(new LocatJobDirectionBean(""+listType.get(i).getList().get(j).getId(), listType.get(i).getList().get(j).getName(), false));
                            }
                        }
                    }
                }
                // With nothing checked, the user is asked to choose a position and the screen
                // stays open.
                if (idSB.length() == 0) {
                    showErrorToast("请选择期望职位");
                    return;
                }
                // Drops the trailing comma. For checked ids 12 and 15, "12,15," becomes "12,15";
                // names are joined the same way.
                String idS = idSB.substring(0, idSB.length() - 1);
                String nameS = nameSB.substring(0, nameSB.length() - 1);
                Log.e("JobDirection", "temp = "+temp.size());
                // Returns result code 0 with the joined ids, the joined names and the list of
                // picked items.
                setResult(0, new Intent().putExtra("category_ids", idS).putExtra("names", nameS).putExtra("list", (Serializable) temp));
                finish();
                break;
        }
    }
}
