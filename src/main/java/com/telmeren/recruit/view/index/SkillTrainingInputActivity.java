/*
 * A sign-up form that takes a name, phone, age and job, checks them in that order on submit, and
 * sends them through IndexController.skillAdd. The first failing check shows a toast and stops, so
 * only one error shows at a time. A progress dialog covers the request. Success opens the
 * submit-success screen and finishes the form, while failure shows the server message. There is
 * nothing to load, so initData only hides the loading layout and refreshNet does nothing.
 */
package com.telmeren.recruit.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.network.onCallBack;

public class SkillTrainingInputActivity extends BaseActivity {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAge)
    EditText etAge;
    @BindView(R.id.etJob)
    EditText etJob;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Created on the first valid submit and reused on later attempts.
     */
    IndexController indexController;

    public static void launch(Context context){
        context.startActivity(new Intent(context, SkillTrainingInputActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_training_input);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return "报名";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        hideLoadingLayout();
    }

    /**
     * Wired to the submit view by the generated binding class rather than by a listener here.
     */
    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // Input is trimmed first, so a field holding only spaces counts as empty.
        if(TextUtils.isEmpty(etName.getText().toString().trim())) {
            showErrorToast("请输入姓名");
            return;
        }
        // The phone format is decided entirely by PhoneUtil.isPhone.
        if(!PhoneUtil.isPhone(etPhone.getText().toString().trim())){
            showErrorToast("请输入正确的手机号码");
            return;
        }
        // Age is only checked for being non-empty and is sent as a string.
        if(TextUtils.isEmpty(etAge.getText().toString().trim())) {
            showErrorToast("请输入年龄");
            return;
        }
        if(TextUtils.isEmpty(etJob.getText().toString().trim())) {
            showErrorToast("请输入职位");
            return;
        }
        showProgressDialog();
        if(indexController==null){
            indexController=new IndexController();
        }
        // The values are read and trimmed again, so the request carries the same text that passed
        // the checks.
        indexController.skillAdd(etName.getText().toString().trim(), etPhone.getText().toString().trim()
        , etAge.getText().toString().trim(), etJob.getText().toString().trim(), this, new onCallBack<BaseBean>(){
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissProgressDialog();
                        SkillSubmitSuccessActivity.launch(SkillTrainingInputActivity.this);
                        // The form is finished so that back from the success screen does not
                        // return to the filled-in form.
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // The dialog is dismissed on both paths, which leaves the form usable for
                        // another submit after a failure.
                        dismissProgressDialog();
                        showErrorToast(msg);
                    }
                }
        );

    }
}
