/*
 * Base activity that owns one loading dialog, created on first use and then reused, plus toast
 * helpers in four styles. Every toast helper ignores null or empty messages. The dialog is never
 * shown on an activity that is finishing or destroyed.
 */
package com.eb.baselibrary.view;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.coder.zzq.smartshow.toast.SmartToast;

/**
 * Loading dialog and toasts shared by every screen, the same set BaseFragment offers.
 */
public abstract class BaseToastActivity extends AppCompatActivity {
    /**
     * Created lazily by showProgressDialog and kept for the life of the activity.
     */
    private LoadingDialog mLoadingDialog;

    public void showProgressDialog() {
        // A finishing or destroyed activity cannot host the dialog, so the request is dropped.
        if (isActivityFinish()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog().large().withMsg(true).message("正在加载");
        }
        // Calls made while the dialog is showing do nothing, so repeated requests share one dialog
        // and a single dismiss closes it.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showInActivity(this);
        }
    }

    /**
     * 关闭加载弹窗
     */
    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取Activity是否关闭
     */
    public boolean isActivityFinish() {
        return isFinishing() || isDestroyed();
    }

    /**
     * 全局失败 toast 提示
     */
    public void showErrorToast(String msg) {
        // TextUtils.isEmpty catches both null and an empty string.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SmartToast.error(msg);
    }

    /**
     * 全局成功 toast 提示
     */
    public void showSuccessToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SmartToast.success(msg);
    }

    /**
     * 全局信息 toast 提示
     */
    public void showTipToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SmartToast.warning(msg);
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SmartToast.info(msg);
    }
}
