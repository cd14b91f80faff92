/*
 * Reads the step-one values and an optional resume bean from its intent, then collects the job
 * category, work type, salary and city into fields. The job category comes back from
 * JobDirectionActivity under request code 1. Work type and city are chosen in bottom dialogs, and
 * the city dialog uses region data parsed from areas.json. Pressing next checks these fields in
 * order before the values are forwarded. Deleting posts "refresh_resume_list" over EventBus, and
 * handlerEventMessage finishes this screen when that message arrives.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AndroidBug;
import com.eb.baselibrary.util.FileUtil;
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.google.gson.Gson;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.MyResumeBean;
import com.telmeren.recruit.bean.RegionsJsonBean;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.DateUtil;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.index.job.JobDirectionActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Second resume step. It collects the expected job category, work type, salary and city, then
 * launches CreateResumeStep3Activity with the step-one values carried along. A non-null bean
 * switches the screen to editing that resume and enables deletion.
 */
public class CreateResumeStep2Activity extends BaseActivity {

    @BindView(R.id.tvJobType)
    TextView tvJobType;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvWorkType)
    TextView tvWorkType;
    @BindView(R.id.etSalary)
    EditText etSalary;
    @BindView(R.id.tvCity)
    TextView tvCity;
    /**
     * These step-one values are only stored so they can be passed on to step 3; degree is read but
     * not forwarded.
     */
    String realname;
    String sex;
    String birthday;
    String phone;
    String degree;
    String wechat;
    /**
     * Created lazily on the first delete.
     */
    JobSeekerController jobSeekerController;
    /**
     * Defaults to 0 when the intent has no experience extra.
     */
    int experience;

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra; passing
     * null opens the screen for a new resume.
     */
    public static void launch(Context context, String realname, String sex, String birthday, String degree,
                              int experience, String phone, String wechat, MyResumeBean.DataBeanX.DataBean bean) {
        context.startActivity(new Intent(context, CreateResumeStep2Activity.class)
                .putExtra("realname", realname).putExtra("sex", sex).putExtra("birthday", birthday)
                .putExtra("experience", experience).putExtra("phone", phone).putExtra("degree", degree).putExtra("wechat", wechat)
                .putExtra("bean", bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_resume_step2);
        ButterKnife.bind(this);
        AndroidBug.assistActivity(this);
    }

    @Override
    protected void initData() {
        View view = findViewById(R.id.view_nav_bar);
        // A spacer is sized to the virtual bar height when a navigation bar exists, and it is
        // removed from layout otherwise.
        if (ScreenUtil.getNavigationBarHeight(this) > 0) {
            view.setVisibility(View.VISIBLE);
            int height = ScreenUtil.getVirtualBarHeigh(this);

            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            view.setVisibility(View.GONE);
        }
        // The bean is read before the other extras because the edit branch below depends on it.
        bean = (MyResumeBean.DataBeanX.DataBean) getIntent().getSerializableExtra("bean");
        realname = getIntent().getStringExtra("realname");
        sex = getIntent().getStringExtra("sex");
        birthday = getIntent().getStringExtra("birthday");
        phone = getIntent().getStringExtra("phone");
        degree = getIntent().getStringExtra("degree");
        wechat = getIntent().getStringExtra("wechat");
        experience = getIntent().getIntExtra("experience", 0);
        // Region data must be loaded before the city dialog opens, because initAreaDialog reads
        // regionsJsonBean without loading it.
        getCityData();
        if (bean != null) {
            setTitleText("修改简历");
            setRightText("删除简历");
            XUtil.setText(tvJobType, bean.getCategory_name());
            // category_ids and job_type are copied from the bean so that next passes validation
            // without picking them again.
            category_ids = bean.getCategory_ids();
            job_type = bean.getJob_type();
            // Job type 1 shows full-time and any other value shows hourly, which matches the
            // picker, where index 0 stores 1 and index 1 stores 2.
            if (job_type == 1) {
                XUtil.setText(tvWorkType, "全职");
            } else {
                XUtil.setText(tvWorkType, "小时工");
            }
            etSalary.setText(bean.getSalary());
            etSalary.setSelection(bean.getSalary().length());
            // Province and city are joined with no separator, the same format the picker's Done
            // button writes.
            XUtil.setText(tvCity, bean.getProvince() + bean.getCity());
            province = bean.getProvince();
            city = bean.getCity();
        }
        hideLoadingLayout();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The right button acts only in edit mode; a new resume has no id to delete.
        if (bean == null) {
            return;
        }
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        // Only confirm does anything: it starts deleteResume. Cancel and dismiss are no-ops.
        DialogUtil.showTwoBtnDialog(this, true, "提示",
                getResources().getColor(R.color.color_text),
                "删除" + bean.getRealname() + "个人简历", getResources().getColor(R.color.color_text),
                "取消", getResources().getColor(R.color.color_text), "删除", getResources().getColor(R.color.color_text),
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
        // The progress dialog is dismissed in both callbacks, so it closes on success and on
        // failure.
        showProgressDialog();
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        jobSeekerController.deleteResume(bean.getId(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissProgressDialog();
                showSuccessToast("删除成功");
                // Success does not call finish directly; the posted message reaches
                // handlerEventMessage, which finishes the screen.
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

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "创建简历";
    }

    /**
     * 0 means not chosen yet, 1 means full-time and 2 means hourly. category_ids is null until it
     * is picked or loaded, and names is only displayed.
     */
    int job_type;
    String category_ids;
    String names;

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @OnClick({R.id.tvJobType, R.id.tvNext, R.id.tvWorkType, R.id.tvCity})
    public void onViewClicked(View view) {
        // The checks run as category, job type, salary, city; the first one that fails shows its
        // toast and stops the step.
        switch (view.getId()) {
            case R.id.tvNext:
                if (TextUtils.isEmpty(category_ids)) {
                    showErrorToast("请选择期望职位");
                    return;
                }
                if (job_type == 0) {
                    showErrorToast("请选择工作性质");
                    return;
                }
                if (TextUtils.isEmpty(etSalary.getText().toString().trim())) {
                    showErrorToast("请输入期望薪资");
                    return;
                }
                // The city check reads the label text, not province or city, but both places are
                // always set together by the Done button and by edit mode.
                if (TextUtils.isEmpty(tvCity.getText().toString().trim())) {
                    showErrorToast("请选择期望城市");
                    return;
                }
                // bean is passed on unchanged and is null for a new resume. The education step
                // picks the degree again, so Step 1's degree is not carried on.
                CreateResumeStep3Activity.launch(this, realname, sex, birthday, null, experience, phone, wechat, category_ids,
                        job_type, etSalary.getText().toString().trim(), province, city, bean);
                break;
            case R.id.tvJobType:
                // Request code 1 is the one matched in onActivityResult.
                Intent intent = new Intent(this, JobDirectionActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tvWorkType:
                showJobTypeDialog();
                break;
            case R.id.tvCity:
                showSetCityDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent is accepted. If category_ids is
        // missing it becomes null, and next then rejects it.
        if (requestCode == 1 && data != null) {
            category_ids = data.getStringExtra("category_ids");
            names = data.getStringExtra("names");
            XUtil.setText(tvJobType, names);
        }
    }

    private void showSetCityDialog() {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                initAreaDialog(dialog, view);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_area;
            }

            @Override
            public void onDismiss() {

            }

        });
    }

    String province;
    String city;
    RegionsJsonBean regionsJsonBean;

    /**
     * picker0 lists provinces and picker1 lists the cities of the selected province. picker1
     * starts with the first province's cities, so the region list must not be empty.
     */
    private void initAreaDialog(Dialog dialog, View view) {
        NumberPickerView picker0 = view.findViewById(R.id.picker0);
        NumberPickerView picker1 = view.findViewById(R.id.picker1);
        int show1Size = regionsJsonBean.getList().size();
        String[] show1Array = new String[show1Size];
        for (int i = 0; i < show1Size; i++) {
            show1Array[i] = regionsJsonBean.getList().get(i).getName();
        }

        DateUtil.setPickData(picker0, show1Array);
        int show2Size = regionsJsonBean.getList().get(0).getCities().size();
        String[] show2Array = new String[show2Size];
        for (int i = 0; i < show2Size; i++) {
            show2Array[i] = regionsJsonBean.getList().get(0).getCities().get(i).getName();
        }
        DateUtil.setPickData(picker1, show2Array);
        picker0.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Log.e("devtag-11-23", "------------------onValueChange--picker0--" + newVal);
                // picker1 is rebuilt from picker0's current value; for example, scrolling to the
                // province at index 2 fills picker1 with that province's cities.
                int show2Size = regionsJsonBean.getList().get(picker0.getValue()).getCities().size();
                String[] show2Array = new String[show2Size];
                for (int i = 0; i < show2Size; i++) {
                    show2Array[i] = regionsJsonBean.getList().get(picker0.getValue()).getCities().get(i).getName();
                }
                DateUtil.setPickData(picker1, show2Array);
            }
        });
        picker1.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Log.e("devtag-11-23", "------------------onValueChange--picker0--" + newVal);
                int show2Size = regionsJsonBean.getList().get(picker0.getValue()).getCities().get(newVal).getAreas().size();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label and the province and city fields all come from the pickers' current
                // contents, so they stay consistent with each other.
                tvCity.setText(picker0.getContentByCurrValue() + picker1.getContentByCurrValue());
                province = picker0.getContentByCurrValue();
                city = picker1.getContentByCurrValue();
                dialog.dismiss();
            }
        });
    }

    private void showJobTypeDialog() {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                // The order matters: Done maps index 0 to job_type 1 and every other index to 2.
                String[] show1Array = new String[]{"全职", "小时工"};
                DateUtil.setPickData(picker0, show1Array);
                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvWorkType.setText(picker0.getContentByCurrValue());
                        if (picker0.getValue() == 0) {
                            job_type = 1;
                        } else {
                            job_type = 2;
                        }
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

    private void getCityData() {
        // The bundled areas.json is parsed into RegionsJsonBean each time initData runs.
        String json_str = FileUtil.getJsonFile(this, "areas.json");
        Gson gson = new Gson();
        regionsJsonBean = gson.fromJson(json_str, RegionsJsonBean.class);
    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        // The screen finishes on this message whatever posted it, including its own successful
        // delete.
        if (event.getMessage().equals("refresh_resume_list")) {
            finish();
        }
    }

    /**
     * Null for a new resume; when non-null it drives edit mode and deletion and is passed
     * unchanged to step 3.
     */
    MyResumeBean.DataBeanX.DataBean bean;
}
