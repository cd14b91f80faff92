/*
 * Collects the education part of a resume (school, degree, major, entrance and graduation dates)
 * as the third step of resume creation, or prefills it from an existing resume passed in the
 * intent. Extras from the earlier steps arrive through launch or the previous step, and Next
 * copies the whole incoming intent and adds this step's values before starting Step 4. Degree
 * names are fetched from the server on each tap and shown in a one-column picker. Dates come from
 * a year, month and day picker whose day list follows the chosen month. In edit mode the right
 * title action deletes the resume and posts an event that finishes this screen.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AndroidBug;
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.DegreeListBean;
import com.telmeren.recruit.bean.MyResumeBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.DateUtil;
import com.telmeren.recruit.util.XUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建简历-新建教育经历
 */
public class CreateResumeStep3Activity extends BaseActivity {
    /**
     * Assigned by CreateResumeStep3Activity_ViewBinding when onCreate calls ButterKnife.bind, so
     * none of these views can be used before that call.
     */
    @BindView(R.id.etSchool)
    EditText etSchool;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvStartSchool)
    TextView tvStartSchool;
    @BindView(R.id.tvEndSchool)
    TextView tvEndSchool;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvStep3)
    TextView tvStep3;
    @BindView(R.id.tvStep4)
    TextView tvStep4;
    @BindView(R.id.etMajor)
    EditText etMajor;

    /**
     * Both controllers are created on first use, in getEducation and deleteResume, and are then
     * reused for later requests.
     */
    JobController jobController;
    JobSeekerController jobSeekerController;
    /**
     * Filled from the intent extras in initData; Next forwards the extras by copying the intent,
     * not by reading these fields.
     */
    String realname, sex, birthday, start_job_year, phone, wechat, category_ids, salary, province, city;
    int experience;
    int job_type;
    /**
     * Non-null only when an existing resume is being edited; it selects the edit title, prefills
     * the form and enables the delete action.
     */
    MyResumeBean.DataBeanX.DataBean bean;

    /**
     * Puts each value under the key that initData reads back; bean travels as a Serializable extra
     * because initData reads it with getSerializableExtra.
     */
    public static void launch(Context activity, String realname, String sex, String birthday, String start_job_year, int experience, String phone, String wechat, String category_ids, int job_type, String salary,String province,String city,MyResumeBean.DataBeanX.DataBean bean) {
        activity.startActivity(new Intent(activity, CreateResumeStep3Activity.class)
                .putExtra("realname", realname)
                .putExtra("sex", sex)
                .putExtra("birthday", birthday)
                .putExtra("start_job_year", start_job_year)
                .putExtra("experience", experience)
                .putExtra("phone", phone)
                .putExtra("wechat", wechat)
                .putExtra("category_ids", category_ids)
                .putExtra("job_type", job_type)
                .putExtra("salary", salary)
                .putExtra("province", province)
                .putExtra("city", city)
                .putExtra("bean", bean)
        );
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        // Default title; initData replaces it in edit mode.
        return "创建简历";
    }

    @Override
    public boolean titleBarIsGone() {
        // Keeps the title bar visible so that the title and the right-hand delete text can be
        // shown.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every
        // annotated view in the window and fails if one is missing.
        setContentView(R.layout.activity_create_resume_step3);
        ButterKnife.bind(this);
        AndroidBug.assistActivity(this);
    }

    @Override
    protected void initData() {
        // A spacer view is given the height of the on-screen navigation bar so the form's bottom
        // is not covered by it; with no navigation bar it is hidden.
        View v_nav_bar = findViewById(R.id.view_nav_bar);
        if (ScreenUtil.getNavigationBarHeight(this) > 0) {
            v_nav_bar.setVisibility(View.VISIBLE);
            int navigationBarHeigh = ScreenUtil.getVirtualBarHeigh(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navigationBarHeigh);
            v_nav_bar.setLayoutParams(params);
        } else {
            v_nav_bar.setVisibility(View.GONE);
        }
        // Returns null when the activity was started without a bean, which leaves the screen in
        // create mode.
        bean = (MyResumeBean.DataBeanX.DataBean) getIntent().getSerializableExtra("bean");
        realname = getIntent().getStringExtra("realname");
        sex = getIntent().getStringExtra("sex");
        birthday = getIntent().getStringExtra("birthday");
        start_job_year = getIntent().getStringExtra("start_job_year");
        phone = getIntent().getStringExtra("phone");
        wechat = getIntent().getStringExtra("wechat");
        category_ids = getIntent().getStringExtra("category_ids");
        salary = getIntent().getStringExtra("salary");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        // Integer extras fall back to 0 when the key is absent.
        experience = getIntent().getIntExtra("experience", 0);
        job_type = getIntent().getIntExtra("job_type", 0);
        // Edit mode: the title changes, a right-hand delete action appears and the fields are
        // filled from the saved education entry.
        if (bean != null) {
            setTitleText("修改简历");
            setRightText("删除简历");
            //教育经历
            etSchool.setText(bean.getSchool());
            // Puts the cursor after the prefilled school name rather than at its start.
            etSchool.setSelection(bean.getSchool().length());
            XUtil.setText(tvEducation, bean.getDegree());
            etMajor.setText(bean.getMajor());
            XUtil.setText(tvEducation, bean.getDegree());
            XUtil.setText(tvStartSchool, bean.getEntrance_date());
            XUtil.setText(tvEndSchool, bean.getGraduation_date());
        }
        // Called in both modes, so the loading layout is hidden after the prefill, or at once when
        // there is nothing to load.
        hideLoadingLayout();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The delete action only has a resume to delete in edit mode, so in create mode the click
        // does nothing here.
        if (bean == null) {
            return;
        }
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        // Only the confirm button acts; cancelling or dismissing leaves the resume untouched.
        DialogUtil.showTwoBtnDialog(this,
                true,
                "提示",
                getResources().getColor(R.color.color_text),
                "删除" + bean.getRealname() + "个人简历",
                getResources().getColor(R.color.color_text),
                "取消",
                getResources().getColor(R.color.color_text),
                "删除",
                getResources().getColor(R.color.color_text),
                new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        deleteResume();
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    private void deleteResume() {
        showProgressDialog();
        // The progress dialog is shown before the request and dismissed in both callbacks, so a
        // failed delete does not leave it on screen.
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        // On success the refresh_resume_list event is posted; this activity's own
        // handlerEventMessage reacts to it by finishing, so the screen closes after a delete if it
        // receives the event.
        jobSeekerController.deleteResume(bean.getId(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissProgressDialog();
                showSuccessToast("删除成功");
                MessageEvent messageEvent = new MessageEvent("refresh_resume_list");
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    @OnClick({R.id.tvEducation, R.id.tvStartSchool, R.id.tvEndSchool, R.id.tvNext})
    public void onViewClicked(View view) {
        // Handles the four views bound by the ViewBinding; the school and major edit texts have no
        // click handling.
        switch (view.getId()) {
            case R.id.tvEducation:
                getEducation();
                break;
            case R.id.tvStartSchool:
                showStartSchoolDialog();
                break;
            case R.id.tvEndSchool:
                // The end-date dialog compares its choice with the entrance date, so that date
                // must be chosen first.
                if (TextUtils.isEmpty(tvStartSchool.getText().toString())) {
                    showTipToast("请选择入学时间");
                    return;
                }
                showEndSchoolDialog();
                break;
            case R.id.tvNext:
                // The checks stop at the first empty field (or a graduation not after entrance),
                // so their order decides which single prompt the user sees. Text fields are
                // trimmed, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(etSchool.getText().toString().trim())) {
                    showTipToast("请输入学校名称");
                    return;
                }
                if (TextUtils.isEmpty(tvEducation.getText().toString().trim())) {
                    showTipToast("请选择学历");
                    return;
                }
                if (TextUtils.isEmpty(etMajor.getText().toString().trim())) {
                    showTipToast("请输入专业");
                    return;
                }
                if (TextUtils.isEmpty(tvStartSchool.getText().toString().trim())) {
                    showTipToast("请选择入学时间");
                    return;
                }
                if (TextUtils.isEmpty(tvEndSchool.getText().toString().trim())) {
                    showTipToast("请选择毕业时间");
                    return;
                }
                // Both dates are parsed as yyyy-MM-dd and the graduation date must be strictly
                // later; for example, the same day for both gives equal timestamps and is
                // rejected. This check also covers an entrance date changed after the graduation
                // date was set.
                if (TimeUtil.dateToTimestamp(tvEndSchool.getText().toString(), "yyyy-MM-dd") <= TimeUtil.dateToTimestamp(tvStartSchool.getText().toString(), "yyyy-MM-dd")) {
                    showErrorToast("毕业时间不能早于入学时间");
                    return;
                }
                // The earlier steps' extras go on under the keys Step 4 reads, with this step's.
                startActivity(new Intent(getIntent()).setClass(this, CreateResumeStep4Activity.class)
                        .putExtra("school", etSchool.getText().toString().trim()).putExtra("degree", tvEducation.getText().toString().trim())
                        .putExtra("major", etMajor.getText().toString().trim()).putExtra("entrance_date", tvStartSchool.getText().toString())
                        .putExtra("graduation_date", tvEndSchool.getText().toString()));
                break;
        }
    }


    /**
     * 选择毕业时间日期控件
     */
    private void showEndSchoolDialog() {
        // Bottom sheet with three pickers for year, month and day; Done keeps the dialog open
        // until a valid graduation date is chosen.
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {

            @Override
            public int getLayoutId() {
                return R.layout.dialog_yyyy_mm_dd;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                NumberPickerView picker1 = view.findViewById(R.id.picker1);
                NumberPickerView picker2 = view.findViewById(R.id.picker2);
                // Lists thirty years, newest first: if the current year is Y, the entries run from
                // Y down to Y-29, so older years cannot be picked.
                int currentYear = Integer.valueOf(TimeUtil.getCurrentTime("yyyy"));
                String[] years = new String[30];
                for (int i = 0; i < years.length; i++)
                    years[i] = (currentYear - i) + "";
                DateUtil.setPickData(picker0, years);
                DateUtil.setPickData(picker1, DateUtil.get12Month());
                DateUtil.setPickData(picker2, DateUtil.get31Day());
                // Changing the year resets the month and day lists to 12 months and 31 days,
                // whatever month was chosen before.
                picker0.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                        DateUtil.setPickData(picker1, DateUtil.get12Month());
                        DateUtil.setPickData(picker2, DateUtil.get31Day());
                    }
                });
                picker1.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                        //拿到当前列的下标
                        switch (newVal + 1) {
                            case 1:
                            case 3:
                            case 5:
                            case 7:
                            case 8:
                            case 10:
                            case 12:
                                DateUtil.setPickData(picker2, DateUtil.get31Day());
                                break;
                            case 4:
                            case 6:
                            case 9:
                            case 11:
                                DateUtil.setPickData(picker2, DateUtil.get30Day());
                                break;
                            default:
                                // February gets 29 days when the selected year is divisible by 4
                                // and 28 otherwise; the year is read from picker0's current
                                // content.
                                if (Integer.valueOf(picker0.getContentByCurrValue()) % 4 == 0) {
                                    DateUtil.setPickData(picker2, DateUtil.get29Day());
                                } else {
                                    DateUtil.setPickData(picker2, DateUtil.get28Day());
                                }
                                break;
                        }
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entrance date from the text view and the chosen date are both parsed
                        // as yyyy-MM-dd; a chosen date on or before the entrance date shows an
                        // error and leaves the dialog open.
                        long time1 = TimeUtil.dateToTimestamp(tvStartSchool.getText().toString(), "yyyy-MM-dd");
                        long time2 = TimeUtil.dateToTimestamp(picker0.getContentByCurrValue() + "-" + picker1.getContentByCurrValue() + "-" + picker2.getContentByCurrValue(), "yyyy-MM-dd");
                        if (time2 <= time1) {
                            showErrorToast("毕业时间不能早于入学时间");
                        } else {
                            // Written in the same year-month-day form that Next and this dialog
                            // parse back as yyyy-MM-dd.
                            tvEndSchool.setText(picker0.getContentByCurrValue() + "-" + picker1.getContentByCurrValue() + "-" + picker2.getContentByCurrValue());
                            dialog.dismiss();
                        }
                    }
                });

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 选择入学时间日期控件
     */
    private void showStartSchoolDialog() {
        // Uses the same layout, year range and month and day rules as the graduation dialog, but
        // Done accepts any date without a check.
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {

            @Override
            public int getLayoutId() {
                return R.layout.dialog_yyyy_mm_dd;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                NumberPickerView picker1 = view.findViewById(R.id.picker1);
                NumberPickerView picker2 = view.findViewById(R.id.picker2);
                // Thirty years, counted back from the current year.
                int currentYear = Integer.valueOf(TimeUtil.getCurrentTime("yyyy"));
                String[] years = new String[30];
                for (int i = 0; i < years.length; i++)
                    years[i] = (currentYear - i) + "";
                DateUtil.setPickData(picker0, years);
                DateUtil.setPickData(picker1, DateUtil.get12Month());
                DateUtil.setPickData(picker2, DateUtil.get31Day());
                // A year change resets months to 12 and days to 31.
                picker0.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                        DateUtil.setPickData(picker1, DateUtil.get12Month());
                        DateUtil.setPickData(picker2, DateUtil.get31Day());
                    }
                });

                // Same month-to-day-count rule as the graduation dialog: index plus 1 gives the
                // month number, and February depends on whether the year is divisible by 4.
                picker1.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                        //拿到当前列的下标
                        switch (newVal + 1) {
                            case 1:
                            case 3:
                            case 5:
                            case 7:
                            case 8:
                            case 10:
                            case 12:
                                DateUtil.setPickData(picker2, DateUtil.get31Day());
                                break;
                            case 4:
                            case 6:
                            case 9:
                            case 11:
                                DateUtil.setPickData(picker2, DateUtil.get30Day());
                                break;
                            default:
                                if (Integer.valueOf(picker0.getContentByCurrValue()) % 4 == 0) {
                                    DateUtil.setPickData(picker2, DateUtil.get29Day());
                                } else {
                                    DateUtil.setPickData(picker2, DateUtil.get28Day());
                                }
                                break;
                        }
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Written in the same year-month-day form that the end-date dialog parses
                        // with yyyy-MM-dd. It is compared with an end date already set only when
                        // Next is tapped.
                        tvStartSchool.setText(picker0.getContentByCurrValue() + "-" + picker1.getContentByCurrValue() + "-" + picker2.getContentByCurrValue());
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 获取学历
     */
    private void getEducation() {
        // The degree list is requested from the server on every tap and is not cached; the picker
        // opens only after the request succeeds.
        showProgressDialog();
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getDegree(this, new onCallBack<DegreeListBean>() {
            @Override
            public void onSuccess(DegreeListBean degreeListBean) {
                dismissProgressDialog();
                // The list returned by the server is passed as it is to the picker dialog.
                showEducationDialog(degreeListBean.getData());
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * 选择学历
     */
    private void showEducationDialog(List<DegreeListBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {

            @Override
            public int getLayoutId() {
                return R.layout.dialog_number_pickerview_one;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                // One picker entry per degree, in the order the server returned them; only the
                // names are kept.
                String[] edu = new String[data.size()];
                for (int i = 0; i < edu.length; i++)
                    edu[i] = data.get(i).getName();
                DateUtil.setPickData(picker0, edu);
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the displayed name is stored, and Next sends that text on to Step 4
                        // as degree.
                        tvEducation.setText(picker0.getContentByCurrValue());
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 接收消息
     */
    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        // Any refresh_resume_list event closes this screen, whether it was posted by deleteResume
        // here or by another sender.
        switch (event.getMessage()) {
            case "refresh_resume_list":
                finish();
                break;
        }
    }
}
