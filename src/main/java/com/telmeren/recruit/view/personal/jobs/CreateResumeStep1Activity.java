/*
 * Collects the first step of a job resume (name, sex, birth year and month, education, years of
 * work, phone and WeChat id), checks it, and passes it to CreateResumeStep2Activity. When launched
 * with a resume bean it works in edit mode: it pre-fills the fields and offers deletion through
 * the title bar's right text. When launched without one it starts empty. Birth date, education and
 * work years are chosen in bottom dialogs built through DialogUtil, and the education options are
 * fetched from the server on each tap. A "refresh_resume_list" message reaching
 * handlerEventMessage closes the screen, and deleteResume posts that message.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.eb.baselibrary.util.PhoneUtil;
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

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @decription 创建简历第一步
 */
public class CreateResumeStep1Activity extends BaseActivity {

    /**
     * Edit mode: the bean travels as a Serializable extra under "bean" and is read back in
     * initData.
     */
    public static void launch(Context context, MyResumeBean.DataBeanX.DataBean bean) {
        context.startActivity(new Intent(context, CreateResumeStep1Activity.class).putExtra("bean", bean));
    }

    /**
     * Create mode: there is no extra, so bean stays null and neither the edit title nor the delete
     * action is set.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CreateResumeStep1Activity.class));
    }

    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvStep3)
    TextView tvStep3;
    @BindView(R.id.center)
    View center;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rbNan)
    RadioButton rbNan;
    @BindView(R.id.rbNv)
    RadioButton rbNv;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvWorkYear)
    TextView tvWorkYear;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etWeChat)
    EditText etWeChat;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Holds "男" or "女" once a radio button is checked. It stays empty until then, and the Next
     * check rejects an empty value.
     */
    String sex = "";
    JobController jobController;
    JobSeekerController jobSeekerController;
    /**
     * Resume being edited, or null when creating. Its id is used for deletion and it is passed on
     * to step 2 as it is.
     */
    MyResumeBean.DataBeanX.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_resume_step1);
        ButterKnife.bind(this);
        AndroidBug.assistActivity(this);
    }

    @Override
    protected void initData() {
        View view_nav_bar = findViewById(R.id.view_nav_bar);
        // When a navigation bar is present, the spacer view is shown with the virtual bar's
        // height; otherwise it is set to GONE and takes no space.
        if (ScreenUtil.getNavigationBarHeight(this) > 0) {
            view_nav_bar.setVisibility(View.VISIBLE);
            int viewHeight = ScreenUtil.getVirtualBarHeigh(this);
            view_nav_bar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));
        } else {
            view_nav_bar.setVisibility(View.GONE);
        }

        bean = (MyResumeBean.DataBeanX.DataBean) getIntent().getSerializableExtra("bean");

        // The two listeners keep the buttons exclusive: checking one unchecks the other and sets
        // sex. An uncheck changes nothing, so sex always holds the last checked choice.
        rbNan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbNv.setChecked(false);
                    sex = "男";
                }
            }
        });
        rbNv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbNan.setChecked(false);
                    sex = "女";
                }
            }
        });

        tvBirthday.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showBirthDailog();
            }
        });

        // Edit mode only: the title and right-hand delete action are switched, then the bean's
        // values are copied in. Setting the selection to the name's length puts the cursor after
        // the last character.
        if (bean != null) {
            setTitleText("修改简历");
            setRightText("删除简历");
            etName.setText(bean.getRealname());
            etName.setSelection(bean.getRealname().length());
            // "男" or "女" pre-checks its button. Otherwise sex stays empty until the user picks
            // one.
            if (bean.getSex().equals("男"))
                rbNan.setChecked(true);
            rbNv.setChecked(bean.getSex().equals("女"));
            XUtil.setText(tvBirthday, bean.getBirthday());
            // Experience is stored as a number. Appending "年" matches the picker's format, so the
            // Next handler can strip it back; for example, 5 shows as "5年" and parses back to 5.
            XUtil.setText(tvWorkYear, bean.getExperience() + "年");
            XUtil.setText(etPhone, bean.getPhone());
            XUtil.setText(etWeChat, bean.getWechat());
            XUtil.setText(tvEducation, bean.getDegree());
        }
        hideLoadingLayout();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The right text is set only in edit mode. The guard keeps a tap from reaching the dialog,
        // whose message needs the bean's name, and deleteResume, which needs its id.
        if (bean == null) return;
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        // Confirm runs deleteResume; cancel and dismiss do nothing, so the resume is left as it
        // is.
        DialogUtil.showTwoBtnDialog(this, true, "提示", getResources().getColor(R.color.color_text),
                "删除" + bean.getRealname() + "个人简历", getResources().getColor(R.color.color_text),
                "取消", getResources().getColor(R.color.color_text),
                "删除", getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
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
        // The progress dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog();
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        jobSeekerController.deleteResume(bean.getId(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissProgressDialog();
                showSuccessToast("删除成功");
                // This activity's handlerEventMessage reacts to this same message by finishing the
                // screen.
                MessageEvent event = new MessageEvent("refresh_resume_list");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void showBirthDailog() {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView numberPickerView = view.findViewById(R.id.picker0);
                NumberPickerView numberPickerView1 = view.findViewById(R.id.picker1);
                // The year list starts 16 years before the current year and runs 60 entries
                // downward. With current year Y, array[0] is Y-16 and array[59] is Y-75, so the
                // youngest age on offer is 16.
                String year = TimeUtil.getCurrentTime("yyyy");
                int firstYear = Integer.valueOf(year) - 16;//16岁
                String[] array = new String[60];
                for (int i = 0; i < array.length; i++) {
                    array[i] = firstYear - i + "";
                }
                DateUtil.setPickData(numberPickerView, array);
                DateUtil.setPickData(numberPickerView1, DateUtil.get12Month());

                // A change of year reloads the same twelve months, so the month choices never
                // depend on the year.
                numberPickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                        DateUtil.setPickData(numberPickerView1, DateUtil.get12Month());
                    }
                });
                numberPickerView1.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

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
                        // Birthday text is the chosen year's content, a dash, then the chosen
                        // month's content. Nothing is written if the dialog is cancelled.
                        String content = numberPickerView.getContentByCurrValue() + "-" + numberPickerView1.getContentByCurrValue();
                        tvBirthday.setText(content);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_yyyy_mm;
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    @OnClick({R.id.tvEducation, R.id.tvWorkYear, R.id.tvNext})
    public void onViewClicked(View view) {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        switch (view.getId()) {
            case R.id.tvEducation:
                getEducation();
                break;
            case R.id.tvWorkYear:
                // 21 choices: the loop stops one short, so indices 0 to 19 hold "1年" to "20年", and
                // the last slot holds "20年以上".
                String[] array = new String[21];
                for (int i = 0; i < array.length - 1; i++) {
                    array[i] = i + 1 + "年";
                }
                array[array.length - 1] = "20年以上";
                showStartTimeDialog(array, tvWorkYear);
                break;
            case R.id.tvNext:
                // The checks run in screen order and stop at the first failure, each with its own
                // toast; only when all of them pass does step 2 open.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showErrorToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    showErrorToast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
                    showErrorToast("请选择出生日期");
                    return;
                }
                if (TextUtils.isEmpty(tvEducation.getText().toString().trim())) {
                    showTipToast("请选择学历");
                    return;
                }
                if (TextUtils.isEmpty(tvWorkYear.getText().toString())) {
                    showErrorToast("请选择参加工作年限");
                    return;
                }
                // The phone number must pass PhoneUtil.isPhone after trimming; being non-empty is
                // not enough.
                if (!PhoneUtil.isPhone(etPhone.getText().toString().trim())) {
                    showErrorToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etWeChat.getText().toString().trim())) {
                    showErrorToast("请输入微信号");
                    return;
                }

                // Work years go to step 2 as an int. "20年以上" becomes 21, one more than the largest
                // exact choice. Any other text loses its "年" and is parsed, so "7年" gives 7, and a
                // pre-filled "21年" also gives 21.
                int workyear = 0;
                if (tvWorkYear.getText().toString().contains("以上")) {
                    workyear = 21;
                } else {
                    workyear = Integer.valueOf(tvWorkYear.getText().toString().replace("年", ""));
                }
                // Step 2 receives trimmed text fields and the bean, so edit mode carries over to
                // the next step.
                CreateResumeStep2Activity.launch(CreateResumeStep1Activity.this,
                        etName.getText().toString().trim(),
                        sex,
                        tvBirthday.getText().toString(),
                        tvEducation.getText().toString().trim(),
                        workyear,
                        etPhone.getText().toString().trim(),
                        etWeChat.getText().toString().trim(),
                        bean);
                break;
        }
    }

    /**
     * Degree names are fetched on every tap, not cached. The picker opens only on success; a
     * failure just shows the message.
     */
    private void getEducation() {
        showProgressDialog();
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getDegree(this, new onCallBack<DegreeListBean>() {
            @Override
            public void onSuccess(DegreeListBean degreeListBean) {
                dismissProgressDialog();
                showEducationDialog(degreeListBean.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void showEducationDialog(List<DegreeListBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView numberPickerView = view.findViewById(R.id.picker0);

                // One picker entry per degree, in the order the server returns them; Done writes
                // the chosen name into tvEducation.
                String[] array = new String[data.size()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = data.get(i).getName();
                }
                DateUtil.setPickData(numberPickerView, array);

                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvEducation.setText(numberPickerView.getContentByCurrValue());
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

    /**
     * Single-column picker shared by choice lists: it fills the picker with array and writes the
     * chosen entry into tv on Done. Cancel leaves tv unchanged.
     */
    private void showStartTimeDialog(String[] array, TextView tv) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView numberPickerView = view.findViewById(R.id.picker0);
                DateUtil.setPickData(numberPickerView, array);
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv.setText(numberPickerView.getContentByCurrValue());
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

    /**
     * Any "refresh_resume_list" message closes this step, including the one deleteResume posts
     * after a successful delete.
     */
    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        if (event.getMessage().equals("refresh_resume_list")) {
            this.finish();
        }
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "创建简历";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
