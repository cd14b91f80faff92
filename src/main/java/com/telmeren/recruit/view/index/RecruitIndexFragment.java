/*
 * Shows a paged list of job-seeker entries with filters for salary, education, experience, sort
 * order, city and category. getData sends the current page and every filter field to
 * RecruitController.index. setData then replaces or extends the shared list and switches the
 * refresh layout's no-more-data state. Each filter popup keeps its choice in a field; Done puts a
 * single null placeholder back in the list, resets page and calls getData again. City and category
 * changes arrive as EventBus messages in handlerEventMessage, which likewise reset page and
 * reload.
 */
package com.telmeren.recruit.view.index;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ItemViewDelegate;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.eb.baselibrary.widget.SignView;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.DegreeListBean;
import com.telmeren.recruit.bean.ExperienceBean;
import com.telmeren.recruit.bean.RecruitIndexBean;
import com.telmeren.recruit.bean.SalaryBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.PopupWindowUtil;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.index.search.SearchActivity;
import com.telmeren.recruit.widget.RangeProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecruitIndexFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.clTop)
    ConstraintLayout clTop;
    @BindView(R.id.tvSearchHint)
    TextView tvSearchHint;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.llExc)
    LinearLayout llExc;
    @BindView(R.id.llEducation)
    LinearLayout llEducation;
    @BindView(R.id.llSalary)
    LinearLayout llSalary;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.signView)
    SignView signView;

    /**
     * Page to request next. It is reset to NetWorkLink.first_page on refresh, on city or category
     * change and on a filter's Done, and incremented before each load-more request (a failed one
     * steps it back).
     */
    int page = NetWorkLink.first_page;
    /**
     * Backing list shared with adapter. It may hold null entries, which the first item delegate
     * draws as a loading row. A null is put at index 0 in initRecyclerView and again after each
     * filter Done. It is dropped when setData clears the list for the first page, or by
     * list.remove(null) on failure.
     */
    List<RecruitIndexBean.DataBeanX.DataBean> list;
    /**
     * Salary filter sent to index. It can be empty (no filter), a grid option name, or a "min-max"
     * string built from the slider in the salary popup's Done handler.
     */
    String salary = "";
    /**
     * Degree and experience filters work the same way: empty means no filter, and a picked "全部" is
     * turned back into an empty string on Done.
     */
    String degree = "";
    String experience = "";
    /**
     * Sort order sent to index: -1 when nothing is chosen, 0 when the ivNew arrow was visible at
     * Done (newest first, per the comment in showSortView), and 1 when the ivRecommond arrow was
     * visible.
     */
    int order = -1;

    MultiItemTypeAdapter<RecruitIndexBean.DataBeanX.DataBean> adapter;
    /**
     * Both controllers are created lazily, on the first method that needs each one.
     */
    RecruitController recruitController;
    JobController jobController;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recruit_index;
    }

    @Override
    protected void initData() {
        // Must run before getData, because getData's callbacks call list and adapter, which
        // initRecyclerView creates.
        initRecyclerView();

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so getData asks for the next page; onFail
                // steps it back if the request fails.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData clear the list instead of appending.
                page = NetWorkLink.first_page;
                getData();
            }
        });

        // Shows the stored location city, with "选择城市" passed to XUtil.setText as the alternative
        // label.
        XUtil.setText(tvCity, UserUtil.getInstanse().getLocationCity(), "选择城市");

        // First load: the first page, with every filter empty and order -1.
        getData();

        llSearch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                SearchActivity.launch(getActivity());
            }
        });

        tvCity.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens city selection with request code 1; this fragment's own reload on a city
                // change is driven by the change_location_city message in handlerEventMessage.
                ChangeCityActivity.launchForResult(getActivity(), true, 1);
            }
        });

        ivFilter.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The filter icon opens nothing itself; it posts "open_index_drawer" for whichever
                // subscriber owns the drawer.
                EventBus.getDefault().post(new MessageEvent("open_index_drawer"));
            }
        });
    }

    /**
     * One request path serves the first load, refresh, load more, every filter Done and the
     * event-driven reloads. All filter fields are read at call time, so callers must set them and
     * page before calling.
     */
    private void getData() {
        if (recruitController == null)
            recruitController = new RecruitController();

        recruitController.index(page, null, order, salary, degree, experience,category_id, this, new onCallBack<RecruitIndexBean>() {
            @Override
            public void onSuccess(RecruitIndexBean data) {
                // Both finish calls run because the same callback does not know whether a refresh
                // or a load-more started it. dismissProgressDialog covers callers such as the
                // category event that showed the dialog first.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                setData(data.getData());
            }

            @Override
            public void onFail(String msg) {
                // Undo the page++ from onLoadMore so the next pull asks for the same page again.
                // The guard keeps page from dropping below first_page when a first-page request
                // fails.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Removes the first null only, so the loading row goes away after a failed reload.
                // When there is no null it does nothing.
                list.remove(null);
                dismissProgressDialog();
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                showErrorToast(msg);
            }

        });
    }

    /**
     * Uses the fragment's page, not the page in the response, to choose between replace and
     * append. Example: page 1 returns 10 rows, and the clear also removes the placeholder, leaving
     * 10. Load more to page 2 then appends, giving 20.
     */
    private void setData(RecruitIndexBean.DataBeanX pageData) {
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(pageData.getData());

        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // When current_page equals last_page (for example 3 of 3), load-more is switched off.
        if (pageData.getCurrent_page() == pageData.getLast_page()) {
            smartRefreshLayout.setNoMoreData(true);
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Switching it back on matters when a refresh or filter change follows a list that had
            // reached its last page.
            smartRefreshLayout.setNoMoreData(false);
        }
    }

    private void initRecyclerView() {
        // Nested scrolling is turned off so the RecyclerView does not nest its scrolling with the
        // parent layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        list = new ArrayList<>();
        // The list starts with one null so the loading row is drawn before the first response
        // arrives.
        list.add(null);//添加一行占位符

        adapter = new MultiItemTypeAdapter<>(getActivity().getApplicationContext(), list);

        // Delegate for null entries: it inflates layout_loading and binds nothing, because there
        // is no data.
        adapter.addItemViewDelegate(new ItemViewDelegate<RecruitIndexBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_loading;
            }

            @Override
            public boolean isForViewType(RecruitIndexBean.DataBeanX.DataBean item, int position) {
                return item == null;
            }

            @Override
            public void convert(ViewHolder holder, RecruitIndexBean.DataBeanX.DataBean dataBean, int position) {

            }
        });

        // Delegate for real entries; isForViewType picks exactly one of the two delegates for each
        // item.
        adapter.addItemViewDelegate(new ItemViewDelegate<RecruitIndexBean.DataBeanX.DataBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_recruit_index;
            }

            @Override
            public boolean isForViewType(RecruitIndexBean.DataBeanX.DataBean item, int position) {
                return item != null;
            }

            @Override
            public void convert(ViewHolder holder, RecruitIndexBean.DataBeanX.DataBean dataBean, int position) {
                holder.setImageViewByGlide(R.id.iv, dataBean.getImage(), R.drawable.img_defaulthead);
                holder.setText(R.id.tvName, dataBean.getName());

                // The salary string is parsed as a double and truncated toward zero, so "8500.5"
                // becomes 8500; the string must parse as a number.
                int salary = (int) Double.valueOf(dataBean.getSalary()).doubleValue();

                // Builds text like "3年 | <degree> | 8500" from experience, degree and the
                // truncated salary.
                holder.setText(R.id.tvDesc, dataBean.getExperience() + "年 | " + dataBean.getDegree() + " | " + salary);
                holder.setText(R.id.tvCompanyName, dataBean.getCompany_name());
                holder.setText(R.id.tvDesc2, dataBean.getJobContentDup());
            }
        });

        adapter.setEmptyLayoutId(R.layout.layout_empty);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps on the placeholder row are ignored, since it has no id to open.
                if (list.get(position) == null)
                    return;

                // list.get(position) assumes the click position matches the list index.
                NiuPeopleDetailActivity.launch(getActivity(), list.get(position).getId());
            }
        });
    }

    /**
     * Salary, education and experience fetch their option lists from the server before showing a
     * popup; sort needs no data and opens at once.
     */
    @OnClick({R.id.llEducation, R.id.llSort, R.id.llExc, R.id.llSalary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llEducation:
                getEducation();
                break;
            case R.id.llExc:
                getExperience();
                break;
            case R.id.llSalary:
                getSalary();
                break;
            case R.id.llSort:
                showSortView();
                break;
        }
    }

    /**
     * The option list is fetched on every tap, but showSalaryView keeps only the data from its
     * first successful call.
     */
    private void getSalary() {
        showProgressDialog();
        if (recruitController == null)
            recruitController = new RecruitController();
        recruitController.getSalary(this, new onCallBack<SalaryBean>() {
            @Override
            public void onSuccess(SalaryBean data) {
                dismissProgressDialog();
                showSalaryView(data.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    BasePopupView popupSalary;
    List<SalaryBean.DataBean> dataSalary = new ArrayList<>();
    /**
     * Set to true when the range slider moves, and reset to false each time the salary popup
     * opens. Done uses it to tell a slider range from an untouched slider.
     */
    boolean isChange = false;

    private void showSalaryView(List<SalaryBean.DataBean> data) {
        isChange = false;
        // The option list is built once: a "全部" entry at index 0, then the server entries. Later
        // openings reuse it, so checked states carry over between openings.
        if (dataSalary == null || dataSalary.size() == 0) {
            SalaryBean.DataBean dataBean = new SalaryBean.DataBean();
            dataBean.setName("全部");
            dataSalary.add(dataBean);
            dataSalary.addAll(data);
        }

        // Every popup in this fragment is anchored at llSort, whichever bar was tapped.
        popupSalary = PopupWindowUtil.show(getActivity(), llSort, new PopupWindowUtil.XPopupInit() {
            @Override
            public int layoutId() {
                return R.layout.popup_recruit_index_education;
            }

            @Override
            public void init(View view) {
                // The popup layout is shared with experience and education; only the salary popup
                // makes the llCustom block visible.
                view.findViewById(R.id.llCustom).setVisibility(View.VISIBLE);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tv0 = view.findViewById(R.id.tv0);
                TextView tv1 = view.findViewById(R.id.tv1);

                tvTitle.setText("月薪范围");

                RecyclerView recyclerViewSalary = view.findViewById(R.id.recyclerView);
                RangeProgressBar rangeProgressBar = view.findViewById(R.id.rangeProgressBar);

                // Options are laid out four per row.
                recyclerViewSalary.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 4));

                CommonAdapter<SalaryBean.DataBean> adapterSalary = new CommonAdapter<SalaryBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_recruit_index_education, dataSalary) {
                    @Override
                    protected void convert(ViewHolder holder, SalaryBean.DataBean dataBean, int position) {

                        holder.setText(R.id.tv, dataBean.getName());

                        if (dataBean.isCheck()) {
                            holder.setBackgroundDrawable(R.id.tv, getResources().getDrawable(R.drawable.bg_radiu2_main));
                            holder.setTextColor(R.id.tv, Color.WHITE);
                        } else {
                            holder.setBackgroundDrawable(R.id.tv, getResources().getDrawable(R.drawable.bg_radiu2_stroke_ee));
                            holder.setTextColor(R.id.tv, Color.parseColor("#333333"));
                        }
                    }
                };


                recyclerViewSalary.setAdapter(adapterSalary);

                adapterSalary.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Single choice: only the tapped position stays checked. The option's name
                        // becomes the salary filter directly.
                        for (int i = 0; i < dataSalary.size(); i++) {
                            dataSalary.get(i).setCheck(i == position);
                        }

                        salary = dataSalary.get(position).getName();

                        adapterSalary.notifyDataSetChangedByMultiItemTypeAdapter();
                    }
                });

                rangeProgressBar.setOndataChanged(new RangeProgressBar.OnDataChanged() {
                    @Override
                    public void onFirstDataChange(float progress) {
                        Log.e("RangeBar", "onFirstDataChange = " + progress);
                        // The value is shown in thousands, with the fraction dropped: 8500.0
                        // becomes (int) 8.5 = 8, shown as "8k".
                        String result = (int) (progress / 1000) + "k";
                        tv0.setText(result);

                        isChange = true;
                    }

                    @Override
                    public void onSecondDataChange(float progress) {
                        Log.e("RangeBar", "onSecondDataChange = " + progress);
                        String result = (int) (progress / 1000) + "k";
                        tv1.setText(result);

                        isChange = true;
                    }

                    // When a drag ends, the grid selection and salary are cleared, so Done builds
                    // the range from the slider labels.
                    @Override
                    public void onDataChangeEnd() {
                        for (int i = 0; i < dataSalary.size(); i++) {
                            dataSalary.get(i).setCheck(false);
                        }

                        salary = "";

                        adapterSalary.notifyDataSetChangedByMultiItemTypeAdapter();
                    }
                });

                view.findViewById(R.id.tvReset).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Reset clears the grid choice only; the slider labels and isChange stay
                        // as they are.
                        for (int i = 0; i < dataSalary.size(); i++) {
                            dataSalary.get(i).setCheck(false);
                        }

                        salary = "";

                        adapterSalary.notifyDataSetChangedByMultiItemTypeAdapter();
                    }
                });

                view.findViewById(R.id.tvDone).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // If no grid option is set and the slider moved, the labels are expanded
                        // back into a range. For example "3k" and "8k" become "3000-8000". A
                        // picked "全部" means no filter. Any other grid name is sent unchanged.
                        if (TextUtils.isEmpty(salary)&&isChange) {
                            salary = tv0.getText().toString().replace("k", "000") + "-" + tv1.getText().toString().replace("k", "000");
                        } else if (salary.equals("全部")) {
                            salary = "";
                        }

                        // The list goes back to a single placeholder so the loading row shows
                        // during the reload. page is reset so setData clears it when the data
                        // arrives.
                        list.clear();
                        list.add(null);
                        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                        page = NetWorkLink.first_page;
                        getData();

                        // The popup is closed only after getData has been started; the request
                        // runs on its own callback.
                        popupSalary.dismiss();
                    }
                });
            }
        });
    }

    BasePopupView popupExperience;
    List<ExperienceBean.DataBean> dataExperience = new ArrayList<>();

    /**
     * Same flow as getSalary, for the experience options.
     */
    private void getExperience() {
        showProgressDialog();
        if (recruitController == null)
            recruitController = new RecruitController();
        recruitController.getExperience(this, new onCallBack<ExperienceBean>() {
            @Override
            public void onSuccess(ExperienceBean data) {
                dismissProgressDialog();
                showExperienceView(data.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void showExperienceView(List<ExperienceBean.DataBean> data) {
        // Same build-once rule as the salary options: a "全部" entry first, then the server entries,
        // kept across openings.
        if (dataExperience == null || dataExperience.size() == 0) {
            ExperienceBean.DataBean dataBean = new ExperienceBean.DataBean();
            dataBean.setName("全部");
            dataExperience.add(dataBean);
            dataExperience.addAll(data);
        }

        popupExperience = PopupWindowUtil.show(getActivity(), llSort, new PopupWindowUtil.XPopupInit() {
            @Override
            public int layoutId() {
                return R.layout.popup_recruit_index_education;
            }

            @Override
            public void init(View view) {
                RecyclerView recyclerViewExperience = view.findViewById(R.id.recyclerView);

                TextView tvTitle = view.findViewById(R.id.tvTitle);
                tvTitle.setText("工作经验");

                // Same four-column grid and checked-state drawing as the salary popup, without the
                // custom range block.
                recyclerViewExperience.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 4));

                CommonAdapter<ExperienceBean.DataBean> adapterExperience = new CommonAdapter<ExperienceBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_recruit_index_education, dataExperience) {
                    @Override
                    protected void convert(ViewHolder holder, ExperienceBean.DataBean dataBean, int position) {

                        holder.setText(R.id.tv, dataBean.getName());
                        if (dataBean.isCheck()) {
                            holder.setBackgroundDrawable(R.id.tv, getResources().getDrawable(R.drawable.bg_radiu2_main));
                            holder.setTextColor(R.id.tv, Color.WHITE);
                        } else {
                            holder.setBackgroundDrawable(R.id.tv, getResources().getDrawable(R.drawable.bg_radiu2_stroke_ee));
                            holder.setTextColor(R.id.tv, Color.parseColor("#333333"));
                        }
                    }
                };


                recyclerViewExperience.setAdapter(adapterExperience);

                adapterExperience.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Single choice; the tapped option's name becomes the experience filter.
                        for (int i = 0; i < dataExperience.size(); i++) {
                            dataExperience.get(i).setCheck(i == position);
                        }

                        experience = dataExperience.get(position).getName();

                        adapterExperience.notifyDataSetChangedByMultiItemTypeAdapter();
                    }
                });

                view.findViewById(R.id.tvReset).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Reset clears the selection and the filter but does not reload; only Done
                        // does.
                        for (int i = 0; i < dataExperience.size(); i++) {
                            dataExperience.get(i).setCheck(false);
                        }

                        experience = "";

                        adapterExperience.notifyDataSetChangedByMultiItemTypeAdapter();
                    }
                });

                view.findViewById(R.id.tvDone).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // "全部" is shown as an option but means no filter, so it is sent as an
                        // empty string.
                        if (experience.equals("全部"))
                            experience = "";

                        // Same reload sequence as the salary Done: a single placeholder, the first
                        // page, then getData.
                        list.clear();
                        list.add(null);
                        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                        page = NetWorkLink.first_page;
                        getData();
                        popupExperience.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Degree options come from JobController rather than RecruitController; that controller is
     * also created lazily.
     */
    private void getEducation() {
        showProgressDialog();
        if (jobController == null)
            jobController = new JobController();
        jobController.getDegree(this, new onCallBack<DegreeListBean>() {
            @Override
            public void onSuccess(DegreeListBean data) {
                dismissProgressDialog();
                showEducationView(data.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    BasePopupView popupEdu;

    List<DegreeListBean.DataBean> dataEducation = new ArrayList<>();

    private void showEducationView(List<DegreeListBean.DataBean> data) {
        // Built once, with "全部" first, as for salary and experience.
        if (dataEducation == null || dataEducation.size() == 0) {
            DegreeListBean.DataBean dataBean = new DegreeListBean.DataBean();
            dataBean.setName("全部");
            dataEducation.add(dataBean);
            dataEducation.addAll(data);
        }

        popupEdu = PopupWindowUtil.show(getActivity(), llSort, new PopupWindowUtil.XPopupInit() {
            @Override
            public int layoutId() {
                return R.layout.popup_recruit_index_education;
            }

            @Override
            public void init(View view) {
                RecyclerView recyclerViewEducation = view.findViewById(R.id.recyclerView);

                TextView tvTitle = view.findViewById(R.id.tvTitle);
                tvTitle.setText("学历要求");

                recyclerViewEducation.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 4));

                CommonAdapter<DegreeListBean.DataBean> adapterEducation = new CommonAdapter<DegreeListBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_recruit_index_education, dataEducation) {
                    @Override
                    protected void convert(ViewHolder holder, DegreeListBean.DataBean dataBean, int position) {

                        holder.setText(R.id.tv, dataBean.getName());
                        if (dataBean.isCheck()) {
                            holder.setBackgroundDrawable(R.id.tv, getResources().getDrawable(R.drawable.bg_radiu2_main));
                            holder.setTextColor(R.id.tv, Color.WHITE);
                        } else {
                            holder.setBackgroundDrawable(R.id.tv, getResources().getDrawable(R.drawable.bg_radiu2_stroke_ee));
                            holder.setTextColor(R.id.tv, Color.parseColor("#333333"));
                        }
                    }
                };

                recyclerViewEducation.setAdapter(adapterEducation);

                adapterEducation.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Single choice; the tapped option's name becomes the degree filter.
                        for (int i = 0; i < dataEducation.size(); i++) {
                            dataEducation.get(i).setCheck(i == position);
                        }

                        degree = dataEducation.get(position).getName();

                        adapterEducation.notifyDataSetChangedByMultiItemTypeAdapter();
                    }
                });

                view.findViewById(R.id.tvReset).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        for (int i = 0; i < dataEducation.size(); i++) {
                            dataEducation.get(i).setCheck(false);
                        }

                        degree = "";

                        adapterEducation.notifyDataSetChangedByMultiItemTypeAdapter();
                    }
                });

                view.findViewById(R.id.tvDone).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // "全部" is turned into an empty degree filter before the reload.
                        if (degree.equals("全部"))
                            degree = "";

                        list.clear();
                        list.add(null);
                        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                        page = NetWorkLink.first_page;
                        getData();

                        popupEdu.dismiss();
                    }
                });
            }
        });
    }

    BasePopupView popupSort;

    /**
     * No data is fetched. Tapping a row only changes how the two rows look, and order is not
     * touched until Done or Reset.
     */
    private void showSortView() {
        popupSort = PopupWindowUtil.show(getActivity(), llSort, new PopupWindowUtil.XPopupInit() {
            @Override
            public int layoutId() {
                return R.layout.popup_recruit_index_sort;
            }

            @Override
            public void init(View view) {
                TextView tvRecommond = view.findViewById(R.id.tvRecommond);
                ImageView ivRecommond = view.findViewById(R.id.ivRecommond);
                TextView tvNew = view.findViewById(R.id.tvNew);
                ImageView ivNew = view.findViewById(R.id.ivNew);

                // Tapping this row highlights it and shows ivRecommond. Done later reads that
                // arrow's visibility and sets order to 1.
                view.findViewById(R.id.rlRecommond).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        tvRecommond.setTextColor(getResources().getColor(R.color.color_33));
                        tvNew.setTextColor(getResources().getColor(R.color.color_99));

                        XUtil.setTextViewBold(tvRecommond);
                        XUtil.setTextViewNormal(tvNew);

                        XUtil.setVisible(ivRecommond, true);
                        XUtil.setVisible(ivNew, false);
                    }
                });

                // Tapping this row highlights it and shows ivNew, which Done maps to order 0.
                view.findViewById(R.id.rlNew).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        tvRecommond.setTextColor(getResources().getColor(R.color.color_99));
                        tvNew.setTextColor(getResources().getColor(R.color.color_33));

                        XUtil.setTextViewBold(tvNew);
                        XUtil.setTextViewNormal(tvRecommond);

                        XUtil.setVisible(ivNew, true);
                        XUtil.setVisible(ivRecommond, false);
                    }
                });

                // The popup opens showing the current order: 0 highlights the newest row, 1 the
                // other row, and -1 neither.
                if (order == 0) {//最新的优先
                    tvRecommond.setTextColor(getResources().getColor(R.color.color_99));
                    tvNew.setTextColor(getResources().getColor(R.color.color_33));

                    XUtil.setTextViewBold(tvNew);
                    XUtil.setTextViewNormal(tvRecommond);

                    XUtil.setVisible(ivNew, true);
                    XUtil.setVisible(ivRecommond, false);
                } else if (order == 1) {
                    tvRecommond.setTextColor(getResources().getColor(R.color.color_33));
                    tvNew.setTextColor(getResources().getColor(R.color.color_99));

                    XUtil.setTextViewBold(tvRecommond);
                    XUtil.setTextViewNormal(tvNew);

                    XUtil.setVisible(ivRecommond, true);
                    XUtil.setVisible(ivNew, false);
                } else if (order == -1) {
                    tvRecommond.setTextColor(getResources().getColor(R.color.color_99));
                    tvNew.setTextColor(getResources().getColor(R.color.color_99));

                    XUtil.setTextViewNormal(tvRecommond);
                    XUtil.setTextViewNormal(tvNew);

                    XUtil.setVisible(ivRecommond, false);
                    XUtil.setVisible(ivNew, false);
                }

                view.findViewById(R.id.tvReset).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        // Unlike the rows, Reset changes order at once, before Done, so closing
                        // the popup without Done still leaves order at -1.
                        order = -1;

                        tvRecommond.setTextColor(getResources().getColor(R.color.color_99));
                        tvNew.setTextColor(getResources().getColor(R.color.color_99));

                        XUtil.setTextViewNormal(tvRecommond);
                        XUtil.setTextViewNormal(tvNew);

                        XUtil.setVisible(ivRecommond, false);
                        XUtil.setVisible(ivNew, false);
                    }
                });

                view.findViewById(R.id.tvDone).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        // order comes from which arrow is visible: ivNew gives 0 and ivRecommond
                        // gives 1. If neither is visible, order keeps its earlier value, which
                        // after Reset is -1.
                        if (ivNew.getVisibility() == View.VISIBLE) {
                            order = 0;
                        } else if (ivRecommond.getVisibility() == View.VISIBLE) {
                            order = 1;
                        }

                        // Same reload sequence as the other filters, so the new order applies from
                        // the first page.
                        list.clear();
                        list.add(null);
                        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                        page = NetWorkLink.first_page;
                        getData();

                        popupSort.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Category filter, empty until a refresh_filter_category_id message sets it from the event
     * text; every index request sends it.
     */
    String category_id = "";

    @Override
    public void handlerEventMessage(MessageEvent event) {
        // The base handling runs first; each message is then compared with each of the three names
        // below.
        super.handlerEventMessage(event);
        if (event.getMessage().equals("refresh_location_city")) {
            // Only the label is updated; the list is not reloaded for this message.
            XUtil.setText(tvCity, UserUtil.getInstanse().getLocationCity(), "选择城市");
        }
        if (event.getMessage().equals("change_location_city")) {
            XUtil.setText(tvCity, UserUtil.getInstanse().getLocationCity(), "选择城市");

            // A city change reloads from the first page but puts in no placeholder; setData clears
            // the old rows when the response arrives.
            page = NetWorkLink.first_page;
            getData();
        }

        if (event.getMessage().equals("refresh_filter_category_id")) {
            category_id = event.getText();

            // The progress dialog shown here is closed in getData's callbacks, on success or on
            // failure.
            showProgressDialog();
            page = NetWorkLink.first_page;
            getData();
        }
    }
}
