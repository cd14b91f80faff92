/*
 * Collects the fields of a job posting and submits them through RecruitController.addJob: name,
 * category, level, experience, education, pay mode with salary or hourly rate, head count,
 * benefits, module, location and description. With a "bean" extra it edits an existing posting: it
 * loads the posting by id through JobController.getJobInfo, fills the form in setData, and offers
 * closing it from the title bar's right text. Without the extra the form starts empty and id stays
 * 0. Pick-list fields fetch their options from the server on each tap and show them in a bottom
 * NumberPickerView dialog, while category, location and benefits come back from other screens
 * through onActivityResult under request codes 1, 2 and 3. The chosen values live in fields that
 * onViewClicked checks before publish runs, and a successful publish or close posts a
 * "refresh_job_list" event and finishes.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.DegreeListBean;
import com.telmeren.recruit.bean.ExperienceBean;
import com.telmeren.recruit.bean.JobInfoBean;
import com.telmeren.recruit.bean.JobManageBean;
import com.telmeren.recruit.bean.ModuleBean;
import com.telmeren.recruit.bean.PositionListBean;
import com.telmeren.recruit.bean.SalaryBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.DateUtil;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.index.WelfareListActivity;
import com.telmeren.recruit.view.index.job.JobDirectionActivity;
import com.telmeren.recruit.view.login.AgreementActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishJobActivity extends BaseActivity {

    @BindView(R.id.tvJobName)
    EditText tvJobName;
    @BindView(R.id.tvJobType)
    TextView tvJobType;
    @BindView(R.id.tvJobLevel)
    TextView tvJobLevel;
    @BindView(R.id.tvExperience)
    TextView tvExperience;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbHour)
    RadioButton rbHour;
    @BindView(R.id.tvSalary)
    TextView tvSalary;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvWelfare)
    TextView tvWelfare;
    @BindView(R.id.etJobDesc)
    EditText etJobDesc;
    @BindView(R.id.tvJobModule)
    TextView tvJobModule;
    @BindView(R.id.tvJobAddr)
    TextView tvJobAddr;
    @BindView(R.id.etAddr)
    EditText etAddr;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.rlHour)
    RelativeLayout rlHour;
    @BindView(R.id.rlSalary)
    RelativeLayout rlSalary;
    @BindView(R.id.etHourPrice)
    EditText etHourPrice;
    @BindView(R.id.center)
    View center;

    /**
     * Null until a category is chosen or loaded, which publish rejects through TextUtils.isEmpty.
     * It holds the "category_ids" string from JobDirectionActivity or the loaded numeric id turned
     * into text.
     */
    String category_id;
    /**
     * 1 when rbAll is the pay mode and 2 for rbHour; setData reads it from the server, and publish
     * recomputes it from the radio buttons before sending.
     */
    int job_type;
    /**
     * -1 means no level has been picked, and publish is blocked while it stays -1; the level
     * picker or setData replaces it with a real id.
     */
    int position_id = -1;
    /**
     * Set to 1 when the salary is the 面议 entry or when hourly pay is chosen, and to 2 when a
     * salary range is picked. Switching back to rbAll sets it from the salary text again.
     */
    int is_face;
    /**
     * Starts empty and is not checked before publishing, so benefits are optional; request code 3
     * results and setData replace it.
     */
    String welfare_ids = "";
    /**
     * Same -1 sentinel as position_id: publish refuses to run until the module picker or setData
     * stores a real id.
     */
    int module_id = -1;
    /**
     * province, city and area are shown joined together in tvJobAddr and are sent separately to
     * addJob.
     */
    String province;
    String city;
    String area;
    /**
     * Only used to prefill etAddr after a location pick; publish sends the trimmed etAddr text
     * instead, so user edits to the detail address win.
     */
    String address;
    /**
     * Coordinates keep their default 0 until a location result or a loaded posting sets them.
     */
    double latitude;
    double longitude;

    /**
     * Both controllers are created lazily on first use by whichever request method needs them,
     * then reused for later calls.
     */
    JobController jobController;
    RecruitController recruitController;

    /**
     * The posting passed to launch; a non-null value is what switches initData into edit mode.
     */
    JobManageBean.DataBeanX.DataBean bean;

    /**
     * Taken from bean in edit mode and otherwise left at 0; getJobInfo, closeJob and addJob all
     * receive it unchanged.
     */
    int id;

    /**
     * Passing null for bean opens an empty form, because getSerializableExtra then returns null in
     * initData.
     */
    public static void launch(Context context, JobManageBean.DataBeanX.DataBean bean) {
        context.startActivity(new Intent(context, PublishJobActivity.class)
                .putExtra("bean", bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_job);
        // Binding must follow setContentView so the @BindView fields and @OnClick handler resolve
        // against the inflated layout.
        ButterKnife.bind(this);
        AndroidBug.assistActivity(this);
    }

    @Override
    protected void refreshNet() {
        // Reloads the posting for the current id, the same request initData makes in edit mode.
        getJobInfo();
    }

    @Override
    protected void initData() {

        View view = findViewById(R.id.view_nav_bar);
        // The nav-bar spacer is shown and sized to the virtual bar height only when a navigation
        // bar height above 0 is reported; otherwise it is removed from layout.
        int navigationBarHeight = ScreenUtil.getNavigationBarHeight(this);
        if (navigationBarHeight > 0) {
            view.setVisibility(View.VISIBLE);
            int virtualBarHeigh = ScreenUtil.getVirtualBarHeigh(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, virtualBarHeigh));
        } else {
            view.setVisibility(View.GONE);
        }

        // The two radio buttons are kept mutually exclusive by hand. Checking one unchecks the
        // other and swaps which salary block is visible. The unchecked callback does nothing, so
        // the nested setChecked(false) does not bounce back.
        rbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // For example, a tvSalary of "面议" gives 1, while "3000-5000", or an empty
                    // label before any pick, gives 2.
                    is_face = tvSalary.getText().toString().contains("面议") ? 1 : 2;
                    rbHour.setChecked(false);
                    rlSalary.setVisibility(View.VISIBLE);
                    rlHour.setVisibility(View.GONE);
                }
            }
        });

        rbHour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_face = 1;
                    rbAll.setChecked(false);
                    rlHour.setVisibility(View.VISIBLE);
                    rlSalary.setVisibility(View.GONE);
                }
            }
        });

        // Edit mode sets the edit title and right text and loads the posting. A new posting has
        // nothing to load, so the loading layout is hidden at once.
        bean = (JobManageBean.DataBeanX.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            setTitleText("编辑职位");
            id = bean.getId();
            getJobInfo();
            setRightText("关闭职位");
        } else {
            hideLoadingLayout();
        }

        // fromHtml colours the rules title inside the agreement sentence; tapping tvAgree opens
        // the rules page from onViewClicked.
        tvAgree.setText(Html.fromHtml("发布职位即表示同意遵守<font color=\"#27C588\">《CS直聘职位信息发布规则》</font>"));
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Asks for confirmation before closing the posting; only confirm goes on to close, while
        // cancel and dismiss leave the form untouched.
        DialogUtil.showTwoBtnDialog(this,
                true,
                "提示",
                getResources().getColor(R.color.color_text),
                "确定关闭此职位？",
                getResources().getColor(R.color.color_text),
                "取消",
                getResources().getColor(R.color.color_text),
                "确定",
                getResources().getColor(R.color.color_text),
                new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        PublishJobActivity.this.close();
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
     * Sends closeJob for id behind a progress dialog. On success it posts the refresh event so
     * listening list screens reload, then finishes. On failure it stays open and shows the
     * message.
     */
    private void close() {

        showProgressDialog();

        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.closeJob(id, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                showSuccessToast(bean.getMessage());
                EventBus.getDefault().post(new MessageEvent("refresh_job_list"));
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
     * On success it hides the loading layout and fills the form. On failure it shows the
     * network-error state with the message, from which refreshNet can retry.
     */
    private void getJobInfo() {
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getJobInfo(id, this, new onCallBack<JobInfoBean>() {
            @Override
            public void onSuccess(JobInfoBean bean) {

                hideLoadingLayout();
                setData(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                showNetException(msg);
            }
        });
    }

    private void setData(JobInfoBean.DataBean bean) {
        tvJobName.setText(bean.getName());
        // Places the cursor after the loaded name instead of at the start.
        tvJobName.setSelection(bean.getName().length());
        category_id = bean.getCategory_id() + "";
        XUtil.setText(tvJobType, bean.getCategoryDup());
        position_id = bean.getPosition_id();
        XUtil.setText(tvJobLevel, bean.getPositionIdDup());
        XUtil.setText(tvExperience, bean.getExperienceDup());
        XUtil.setText(tvEducation, bean.getDegree());
        job_type = bean.getJob_type();
        // Any job_type other than 1 is treated as hourly pay.
        if (job_type == 1) {
            rbAll.setChecked(true);
        } else {
            rbHour.setChecked(true);
        }
        // The hourly price is filled whatever the pay mode, so it is still there if the user
        // switches to rbHour.
        etHourPrice.setText(bean.getHour_salary() + "");
        XUtil.setText(tvSalary, bean.getSalaryDup());

        // This check must run after the radio button is set above, because checking a button sets
        // is_face (rbHour to 1), and the salary text must get the final say on is_face.
        if (tvSalary.getText().toString().contains("面议")) {
            is_face = 1;
        } else {
            is_face = 2;
            // Builds the salary label from the numeric bounds. For example, min 0 and max 5000
            // gives "5000以下", while min 3000 and max 5000 gives "3000-5000".
            if (bean.getSalary_min() == 0) {
                XUtil.setText(tvSalary, bean.getSalary_max() + "以下");
            } else {
                XUtil.setText(tvSalary, bean.getSalary_min() + "-" + bean.getSalary_max());
            }
        }
        welfare_ids = bean.getWelfare_ids();
        XUtil.setText(tvWelfare, bean.getWelfare_name());
        etNum.setText(bean.getNeed_num() + "");
        module_id = bean.getModule_id();
        XUtil.setText(tvJobModule, bean.getModuleDup());
        province = bean.getProvince();
        city = bean.getCity();
        area = bean.getArea();
        // Joined with no separator, matching what onActivityResult shows after a location pick.
        XUtil.setText(tvJobAddr, province + city + area);
        etAddr.setText(bean.getAddress());
        // The server sends coordinates as strings, which are parsed here into the double fields
        // passed to addJob.
        latitude = Double.valueOf(bean.getLatitude());
        longitude = Double.valueOf(bean.getLongitude());
        etJobDesc.setText(bean.getContent());
    }

    /**
     * Request codes 1, 2 and 3 start the category, location and benefits screens, and
     * onActivityResult matches on the same numbers. The other selectors fetch their option lists
     * and open picker dialogs.
     */
    @OnClick({R.id.tvJobType, R.id.tvJobLevel, R.id.tvExperience,
            R.id.tvEducation, R.id.tvSalary, R.id.tvWelfare, R.id.tvJobModule,
            R.id.tvJobAddr, R.id.tvAgree, R.id.tvPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvJobType:
                Intent intent = new Intent(this, JobDirectionActivity.class);
                intent.putExtra("isSingleChoice", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.tvJobLevel:
                getLevelPosition();
                break;
            case R.id.tvExperience:
                getExperience();
                break;
            case R.id.tvEducation:
                getEducation();
                break;
            case R.id.tvSalary:
                getSalary();
                break;
            case R.id.tvWelfare:
                WelfareListActivity.launchForResult(this, 3);
                break;
            case R.id.tvJobModule:
                getJobModule();
                break;
            case R.id.tvJobAddr:
                AddLocationActivity.launchForResult(this, 2);
                break;
            case R.id.tvAgree:
                AgreementActivity.launch(this, "发布规则", 3);
                break;
            case R.id.tvPublish:

                // Checks run in form order, and the first failure shows its tip and returns, so
                // the user sees one message at a time and publish never runs with a gap.
                if (TextUtils.isEmpty(tvJobName.getText().toString().trim())) {
                    showTipToast("请输入职位名称");
                    return;
                }
                if (TextUtils.isEmpty(category_id)) {
                    showTipToast("请选择职位分类");
                    return;
                }
                if (position_id == -1) {
                    showTipToast("请选择职位等级");
                    return;
                }
                if (TextUtils.isEmpty(tvExperience.getText().toString().trim())) {
                    showTipToast("请选择经验要求");
                    return;
                }
                if (TextUtils.isEmpty(tvEducation.getText().toString().trim())) {
                    showTipToast("请选择最低学历");
                    return;
                }

                // Covers the case where neither pay-mode button has been checked yet.
                if (rbAll.isChecked() == false
                        && rbHour.isChecked() == false) {
                    showTipToast("请选择工种");
                    return;
                }
                // Only the active pay mode's field is required; the other may be empty and is
                // still sent to addJob as it stands.
                if (rbAll.isChecked()) {
                    if (TextUtils.isEmpty(tvSalary.getText().toString().trim())) {
                        showTipToast("请选择薪资范围");
                        return;
                    }
                }
                if (rbHour.isChecked()) {
                    if (TextUtils.isEmpty(etHourPrice.getText().toString().trim())) {
                        showTipToast("请输入时薪");
                        return;
                    }
                }

                // Head count must be present and not zero, so "0" or "00" is rejected with the
                // same prompt as an empty field.
                if (TextUtils.isEmpty(etNum.getText().toString().trim())
                        || Integer.valueOf(etNum.getText().toString()) == 0) {
                    showTipToast("请输入招聘人数");
                    return;
                }

                if (module_id == -1) {
                    showTipToast("请选择所属模块");
                    return;
                }

                // Checks the shown location label rather than the province fields, which are
                // filled together with it.
                if (TextUtils.isEmpty(tvJobAddr.getText().toString().trim())) {
                    showTipToast("请选择工作地点");
                    return;
                }
                if (TextUtils.isEmpty(etAddr.getText().toString().trim())) {
                    showTipToast("请输入详细地址");
                    return;
                }

                if (TextUtils.isEmpty(etJobDesc.getText().toString().trim())) {
                    showTipToast("请输入职位描述");
                    return;
                }

                publish();
                break;
        }
    }

    /**
     * Submits the whole form in one addJob call, using the same id for a new posting (0) and an
     * edited one.
     */
    private void publish() {

        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        // Recomputed from the radio buttons at submit time, so it overrides the value setData
        // loaded.
        job_type = rbAll.isChecked() ? 1 : 2;

        showProgressDialog();
        // Experience, education and salary go as their display labels, while category, module and
        // level go as ids. is_face tells which salary input applies.
        recruitController.addJob(tvJobName.getText().toString(),
                etNum.getText().toString(),
                category_id,
                tvExperience.getText().toString(),
                tvEducation.getText().toString(),
                etJobDesc.getText().toString(),
                is_face,
                etHourPrice.getText().toString(),
                province,
                city,
                area,
                etAddr.getText().toString().trim(),
                module_id,
                job_type,
                position_id,
                latitude,
                longitude,
                tvSalary.getText().toString(),
                welfare_ids,
                id,
                this, new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissProgressDialog();
                        EventBus.getDefault().post(new MessageEvent("refresh_job_list"));
                        showSuccessToast(bean.getMessage());
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        // A failure message of "400" or "404" is handled as incomplete company
                        // information and leads to a dialog. Any other message is shown as an
                        // error toast, and the form stays open in both cases.
                        if (msg.equals("400") || msg.equals("404")) {
                            showCompanydialog();
                        } else {
                            showErrorToast(msg);
                        }
                    }
                });
    }

    /**
     * Confirm opens CreateCompanyInfoActivity on top of this screen, so the filled form survives
     * and can be published after returning.
     */
    private void showCompanydialog() {
        DialogUtil.showOKDialog(this,
                "提示",
                "公司信息未完善哦！完善公司信息即可发布职位",
                "去完善",
                new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        CreateCompanyInfoActivity.launch(PublishJobActivity.this, false);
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
     * Options are fetched on every tap rather than cached. The progress dialog is dismissed on
     * both paths before the picker or an error appears.
     */
    private void getJobModule() {
        showProgressDialog();
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getModule(this, new onCallBack<ModuleBean>() {
            @Override
            public void onSuccess(ModuleBean bean) {
                dismissProgressDialog();
                showModuleDialog(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Labels are copied in list order, so the picker's current value works as an index back into
     * data. Done uses it to store both the shown name and the module id.
     */
    private void showModuleDialog(List<ModuleBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                String[] datas = new String[data.size()];

                for (int i = 0; i < datas.length; i++) {
                    datas[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, datas);

                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvJobModule.setText(picker0.getContentByCurrValue());
                        // Setting a real id here clears the -1 guard checked before publishing.
                        module_id = data.get(picker0.getValue()).getId();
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
     * Loads the level options with the same fetch, dismiss and show flow as getJobModule.
     */
    private void getLevelPosition() {
        showProgressDialog();
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getPosition(this, new onCallBack<PositionListBean>() {
            @Override
            public void onSuccess(PositionListBean bean) {
                dismissProgressDialog();
                showPositionDialog(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Same index mapping as showModuleDialog; Done writes the level label and position_id.
     */
    private void showPositionDialog(List<PositionListBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                String[] datas = new String[data.size()];

                for (int i = 0; i < datas.length; i++) {
                    datas[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, datas);

                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tvJobLevel.setText(picker0.getContentByCurrValue());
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

    /**
     * Experience options come from RecruitController, unlike module, level and degree, which come
     * from JobController.
     */
    private void getExperience() {
        showProgressDialog();
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        recruitController.getExperience(this, new onCallBack<ExperienceBean>() {
            @Override
            public void onSuccess(ExperienceBean bean) {

                dismissProgressDialog();
                showExperienceDialog(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Only the label is kept, since publish sends the tvExperience text and no id.
     */
    private void showExperienceDialog(List<ExperienceBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                String[] datas = new String[data.size()];

                for (int i = 0; i < datas.length; i++) {
                    datas[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, datas);

                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvExperience.setText(picker0.getContentByCurrValue());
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
     * Salary ranges are requested fresh on each tap and passed to showSalaryDialog.
     */
    private void getSalary() {
        showProgressDialog();
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        recruitController.getSalary(this, new onCallBack<SalaryBean>() {
            @Override
            public void onSuccess(SalaryBean bean) {
                dismissProgressDialog();
                showSalaryDialog(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * The array holds one more slot than the server list, and the loop stops before it so the
     * extra slot takes a local "面议" entry. For example, five ranges give six entries with "面议" at
     * index 5.
     */
    private void showSalaryDialog(List<SalaryBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                String[] datas = new String[data.size() + 1];

                for (int i = 0; i < datas.length - 1; i++) {
                    datas[i] = data.get(i).getName();
                }
                datas[datas.length - 1] = "面议";
                DateUtil.setPickData(picker0, datas);

                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking also sets is_face, so the flag matches the new label.
                        tvSalary.setText(picker0.getContentByCurrValue());
                        if (picker0.getContentByCurrValue().contains("面议")) {
                            is_face = 1;
                        } else {
                            is_face = 2;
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

    /**
     * Degree options come from JobController.getDegree and follow the same progress and error flow
     * as the other pick lists.
     */
    private void getEducation() {
        showProgressDialog();

        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getDegree(this, new onCallBack<DegreeListBean>() {
            @Override
            public void onSuccess(DegreeListBean bean) {

                dismissProgressDialog();
                showEducationDialog(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Like the experience picker, only the chosen label is stored, in tvEducation, which publish
     * then sends.
     */
    private void showEducationDialog(List<DegreeListBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                NumberPickerView picker0 = view.findViewById(R.id.picker0);
                String[] datas = new String[data.size()];

                for (int i = 0; i < datas.length; i++) {
                    datas[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, datas);

                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvEducation.setText(picker0.getContentByCurrValue());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked, so any return that carries a data intent is applied, matched
        // only on the request code.
        super.onActivityResult(requestCode, resultCode, data);

        // Category result: the ids string replaces category_id and the names are shown in
        // tvJobType.
        if (requestCode == 1 && data != null) {

            category_id = data.getStringExtra("category_ids");
            String names = data.getStringExtra("names");

            XUtil.setText(tvJobType, names);

        }

        // Location result: it overwrites all location fields, prefills the detail address, and
        // puts the cursor after it.
        if (requestCode == 2 && data != null) {

            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            address = data.getStringExtra("address");
            // A missing coordinate extra reads as 0.
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);

            XUtil.setText(tvJobAddr, province + city + area);
            etAddr.setText(address);
            etAddr.setSelection(address.length());
        }

        // Benefits result: display text goes to tvWelfare and the ids string replaces welfare_ids.
        if (requestCode == 3 && data != null) {

            String welfare = data.getStringExtra("welfareStr");
            welfare_ids = data.getStringExtra("welfareids");

            XUtil.setText(tvWelfare, welfare);

        }
    }

    @Override
    protected String setTitleText() {
        return "发布招聘";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
