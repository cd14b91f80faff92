/*
 * Two-list picker for job categories: the left list holds top-level types and the right list shows
 * the children of the selected type. On start it fetches types with parent id 0, checks the first
 * one, then fetches that type's children. Each fetched child list is cached on its parent through
 * setList, and the right list reuses the same child objects, so a check flag set in one list shows
 * in the other. A null entry in the right list is a loading placeholder drawn by its own delegate.
 * Confirm joins the checked child ids with commas and posts two EventBus events, one carrying the
 * ids and one closing the drawer.
 */
package com.telmeren.recruit.view.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.view.BaseFragment;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CategoryBean;
import com.telmeren.recruit.bean.LocatJobDirectionBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.XUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexJobTypeFragment extends BaseFragment {
    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llbottom)
    LinearLayout llbottom;

    /**
     * Left list adapter over listType; the checked type is drawn bold in the main colour.
     */
    CommonAdapter<CategoryBean.DataBean.ListBean> adapterType;
    /**
     * Right list adapter over listContent, with one delegate for the null loading item and one for
     * real children.
     */
    MultiItemTypeAdapter<CategoryBean.DataBean.ListBean> adapterContent;
    /**
     * listType holds top-level types with their cached children; listContent is what the right
     * list currently shows, either one null placeholder or one type's children.
     */
    List<CategoryBean.DataBean.ListBean> listType, listContent;
    int id;
    /**
     * True lets only one child across all types be checked; false lets each child be toggled on
     * its own.
     */
    boolean isSingleChoice;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_index_job_type;
    }

    @Override
    protected void initData() {
        isSingleChoice = true;
        initTypeRecyclerView();
        initContentRecyclerView();
        // Parent id 0 requests the top-level types; setData then chains the request for the first
        // type's children.
        getCategory(0);

    }

    /**
     * Created on first use by getCategory and reused for every later request.
     */
    JobController jobController;

    private void getCategory(int pid) {
        if (jobController == null) jobController = new JobController();
        jobController.getCategory(pid, this, new onCallBack<CategoryBean>() {
            @Override
            public void onSuccess(CategoryBean bean) {
                // The pid captured here tells setData whether the reply holds top-level types or
                // the children of one type.
                setData(pid, bean.getData().getList());
            }

            @Override
            public void onFail(String errorMessage) {
                showErrorToast(errorMessage);
            }
        });
    }

    // pid 0 loads the top-level types; any other pid loads the children of that type
    private void setData(int pid, List<CategoryBean.DataBean.ListBean> list) {
        // Only a non-empty reply for pid 0 replaces the type list; an empty top-level reply falls
        // through to the last branch.
        if (list.size() > 0 && pid == 0) {
            listType.clear();
            listType.addAll(list);
            // Size was checked above, so index 0 exists; the first type starts selected and its
            // children are requested next.
            listType.get(0).setCheck(true);
            adapterType.notifyDataSetChanged();
            // Clears the old children before the new type's children arrive, so stale items do not
            // show meanwhile.
            listContent.clear();
            adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
            getCategory(list.get(0).getId());
        } else if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                int id = list.get(i).getPid();
                for (int j = 0; j < listType.size(); j++) {
                    if (listType.get(j).getId() == id) {
                        listType.get(j).setList(list);
                        // The reply may arrive after the user picked another type, so the right
                        // list is replaced only if this parent is still checked; otherwise the
                        // children are just cached.
                        if (listType.get(j).isCheck()) {
                            listContent.clear();
                            listContent.addAll(list);
                            adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                        }
                        return;
                    }
                }
            }
        } else {
            // Empty children reply: storing an empty list instead of leaving null stops the type
            // click handler from fetching again.
            for (int i = 0; i < listType.size(); i++) {
                if (listType.get(i).getId() == pid) {
                    listType.get(i).setList(list);
                }
                // If this type is still selected, the loading placeholder is removed so the empty
                // content list is shown.
                if (listType.get(i).isCheck() && listType.get(i).getId() == pid) {
                    listContent.clear();
                    adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                }
            }
        }
    }

    private void initTypeRecyclerView() {
        recyclerViewType.setNestedScrollingEnabled(false);
        recyclerViewType.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        listType = new ArrayList<>();
        adapterType = new CommonAdapter<CategoryBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_job_direction_type, listType) {
            @Override
            protected void convert(ViewHolder holder, CategoryBean.DataBean.ListBean item, int position) {
                TextView tv = holder.getView(R.id.tv);
                holder.setText(R.id.tv, item.getName());
                if (item.isCheck()) {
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
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Exactly one type is checked, the one at the clicked position.
                for (int i = 0; i < listType.size(); i++) {
                    listType.get(i).setCheck(i == position);
                }
                adapterType.notifyDataSetChanged();

                // A null list means this type's children were never loaded: a single null item
                // shows the loading layout while getCategory runs, and setData later replaces it.
                if (listType.get(position).getList() == null) {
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

    private void initContentRecyclerView() {
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        listContent = new ArrayList<>();
        adapterContent = new MultiItemTypeAdapter<>(getActivity().getApplicationContext(), listContent);
        adapterContent.addItemViewDelegate(new ItemViewDelegate<CategoryBean.DataBean.ListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(CategoryBean.DataBean.ListBean item, int position) {
                // Selects this delegate only for the null placeholder added while children load.
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, CategoryBean.DataBean.ListBean item, int position) {

            }
        });
        adapterContent.addItemViewDelegate(new ItemViewDelegate<CategoryBean.DataBean.ListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_job_direction_content;
            }

            @Override
            public boolean isForViewType(CategoryBean.DataBean.ListBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, CategoryBean.DataBean.ListBean item, int position) {
                TextView tv = holder.getView(R.id.tv);
                holder.setText(R.id.tv, item.getName());
                if (item.isCheck()) {
                    tv.setTextColor(getResources().getColor(R.color.main_color));
                    // The tick image is shown only on checked children.
                    holder.setGone(R.id.iv, false);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_text));
                    holder.setGone(R.id.iv, true);
                }
            }
        });
        // Registered as the layout for an empty content list, as when a type has no children.
        adapterContent.setEmptyLayoutId(R.layout.layout_empty);

        recyclerViewContent.setAdapter(adapterContent);

        adapterContent.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The loading placeholder is not selectable.
                if (listContent.get(position) == null)
                    return;
                if (isSingleChoice) {
                    for (int i = 0; i < listContent.size(); i++) {
                        listContent.get(i).setCheck(i == position);
                    }
                    adapterContent.notifyDataSetChangedByMultiItemTypeAdapter();
                    // Clears checks in every cached list except the clicked slot of the displayed
                    // type, found by the pid of the first shown child; for example, with types 1
                    // and 2 cached and type 2 shown, a click at position 1 leaves only type 2's
                    // child at index 1 checked.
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
                } else {
                    // Multi-choice toggles only the clicked child and copies the new flag into the
                    // cached list of the type whose id matches the displayed children's pid.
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

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Cancel clears every check flag in all cached lists and in the shown list; the
                // selected type on the left stays as it is.
                for (int i = 0; i < listType.size(); i++) {
                    List<CategoryBean.DataBean.ListBean> list = listType.get(i).getList();
                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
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
                StringBuilder sb = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                String tx = "";
                List<LocatJobDirectionBean> listChecked = new ArrayList<>();
                // Walks every cached child list, so checked children under types not currently
                // shown are included too.
                for (int i = 0; i < listType.size(); i++) {
                    List<CategoryBean.DataBean.ListBean> list = listType.get(i).getList();
                    if (list != null) {
                        for (int j = 0; j < listType.get(i).getList().size(); j++) {
                            if (listType.get(i).getList().get(j).isCheck()) {
                                sb.append(listType.get(i).getList().get(j).getId() + ",");
                                sbName.append(listType.get(i).getList().get(j).getName() + ",");
                                listChecked.add(new LocatJobDirectionBean("" + listType.get(i).getList().get(j).getId(), listType.get(i).getList().get(j).getName(), false));
                            }
                        }
                    }
                }
                // Drops the trailing comma: checked ids 5 and 9 build "5,9," and become "5,9";
                // with nothing checked tx stays empty.
                if (sb.length() != 0) {
                    tx = sb.substring(0, sb.length() - 1);
                }
                MessageEvent eventRefresh = new MessageEvent("refresh_filter_category_id");
                eventRefresh.setText(tx);
                // The refresh event carrying the ids is posted before the close event, and both
                // are posted even when no child is checked.
                EventBus.getDefault().post(eventRefresh);
                MessageEvent event = new MessageEvent("close_index_drawer");
                EventBus.getDefault().post(event);
                break;
        }
    }
}
