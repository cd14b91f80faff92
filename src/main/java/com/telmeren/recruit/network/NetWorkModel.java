/*
 * Static helpers that wrap RxHttp to send GET, form POST, multipart upload and JSON POST requests.
 * Each helper binds the subscription to a LifecycleOwner, so results arrive on the main thread and
 * stop after the owner is gone. It then reports the raw response string to an onNetWorkListener.
 * Several success handlers parse the body as a BaseBean and, when the code is 401, open
 * LoginActivity instead of calling the listener. Every error path calls onFail with code -1 and
 * the throwable's message. Some helpers prefix relative paths with NetWorkLink.baseUrl, while
 * others send the path as given. getCommonParam separately builds a timestamped, MD5-signed
 * parameter map.
 */
package com.telmeren.recruit.network;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.telmeren.recruit.util.RegularUtils;
import com.telmeren.recruit.view.login.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rxhttp.wrapper.param.RxHttp;

/**
 * 网络请求层
 */
public class NetWorkModel {

    //无Token Get请求
    public static void get(String url, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        if (!url.contains("http")) {
            url = NetWorkLink.baseUrl + url;
        }

        // RxLife.asOnMain delivers both callbacks on the main thread and ends the subscription
        // with the lifecycle owner.
        RxHttp.get(url)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner)) //在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        // The body is parsed only to read its code; the listener receives the raw
                        // string, not the bean.
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        // On 401 the listener is never called, so the caller gets neither
                        // onSuccess nor onFail. Instead the login screen is launched from the
                        // activity AppManager reports as current.
                        if (baseBean.getCode() == 401) {
                            LoginActivity.launch(AppManager.getAppManager().currentActivity());
                        } else {
                            listener.onSuccess(s);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The error consumer is declared with a raw type, so the argument is cast
                        // back to Throwable. The code passed on is always -1, and the message may
                        // be null.
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    //无Token Get请求
    public static void get(String url, Map<String, Object> params, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        // The query is appended before the base URL check. url "list" with params {page=1, q="a
        // b"} becomes "list?page=1&q=a%20b" and then gets the base URL prefix. Pairs follow the
        // map's iteration order.
        if (!params.isEmpty()) {
            url += "?";
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            url += key + "=" + Uri.encode(String.valueOf(value)) + "&";
        }
        if (!params.isEmpty()) {
            // This drops the trailing '&' that the loop leaves. With empty params neither branch
            // runs, so no '?' is added.
            url = url.substring(0, url.length() - 1);
        }

        if (!url.contains("http")) {
            url = NetWorkLink.baseUrl + url;
        }

        RxHttp.get(url)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner)) //在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        if (baseBean.getCode() == 401) {
                            LoginActivity.launch(AppManager.getAppManager().currentActivity());
                        } else {
                            listener.onSuccess(s);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    //无Token Get请求加Header
    public static void getDataAddHeader(String tokenKey, String token, String url, Map<String, Object> params, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        // The query is built the same way as in get, but the url is never prefixed with the base
        // URL, so it must already be absolute.
        if (!params.isEmpty()) {
            url = url + "?";
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            url += key + "=" + Uri.encode(String.valueOf(value)) + "&";
        }
        if (!params.isEmpty()) {
            url = url.substring(0, url.length() - 1);
        }
        // The caller chooses both the header name and its value; a 401 body still opens the login
        // screen.
        RxHttp.get(url)
                .addHeader(tokenKey, token)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner)) //在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        if (baseBean.getCode() == 401) {
                            LoginActivity.launch(AppManager.getAppManager().currentActivity());
                        } else {
                            listener.onSuccess(s);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    //无Token Post请求 Form方式
    public static void post(String path, Map params, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        // The params map is sent as a form-encoded body; its raw type lets any key and value types
        // through.
        String url = path;
        if (!url.contains("http")) {
            url = NetWorkLink.baseUrl + url;
        }
        RxHttp.postForm(url)
                .add(params)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner)) //在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        if (baseBean.getCode() == 401) {
                            LoginActivity.launch(AppManager.getAppManager().currentActivity());
                        } else {
                            listener.onSuccess(s);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Log.e("NetWorkModel --> post", "throwable");
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    //无Token Post请求 Form方式加Header
    public static void postAddHeader(String tokenKey, String token, String path, Map params, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        // The path goes out unchanged, and there is no 401 check here, so every successful
        // response reaches onSuccess.
        RxHttp.postForm(path)
                .addHeader(tokenKey, token)
                .add(params)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner)) //在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        listener.onSuccess(s);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    public static void postHeaderToken(String path, String token, Map params, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        String url = path;
        if (!url.contains("http")) {
            url = NetWorkLink.baseUrl + url;
        }
        // The token travels in a fixed "X-EB-Token" header next to the form fields. As in
        // postAddHeader, no 401 check is made.
        RxHttp.postForm(url)
                .add(params)
                .addHeader("X-EB-Token", token)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner)) //在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        listener.onSuccess(s);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    public static void uploadFile(String path, String key, File file, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        String url = path;
        if (!url.contains("http")) {
            url = NetWorkLink.baseUrl + url;
        }
        // Sends a multipart form with the file under the given key and a "token" field. The token
        // is read from UserUtil at call time, not when the response arrives.
        RxHttp.postForm(url)
                .addFile(key, file)
                .add("token", UserUtil.getInstanse().getToken())
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner)) //在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        listener.onSuccess(s);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    public static void uploadFileList(String path, String key, List<File> file, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        String url = path;
        if (!url.contains("http")) {
            url = NetWorkLink.baseUrl + url;
        }
        // Every file in the list is added under the same form key, together with the same "token"
        // field as in uploadFile.
        RxHttp.postForm(url)
                .addFile(key, file)
                .add("token", UserUtil.getInstanse().getToken())
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner)) //在主线程执行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        listener.onSuccess(s);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * Nothing is sent until the caller subscribes. The url is used unchanged, params become query
     * parameters, and the response is converted to clazz.
     */
    public static Observable<?> getObservable(String url, Map params, Class<?> clazz) {
        return RxHttp.get(url)
                .add(params)
                .asObject(clazz);
    }

    public static void postJson(String path, String json, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        // The json string is sent as the request body and the path is used unchanged. The response
        // is also pretty-logged through orhanobut Logger.json before it reaches the listener.
        RxHttp.postJson(path)
                .setJsonParams(json)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        com.orhanobut.logger.Logger.json(s);
                        listener.onSuccess(s);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    public static void postJsonAddMap(String path, String json, Map<String, Object> params, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        // The map entries are added to the JSON request before the raw json string is set on it.
        RxHttp.postJson(path)
                .add(params)
                .setJsonParams(json)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        com.orhanobut.logger.Logger.json(s);
                        listener.onSuccess(s);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    public static void postJsonAddHeader(String tokenKey, String token, String path, String json, LifecycleOwner lifecycleOwner, onNetWorkListener listener) {
        // This works like postJson, with one caller-named header added to the request.
        RxHttp.postJson(path)
                .addHeader(tokenKey, token)
                .setJsonParams(json)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e("NetWorkModel --> post", " subscribe = " + s);
                        com.orhanobut.logger.Logger.json(s);
                        listener.onSuccess(s);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        Log.e("NetWorkModel --> post", " throwable = " + throwable.getMessage());
                        listener.onFail(-1, throwable.getMessage());
                    }
                });
    }

    public static Map<String, Object> getCommonParam(Map<String, Object> param) {

        // The timestamp is in seconds, and the same value goes into both the signed string and the
        // returned map so that they agree.
        long timeStamp = System.currentTimeMillis() / 1000;
        /**第1步组装通用参数**/
        Map<String, Object> params = new TreeMap<>();
        // Caller entries go in first, so the fixed fields below overwrite any caller key with the
        // same name in the signed set.
        params.putAll(param);
        params.put("nonceStr", "50df55ff4a73e782691468bf874d247d");
        params.put("sourceVersion", "android");
        params.put("timeStamp", timeStamp);
        params.put("app_id", "YOUR_APP_ID");

        /**
         * 遍历参数，进行签名
         */
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.putAll(params);
        String string = "";
        StringBuilder builder = new StringBuilder();

        // Builds "k=v&" pairs in ascending String key order. For {page=1} the order is app_id,
        // nonceStr, page, sourceVersion, timeStamp, and the string ends with a trailing '&'.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            builder.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        string = builder.toString();

        Log.e("getCommonParam", " p = " + string);
        // The signing key is appended after that trailing '&', so the string ends
        // "...&timeStamp=<seconds>&key=<sign key>".
        string = string + "key=" + "YOUR_SIGN_KEY";

        String urlEncode = null;
        try {
            // URLEncoder turns spaces into '+', and the replace changes them to "%20". The encoded
            // text is hashed by RegularUtils.toMD5 and uppercased to form sign.
            urlEncode = URLEncoder.encode(string, "UTF-8").replaceAll("\\+", "%20");
            // 签名、UTF-8编码转换为大写
            String sign = RegularUtils.toMD5(urlEncode).toUpperCase();
            Log.e("getCommonParam", " sign = " + sign);
            // The returned map is an unordered HashMap. Because param is put last, a caller value
            // replaces a fixed field of the same name here.
            Map<String, Object> maps = new HashMap<>();
            maps.put("nonceStr", "50df55ff4a73e782691468bf874d247d");
            maps.put("sourceVersion", "android");
            maps.put("timeStamp", timeStamp);
            maps.put("app_id", "YOUR_APP_ID");
            maps.put("sign", sign);
            maps.putAll(param);

            return maps;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is always available on Java platforms, so this null return is not reached in
            // practice. Callers still receive null as the declared failure value.
            return null;
        }

    }

}
