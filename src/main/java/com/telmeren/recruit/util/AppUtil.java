/*
 * Gates job editing on the user having company information. It shows a progress dialog, asks
 * RecruitController for the company, and dismisses the dialog in both callbacks. On success it
 * opens PublishJobActivity with the given job. On failure, a "404" message opens a dialog that
 * leads to CreateCompanyInfoActivity, and any other message is shown as an error toast.
 */
package com.telmeren.recruit.util;

import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.bean.CompanyDetailBean;
import com.telmeren.recruit.bean.JobManageBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.personal.recruit.CreateCompanyInfoActivity;
import com.telmeren.recruit.view.personal.recruit.PublishJobActivity;

public class AppUtil {
    public static String shareUrl = "http://www.talent-share.example/h5/index.html";
    public static void toJobEdit(BaseActivity activity, JobManageBean.DataBeanX.DataBean dataBean){
        getCompanyData(activity, dataBean);
    }

    private static void getCompanyData(BaseActivity activity, JobManageBean.DataBeanX.DataBean dataBean) {
        activity.showProgressDialog();
        new RecruitController().getCompany(activity, new onCallBack<CompanyDetailBean>() {
            @Override
            public void onSuccess(CompanyDetailBean result) {
                activity.dismissProgressDialog();
                PublishJobActivity.launch(activity, dataBean);
            }

            @Override
            public void onFail(String msg) {
                activity.dismissProgressDialog();
                // Only the exact text "404" is treated as no company on file.
                if (msg.equals("404")) {
                    showCompanydialog(activity);
                } else {
                    activity.showErrorToast(msg);
                }
            }
        });
    }
    private static void showCompanydialog(BaseActivity activity) {
        // Only confirm does anything; cancel and dismiss just close the dialog.
        DialogUtil.showOKDialog(activity, "提示", "公司信息未完善哦！完善公司信息即可发布职位", "去完善", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                CreateCompanyInfoActivity.launch(activity, false);
            }
            @Override
            public void cancel() {

            }

            @Override
            public void onDismiss() {
            }
        });
    }
}
