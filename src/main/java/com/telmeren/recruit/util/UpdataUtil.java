/*
 * Checks the server for a newer app version and, when one exists, shows a dialog offering the
 * download. checkVersion asks LoginController for a CheckVersionBean and compares its version with
 * the installed versionName part by part. When the server's version is higher it calls updata,
 * which inflates dialog_updata and wires its buttons. The update button calls down, which fetches
 * the APK through the azhon DownloadManager and mirrors progress into the dialog's ProgressBar.
 * The manager field is shared by down and the cancel button, so cancelling stops a download
 * already running.
 */
package com.telmeren.recruit.util;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CheckVersionBean;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.network.onCallBack;

import java.io.File;
import java.util.Arrays;

public class UpdataUtil {
    /**
     * Stays null until the first download starts; the cancel handler checks for null before
     * cancelling.
     */
    private DownloadManager manager;
    /**
     * Created lazily on the first check and reused by later checks on the same instance.
     */
    LoginController loginController;

    public void checkVersion(BaseActivity activity) {
        if (loginController == null)
            loginController = new LoginController();
        loginController.checkVersion(activity, new onCallBack<CheckVersionBean>() {
            @Override
            public void onSuccess(CheckVersionBean checkVersionBean) {
                String newVetsionName = checkVersionBean.getData().getVersion_number();
                String versionName = "";
                // A missing package only prints a stack trace. Any other exception is swallowed,
                // so no dialog appears; this includes a non-numeric version part or a local
                // version with fewer parts than compared.
                try {
                    versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    String[] versionArray = versionName.split("\\.");
                    Log.e("xing", "versionArray = " + Arrays.toString(versionArray));
                    // A leading V or v is stripped before splitting, so "V1.3.0" becomes
                    // ["1","3","0"].
                    String[] netVetsionArray = newVetsionName.replace("V", "").replace("v", "").split("\\.");
                    Log.e("xing", "netVetsionArray = " + Arrays.toString(netVetsionArray));
                    // Without a download URL nothing is offered, whatever the version.
                    if (!TextUtils.isEmpty(checkVersionBean.getData().getApk_url())) {
                        // Parts are compared numerically from major to patch, stopping at the
                        // first higher server part. Installed "1.2.5" against server "V1.3.0":
                        // majors match and minor 2 < 3, so the dialog opens. A server version that
                        // is equal or lower never opens it.
                        if (Integer.valueOf(versionArray[0]) < Integer.valueOf(netVetsionArray[0])) {
                            updata(activity, newVetsionName, checkVersionBean.getData().getDescribe(), checkVersionBean.getData().getApk_url());
                        } else if (Integer.valueOf(versionArray[0]).equals(Integer.valueOf(netVetsionArray[0])) && netVetsionArray.length > 1 && Integer.valueOf(versionArray[1]) < Integer.valueOf(netVetsionArray[1])) {
                            updata(activity, newVetsionName, checkVersionBean.getData().getDescribe(), checkVersionBean.getData().getApk_url());
                        } else if (Integer.valueOf(versionArray[0]).equals(Integer.valueOf(netVetsionArray[0])) && Integer.valueOf(versionArray[1]).equals(Integer.valueOf(netVetsionArray[1])) && netVetsionArray.length > 2 && Integer.valueOf(versionArray[2]) < Integer.valueOf(netVetsionArray[2])) {
                            updata(activity, newVetsionName, checkVersionBean.getData().getDescribe(), checkVersionBean.getData().getApk_url());
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }

            // A failed check is ignored; the user sees nothing.
            @Override
            public void onFail(String errorMessage) {

            }
        });
    }

    /**
     * The version and description come from the server, and apk_url is handed to down once the
     * user agrees.
     */
    private void updata(BaseActivity activity, String version, String content, String apk_url) {
        DialogUtil.showShowViewDialog(activity, false, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                ProgressBar progressBar = view.findViewById(R.id.progressBar);
                TextView tvContent, tvCancel, tvUpdata;
                tvContent = view.findViewById(R.id.tvContent);
                tvCancel = view.findViewById(R.id.tvCancel);
                tvUpdata = view.findViewById(R.id.tvUpdata);
                XUtil.setText(view.findViewById(R.id.tvVersion), "最新版本：" + version);
                XUtil.setText(tvContent, content);
                tvUpdata.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The update button is hidden as soon as it is tapped, so a second
                        // download cannot start, and the progress bar takes its place.
                        tvUpdata.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        down(activity, apk_url, progressBar, dialog);
                    }
                });
                tvCancel.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Cancelling stops a download that is already in progress before the
                        // dialog closes.
                        if (manager != null)
                            manager.cancel();
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_updata;
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    private void down(BaseActivity activity, String apk_url, ProgressBar progressBar, Dialog dialog) {
        // DownloadManager.getInstance supplies the manager, which this instance then keeps for the
        // cancel button.
        if (manager == null)
            manager = DownloadManager.getInstance(activity);
        // The downloaded file always gets this fixed name, whatever the URL.
        manager.setApkName("浩泽人才库.apk")
                .setApkUrl(apk_url)
                .setSmallIcon(R.mipmap.my_app_logo)
                .setConfiguration(new UpdateConfiguration()
                        .setOnDownloadListener(new OnDownloadListener() {
                            @Override
                            public void start() {

                            }

                            @Override
                            public void downloading(int max, int progress) {
                                Log.e("downloading", "max = " + max + "      progress = " + progress);
                                // The maximum is set on every tick because the total size is only
                                // known once downloading begins.
                                progressBar.setMax(max);
                                progressBar.setProgress(progress);
                            }

                            @Override
                            public void done(File apk) {
                                // Finishing only closes the dialog; this code does not start an
                                // install itself.
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void error(Exception e) {
                                // A download error closes the dialog and shows a network-error
                                // toast.
                                dialog.dismiss();
                                activity.showErrorToast("网络异常");
                            }
                        }))
                .download();
    }
}
