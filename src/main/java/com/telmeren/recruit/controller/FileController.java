/*
 * Uploads images to the server's upload endpoint, either as a single file or as a batch. The
 * single-file path hands the file straight to NetWorkModel.uploadFile. The batch path first runs
 * the files through Luban into SelectorImageUtil.getPath(). It collects each compressed result in
 * a list local to that call, and only when the list has as many entries as the input does it pass
 * them to upload. Both paths read the reply twice with Gson. The first read is a BaseBean, used to
 * compare its code with NetWorkLink.SUCCESS_CODE; the second is the specific result bean.
 */
package com.telmeren.recruit.controller;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.google.gson.Gson;
import com.telmeren.recruit.bean.UploadFileBean;
import com.telmeren.recruit.bean.UploadFileListBean;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.NetWorkModel;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.network.onNetWorkListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FileController {

    public void uploadFile(File file, LifecycleOwner lifecycleOwner,onCallBack<UploadFileBean> onCallBack){
        // Sends the single file under the form field "image". No compression step runs here,
        // unlike the batch path.
        NetWorkModel.uploadFile("api/v1/index/uploadImg","image",file, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // This first parse only reads code and message. The full reply is parsed again
                // below only when the code matches, so the result bean is built just on success.
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    UploadFileBean base = gson.fromJson(result,UploadFileBean.class);
                    onCallBack.onSuccess(base);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The transport error code is dropped; the caller only gets the message text.
                onCallBack.onFail(msg);
            }
        });
    }

    public void uploadFileList(List<File> fileList, LifecycleOwner lifecycleOwner, onCallBack<UploadFileListBean> onCallBack){
        // Collects compressed outputs for this call only. Each call to uploadFileList gets its own
        // list, so concurrent batches do not mix.
        List<File> fileTarget=new ArrayList<>();
        Log.e("uploadFileList","Luban "  );
        for (int i = 0; i<fileList.size();i++){
            Log.e("uploadFileList","Luban " +  fileList.get(i).getAbsolutePath() );
        }
        // The Luban context comes from the activity AppManager reports as current, so this needs
        // an activity on the stack when called.
        Luban.with(AppManager.getAppManager().currentActivity().getApplicationContext())
                .load(fileList)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setTargetDir(SelectorImageUtil.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only non-empty paths that do not end in .gif are accepted for
                        // compression; the check lowercases first, so "x/Pic.GIF" becomes
                        // "x/pic.gif" and is rejected.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("uploadFileList","Luban  onStart" );
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("uploadFileList","Luban onSuccess " + file.getPath());
                        // Entries are added in the order Luban reports them, not necessarily the
                        // input order.
                        fileTarget.add(file);
                        // Waits until every input has produced a result. With three input files,
                        // the third onSuccess makes the size 3 and triggers a single upload. An
                        // error on any file means this count is not reached, so nothing is
                        // uploaded.
                        if(fileTarget.size() ==fileList.size()){
                            upload(fileTarget, lifecycleOwner, onCallBack);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("uploadFileList","Luban  onError " +e.toString() );
                        // The compression failure reaches the caller only as the throwable's
                        // message.
                        onCallBack.onFail(e.getMessage());
                    }
                }).launch();
    }
    /**
     * Posts the whole compressed list in one request to the same endpoint, under the array-style
     * field name "image[]", and parses the reply as UploadFileListBean.
     */
    private void upload(List<File> fileList, LifecycleOwner lifecycleOwner, onCallBack<UploadFileListBean> onCallBack){
        NetWorkModel.uploadFileList("api/v1/index/uploadImg","image[]", fileList, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    UploadFileListBean base = gson.fromJson(result,UploadFileListBean.class);
                    onCallBack.onSuccess(base);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                onCallBack.onFail(msg);
            }
        });
    }

}
