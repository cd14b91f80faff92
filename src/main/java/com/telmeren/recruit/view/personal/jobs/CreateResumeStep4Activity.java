/*
 * Collects the last step of a resume (a position name, a position level and a self-introduction)
 * and submits the whole resume through JobSeekerController, together with the earlier steps'
 * values carried in Intent extras. launch packs those values into the Intent, and initData unpacks
 * them. When an existing resume bean was passed, initData switches the screen to edit mode and
 * pre-fills the fields. Tapping the level view fetches the level list through JobController and
 * shows it in a one-column picker, whose Done button sets both the shown name and position_id.
 * Tapping done checks the three inputs before submit, and both a successful save and a deletion
 * post a "refresh_resume_list" event and close the screen.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.MyResumeBean;
import com.telmeren.recruit.bean.PositionListBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.DateUtil;
import com.telmeren.recruit.util.XUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateResumeStep4Activity extends BaseActivity {

    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvStep3)
    TextView tvStep3;
    @BindView(R.id.etPosition)
    EditText etPosition;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    JobController jobController;
    JobSeekerController jobSeekerController;

    /**
     * Starts the screen with each earlier step's value stored as an extra under the same key that
     * initData reads back. A non-null data bean puts the screen in edit mode, and null creates a
     * new resume. The bean goes through putExtra's Serializable overload, matching the
     * getSerializableExtra call in initData.
     */
    public static void launch(Context mContext, String realname, String sex, String birthday, int experience, String phone, String wechat,String category_ids,int job_type,String salary,String province,String city,String degree,MyResumeBean.DataBeanX.DataBean data) {
        mContext.startActivity(new Intent(mContext, CreateResumeStep4Activity.class)
                .putExtra("realname", realname)
                .putExtra("sex", sex)
                .putExtra("birthday", birthday)
                .putExtra("experience", experience)
                .putExtra("phone", phone)
                .putExtra("wechat", wechat)
                .putExtra("category_ids", category_ids)
                .putExtra("job_type", job_type)
                .putExtra("salary", salary)
                .putExtra("province", province)
                .putExtra("city", city)
                .putExtra("degree", degree)
                .putExtra("bean", data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the generated binding looks up
        // the annotated views in it and fails if a required one is absent.
        setContentView(R.layout.activity_create_resume_step4);
        ButterKnife.bind(this);
        AndroidBug.assistActivity(this);
    }

    /**
     * Resume values from the earlier steps, copied from the Intent in initData and passed
     * unchanged to addResume in submit.
     */
    String realname;
    String sex;
    String birthday;
    String phone;
    String wechat;
    String category_ids;
    String salary;
    String province;
    String city;
    String school;
    String degree;
    String major;
    String entrance_date;
    String graduation_date;
    int experience;
    int job_type;
    /**
     * The resume being edited, or null when a new one is being created; the edit title, delete
     * action and pre-filled fields all depend on it.
     */
    MyResumeBean.DataBeanX.DataBean bean;

    @Override
    protected void initData() {
        // The spacer is shown at the virtual bar's height only when the device reports a
        // navigation bar, so the content ends above the bar; otherwise it is GONE and takes no
        // space.
        View viewById = findViewById(R.id.view_nav_bar);
        if (ScreenUtil.getNavigationBarHeight(this) > 0) {
            viewById.setVisibility(View.VISIBLE);
            int height = ScreenUtil.getVirtualBarHeigh(this);
            viewById.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            viewById.setVisibility(View.GONE);
        }
        // A missing extra leaves its string field null, and the two ints fall back to 0, the
        // default given to getIntExtra.
        bean= (MyResumeBean.DataBeanX.DataBean) getIntent().getSerializableExtra("bean");
        realname = getIntent().getStringExtra("realname");
        sex = getIntent().getStringExtra("sex");
        birthday = getIntent().getStringExtra("birthday");
        phone = getIntent().getStringExtra("phone");
        wechat = getIntent().getStringExtra("wechat");
        category_ids = getIntent().getStringExtra("category_ids");
        salary = getIntent().getStringExtra("salary");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        school = getIntent().getStringExtra("school");
        degree = getIntent().getStringExtra("degree");
        major= getIntent().getStringExtra("major");
        entrance_date = getIntent().getStringExtra("entrance_date");
        graduation_date = getIntent().getStringExtra("graduation_date");
        experience = getIntent().getIntExtra("experience", 0);
        job_type = getIntent().getIntExtra("job_type", 0);
        // Each tap on the level view starts a new network fetch of the level list; the list is not
        // kept between taps.
        tvLevel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getLevel();
            }
        });
        // Edit mode retitles the screen, adds the delete action that onRightClick handles, and
        // pre-fills the inputs from the bean. position_id is copied as well, so saving without
        // reopening the picker keeps the level already stored.
        if (bean!=null){
            setTitleText("修改简历");
            setRightText("删除简历");
            etPosition.setText(bean.getPosition_name());
            position_id=bean.getPosition_id();
            XUtil.setText(tvLevel,bean.getPriceDup().getName());
            etContent.setText(bean.getJob_content());
        }
        // initData makes no network call, so the loading layout is hidden as soon as the fields
        // are filled.
        hideLoadingLayout();
    }

    @Override
    protected void refreshNet() {

    }

    /**
     * Title for a new resume; initData replaces it through the String overload when a bean is
     * being edited.
     */
    @Override
    protected String setTitleText() {
        return "创建简历";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
    /**
     * The right action is added only in edit mode, but the null check still guards
     * showDeleteDialog, which reads the bean's name and id.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (bean==null) {
            return;
        }
        showDeleteDialog();
    }

    /**
     * Asks for confirmation and names the resume owner from the bean. Only the confirm button
     * calls deleteResume; cancel and dismiss do nothing.
     */
    private void showDeleteDialog() {
        DialogUtil.showTwoBtnDialog(this, true, "提示"
                , getResources().getColor(R.color.color_text), "删除"+bean.getRealname()+"个人简历"
                , getResources().getColor(R.color.color_text), "取消"
                , getResources().getColor(R.color.color_text), "删除"
                , getResources().getColor(R.color.color_text),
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

    /**
     * 删除简历
     */
    private void deleteResume() {
        // The controller is created on first use and then shared with submit. The progress dialog
        // is closed in both callbacks. On failure the server message is shown and the screen stays
        // open.
        showProgressDialog();
        if (jobSeekerController==null){
            jobSeekerController=new JobSeekerController();
        }
        jobSeekerController.deleteResume(bean.getId(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean obj) {
                dismissProgressDialog();
                showSuccessToast("删除成功");
                // Other screens listening for "refresh_resume_list" reload their list after the
                // deletion, and this screen of the deleted resume closes.
                MessageEvent messageEvent=new MessageEvent("refresh_resume_list");
                EventBus.getDefault().post(messageEvent);
                finish();

            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * The progress dialog covers the fetch and is closed in both callbacks. On success the
     * returned list goes straight to showPositionDialog; on failure the error message is shown and
     * no picker opens.
     */
    private void getLevel() {
        showProgressDialog();
        if (jobController==null){
            jobController=new JobController();
        }
        jobController.getLevel(this, new onCallBack<PositionListBean>() {
            @Override
            public void onSuccess(PositionListBean obj) {
                dismissProgressDialog();
                showPositionDialog(obj.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });

    }

    /**
     * Id of the chosen level, sent with the resume. It is set from the bean in edit mode or from
     * the picker's Done button, and stays 0 until one of those runs.
     */
    int position_id;

    /**
     * Checks the trimmed position, level and introduction in that order and stops at the first
     * empty one with its own tip. Only when all three hold text does it go on to save. Example: a
     * position made only of spaces trims to empty, so the position tip appears even if the other
     * two are filled. The level check reads tvLevel's text, not position_id.
     */
    @OnClick({R.id.tvDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDone:
                if (TextUtils.isEmpty(etPosition.getText().toString().trim())) {
                    showTipToast("请输入职位");
                    return;
                }
                if (TextUtils.isEmpty(tvLevel.getText().toString().trim())) {
                    showTipToast("请选择职位等级");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showTipToast("请输入自我介绍");
                    return;
                }
                showResumeNameDialog();
                break;
        }
    }

    int is_shield=1;
    /**
     * 命名简历
     */
    private void showResumeNameDialog() {
        submit(realname + "个人简历");
    }
    /**
     * 提交
     */
    private void submit(String name) {
        showProgressDialog();
        if (jobSeekerController==null){
            jobSeekerController=new JobSeekerController();
        }
        // bean is passed too, so the controller receives the resume being edited, or null for a
        // new one. The position is trimmed, but the introduction is sent exactly as typed. On
        // failure the screen stays open with its input.
        jobSeekerController.addResume(name, realname, sex, birthday, experience, phone, wechat, category_ids, job_type, salary, province, city, degree, school, major, entrance_date, graduation_date,etPosition.getText().toString().trim(), position_id,etContent.getText().toString(),bean,this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean obj) {
                dismissProgressDialog();
                EventBus.getDefault().post(new MessageEvent("refresh_resume_list"));
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Opens a year/month/day picker with 30 years counting down from the current year, 12 months
     * and 31 days. Example: for current year Y the year column runs from Y down to Y-29.
     */
    private void showEndDialog() {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View mView) {
                NumberPickerView picker0 = mView.findViewById(R.id.picker0);
                NumberPickerView picker1 = mView.findViewById(R.id.picker1);
                NumberPickerView picker2 = mView.findViewById(R.id.picker2);
                int currentYear = Integer.valueOf(TimeUtil.getCurrentTime("yyyy"));
                String[] year = new String[30];
                for (int i = 0; i < year.length; i++) {
                    year[i] = currentYear - i + "";
                }
                DateUtil.setPickData(picker0, year);
                DateUtil.setPickData(picker1, DateUtil.get12Month());
                DateUtil.setPickData(picker2, DateUtil.get31Day());
                picker0.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    // Changing the year resets the month and day columns to their full 12- and
                    // 31-entry lists.
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                        DateUtil.setPickData(picker1, DateUtil.get12Month());
                        DateUtil.setPickData(picker2, DateUtil.get31Day());
                    }
                });
                picker1.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                        // newVal is treated as a zero-based index, so adding 1 gives the month
                        // number. Example: index 1 is month 2, which falls to the else branch and
                        // reads the selected year; a year divisible by 4 gets 29 days, any other
                        // gets 28.
                        int month = newVal + 1;
                        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                            DateUtil.setPickData(picker2, DateUtil.get31Day());
                        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                            DateUtil.setPickData(picker2, DateUtil.get30Day());
                        } else {
                            int year = Integer.valueOf(picker0.getContentByCurrValue());
                            if (year % 4 == 0) {
                                DateUtil.setPickData(picker2, DateUtil.get29Day());
                            } else {
                                DateUtil.setPickData(picker2, DateUtil.get28Day());
                            }
                        }
                    }
                });
                mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                mView.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_yyyy_mm_dd;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Same three columns and day-count rules as showEndDialog, built in a separate dialog
     * instance.
     */
    private void showStartTimeDialog() {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View mView) {
                NumberPickerView picker0 = mView.findViewById(R.id.picker0);
                NumberPickerView picker1 = mView.findViewById(R.id.picker1);
                NumberPickerView picker2 = mView.findViewById(R.id.picker2);
                int currentYear = Integer.valueOf(TimeUtil.getCurrentTime("yyyy"));
                String[] year = new String[30];
                for (int i = 0; i < year.length; i++) {
                    year[i] = currentYear - i + "";
                }
                DateUtil.setPickData(picker0, year);
                DateUtil.setPickData(picker1, DateUtil.get12Month());
                DateUtil.setPickData(picker2, DateUtil.get31Day());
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
                        // As in showEndDialog, index plus one gives the month: months 4, 6, 9 and
                        // 11 get 30 days, month 2 gets 29 or 28 by the year's divisibility by 4,
                        // and the rest get 31.
                        int month = newVal + 1;
                        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                            DateUtil.setPickData(picker2, DateUtil.get31Day());
                        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                            DateUtil.setPickData(picker2, DateUtil.get30Day());
                        } else {
                            int year = Integer.valueOf(picker0.getContentByCurrValue());
                            if (year % 4 == 0) {
                                DateUtil.setPickData(picker2, DateUtil.get29Day());
                            } else {
                                DateUtil.setPickData(picker2, DateUtil.get28Day());
                            }
                        }
                    }
                });
                mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                mView.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_yyyy_mm_dd;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Fills one picker column with the level names in list order, so the picker's value can be
     * used as an index into data.
     */
    private void showPositionDialog(List<PositionListBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View mView) {
                NumberPickerView picker0 = mView.findViewById(R.id.picker0);
                String[] levels = new String[data.size()];
                for (int i = 0; i < levels.length; i++) {
                    levels[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, levels);
                mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Done sets the shown name on tvLevel and, through the same picker value, the
                // matching id in position_id, so the text and the id always name the same entry of
                // data.
                mView.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvLevel.setText(picker0.getContentByCurrValue());
                        position_id = data.get(picker0.getValue()).getId();
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_number_pickerview_one;
            }

            @Override
            public void onDismiss() {

            }
        });
    }
}
