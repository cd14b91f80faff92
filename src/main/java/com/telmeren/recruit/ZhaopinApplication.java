/*
 * Application subclass that, at process start, stores itself as the static instance and sets up
 * push, Mob, RxHttp, Bugly and card views. RxHttp gets an OkHttp client with 10-second connect,
 * read and write timeouts, full request and response body logging, no proxy and no redirect
 * following. Every request assembled by RxHttp then gets accept and Content-Type headers. RxJava
 * errors with nowhere to go are routed to a global handler that logs them.
 */
package com.telmeren.recruit;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.eb.baselibrary.BaseApplication;
import com.eb.baselibrary.widget.CardViewUtils;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rxhttp.wrapper.param.DeleteRequest;
import rxhttp.wrapper.param.GetRequest;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.PostRequest;
import rxhttp.wrapper.param.PutRequest;
import rxhttp.wrapper.param.RxHttp;

public class ZhaopinApplication extends BaseApplication {

    /**
     * Null until onCreate runs, so getInstance returns null before the application is created.
     */
    private static ZhaopinApplication instance;
    // 定义全局的上下文
    public static Context mAppContext;

    public static ZhaopinApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // The parent's setup runs before the SDKs below are initialised.
        super.onCreate();
        // 定义全局的上下文
        instance = this;
        // 极光推送
        JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this); // 初始化 JPush
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // rxhttp
        RxHttp.init(getDefaultOkHttpClient());
        // RxJava sends undeliverable errors here, so they are logged instead of reaching the
        // default handler.
        RxJavaPlugins.setErrorHandler(throwable -> Logger.e("全局code=" + throwable.getLocalizedMessage()));
        // The converter returns each value unchanged.
        RxHttp.setOnConverter(value -> value);
        RxHttp.setOnParamAssembly(new Function<Param, Param>() {
            @Override
            public Param apply(Param param) throws Exception {
                if (param instanceof GetRequest || param instanceof PostRequest || param instanceof PutRequest || param instanceof DeleteRequest) {
                }
                // Both headers are added to every param that passes through assembly.
                return param.addHeader("accept", "*/*")
                        //头文件为data数据格式时
                        .addHeader("Content-Type", "application/x-www-data-urlencoded");
            }
        });
        // bugly
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
        CardViewUtils.init();

    }

    private static OkHttpClient getDefaultOkHttpClient() {
        // With redirects off, 3xx responses come back to the caller as they are instead of being
        // followed.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                //OkHttp 抓包代理
                .proxy(Proxy.NO_PROXY)
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
    }

}
