/*
 * Wraps the login, registration, verification code, app configuration, profile edit, withdrawal,
 * password reset and version check endpoints as asynchronous POST calls. Each method fills a
 * parameter map, passes it through NetWorkModel.getCommonParam and posts it with the caller's
 * LifecycleOwner. The response string is read first as BaseBean and, only on
 * NetWorkLink.SUCCESS_CODE, parsed again into the typed bean for onSuccess; otherwise the message
 * goes to onFail. checkPhone, login, getCode, register, getConfig and checkVersion send no token,
 * while setUserInfo, cash and forgetPassword add the token held by UserUtil. Nothing is kept
 * between calls.
 */
package com.telmeren.recruit.controller;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;
import com.telmeren.recruit.bean.CheckPhoneBean;
import com.telmeren.recruit.bean.CheckVersionBean;
import com.telmeren.recruit.bean.ConfigBean;
import com.telmeren.recruit.bean.LoginBean;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.NetWorkModel;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.network.onNetWorkListener;

import java.util.HashMap;
import java.util.Map;

public class LoginController {
    public LoginController() {
    }

    /**
     * Sends only the phone number. The answer comes back as a CheckPhoneBean parsed from the full
     * response on a success code.
     */
    public void checkPhone(String phone, LifecycleOwner lifecycleOwner, onCallBack<CheckPhoneBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        NetWorkModel.post("api/v1/index/checkPhone", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    CheckPhoneBean checkPhoneBean = gson.fromJson(data, CheckPhoneBean.class);
                    onCallBack.onSuccess(checkPhoneBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCallBack.onFail(message);

            }
        });
    }

    /**
     * psw is sent under the key password, and state and user_type are passed through as ints.
     */
    public void login(String phone, String psw, int state, int user_type,LifecycleOwner lifecycleOwner, onCallBack<LoginBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", psw);
        params.put("state", state);
        params.put("user_type", user_type);
        NetWorkModel.post("api/v1/login", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    LoginBean loginBean = gson.fromJson(data, LoginBean.class);
                    onCallBack.onSuccess(loginBean);
                } else {
                    // Unlike the other methods here, the failure text puts the numeric code
                    // directly in front of the message with no separator. For example, code 400
                    // and message "wrong password" give "400wrong password".
                    onCallBack.onFail(baseBean.getCode() + baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A transport failure reports only the message, so the code-prefixed form above
                // appears only for server-side rejections.
                onCallBack.onFail(message);

            }
        });
    }

    /**
     * type and phone are the only fields sent. On success the caller receives just the BaseBean,
     * not any code value.
     */
    public void getCode(int type, String phone, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("phone", phone);
        NetWorkModel.post("api/v1/sendPhoneCode", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCallBack.onFail(message);

            }
        });
    }

    /**
     * The verification code is sent under the key phone_code, and user_type as an int.
     */
    public void register(String phone,String name, String code, int user_type,String invitation_code, LifecycleOwner lifecycleOwner, onCallBack<RegisterBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phone_code", code);
        params.put("user_type", user_type);
        // TextUtils.isEmpty is true for both null and "", so the invitation_code key is left out
        // entirely rather than sent blank when none was given.
        if (!TextUtils.isEmpty(invitation_code)) {
            params.put("invitation_code", invitation_code);
        }
        NetWorkModel.post("api/v1/regist", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    RegisterBean registerBean = gson.fromJson(data, RegisterBean.class);
                    onCallBack.onSuccess(registerBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCallBack.onFail(message);

            }
        });
    }

    /**
     * Posts an empty map, so any fields in this request come from NetWorkModel.getCommonParam.
     */
    public void getConfig(LifecycleOwner lifecycleOwner, onCallBack<ConfigBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        NetWorkModel.post("api/v1/index/config", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    ConfigBean configBean = gson.fromJson(data, ConfigBean.class);
                    onCallBack.onSuccess(configBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCallBack.onFail(message);

            }
        });
    }

    /**
     * image is sent as a plain string field exactly as given. This method sends no file data of
     * its own.
     */
    public void setUserInfo(String realname, String image, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("realname", realname);
        params.put("image", image);
        NetWorkModel.post("api/v1/user/editUser", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCallBack.onFail(message);
            }
        });
    }

    /**
     * price is a String, so the amount is sent exactly as typed with no number formatting. The
     * verification code goes under phone_code, and pay_type as an int.
     */
    public void cash(String price, int pay_type, String realname, String account, String code, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("price", price);
        params.put("pay_type", pay_type);
        params.put("realname", realname);
        params.put("account", account);
        params.put("phone_code",code);
        NetWorkModel.post("api/v1/partner/cash", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCallBack.onFail(message);
            }
        });
    }

    /**
     * psw and confirmPsw are both sent without being compared here, so any mismatch is caught by
     * the caller or the server. The token is added as well, even though the request also names the
     * phone.
     */
    public void forgetPassword(String phone, String psw, String confirmPsw, String code, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("phone", phone);
        params.put("newPassword", psw);
        params.put("confirmPassword", confirmPsw);
        params.put("phone_code",code);
        NetWorkModel.post("api/v1/updateLoginPassword", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCallBack.onFail(message);
            }
        });
    }

    /**
     * Like getConfig, posts an empty map and parses the result into CheckVersionBean only on a
     * success code.
     */
    public void checkVersion(LifecycleOwner lifecycleOwner, onCallBack<CheckVersionBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        NetWorkModel.post("api/v1/index/upgrade", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    CheckVersionBean checkVersionBean = gson.fromJson(data, CheckVersionBean.class);
                    onCallBack.onSuccess(checkVersionBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCallBack.onFail(message);

            }
        });
    }
}
