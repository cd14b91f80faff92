package com.telmeren.recruit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.UserUtil;
import com.telmeren.recruit.R;
import com.telmeren.recruit.view.index.job.JobDetailActivity;
import com.telmeren.recruit.view.login.AgreementActivity;
import com.telmeren.recruit.view.personal.recruit.ResumeListActivity;

public class SplashActivity extends AppCompatActivity {
    int type;
    int jobId;

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, SplashActivity.class).putExtra("type", type));
    }

    public static void launch(Context context, int type, int jobId) {
        context.startActivity(new Intent(context, SplashActivity.class).putExtra("type", type).putExtra("jobId", jobId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //半透明导航栏，并隐藏导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);
        type = getIntent().getIntExtra("type", 0);
        jobId = getIntent().getIntExtra("jobId", 0);
        if (!UserUtil.getInstanse().getIsAgreeYS()) {
            showYsDialog();
        } else {
            toMain();

        }

    }

    boolean isShowDialog;

    private void toMain() {
        if (UserUtil.getInstanse().getUserType() == 2) {
            RecruitMainActivity.launch(this, false);
            if (type == 1) {
                ResumeListActivity.launch(SplashActivity.this);
            }
        } else {
            MainActivity.launch(SplashActivity.this, false);
            if (type == 2) {
                JobDetailActivity.launch(SplashActivity.this, jobId);
            }
        }
        finish();
    }

    private void showYsDialog() {
        if (isShowDialog) {
            return;
        }
        isShowDialog = true;

        DialogUtil.showPrivacyPolicyDialog(SplashActivity.this, new DialogUtil.DialogClickLisenterYS() {
            @Override
            public void openRule1(Dialog dialog) {
                AgreementActivity.launch(SplashActivity.this, "用户协议", 1);

            }

            @Override
            public void openRule2(Dialog dialog) {
                AgreementActivity.launch(SplashActivity.this, "隐私政策", 5);
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
                DialogUtil.showNotPrivacyPolicyDialog(SplashActivity.this, new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void cancel() {
                        System.exit(0);

                    }

                    @Override
                    public void confirm() {
                        isShowDialog = false;
                        showYsDialog();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }

            @Override
            public void confirm(Dialog dialog) {
                toMain();
                dialog.dismiss();
                UserUtil.getInstanse().setIsAgreeYS(true);
            }

            @Override
            public void onDismiss() {
            }
        });
    }
}
