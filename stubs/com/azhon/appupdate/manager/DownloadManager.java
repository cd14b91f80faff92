// Stand-in for AppUpdate's (com.azhon:appupdate) DownloadManager: downloads the apk with OkHttp into the app's
// files dir on a background thread and reports to the listener on the main thread. Installing is left to the device.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private static DownloadManager manager;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private Call call;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * The icon is ignored because this stub posts no notification; AppUpdate shows this icon in
     * the notification it keeps while the apk downloads.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        OnDownloadListener listener = configuration.getOnDownloadListener();
        File apk = new File(context.getFilesDir(), apkName);
        Call call = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build());
        this.call = call;
        handler.post(listener::start);
        new Thread(() -> {
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                int max = (int) response.body().contentLength();
                int progress = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress += read;
                        int done = progress;
                        handler.post(() -> listener.downloading(max, done));
                    }
                }
                handler.post(() -> {
                    this.call = null;
                    listener.done(apk);
                });
            } catch (Exception e) {
                if (!call.isCanceled()) {
                    handler.post(() -> {
                        this.call = null;
                        listener.error(e);
                    });
                }
            }
        }).start();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
            handler.post(configuration.getOnDownloadListener()::cancel);
        }
    }
}
