/*
 * Wraps the job seeker's account endpoints (profile, resumes, applications, saved jobs and
 * followed companies) as asynchronous POST calls. Each public method builds a parameter map that
 * starts with the login token held by UserUtil, passes it through NetWorkModel.getCommonParam and
 * posts it together with the caller's LifecycleOwner. The raw response string is first parsed as
 * BaseBean to read the status code. Only when that code equals NetWorkLink.SUCCESS_CODE is the
 * same string parsed again into the typed bean and handed to onSuccess; otherwise the server's
 * message goes to onFail. The class keeps no fields, and the token is read again on every call
 * rather than cached here.
 */
package com.telmeren.recruit.controller;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;
import com.telmeren.recruit.bean.DeliveryLogBean;
import com.telmeren.recruit.bean.FollowCompanyBean;
import com.telmeren.recruit.bean.MyCollectJobBean;
import com.telmeren.recruit.bean.MyResumeBean;
import com.telmeren.recruit.bean.MyResumeListBean;
import com.telmeren.recruit.bean.PersonalInfoBean;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.NetWorkModel;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.network.onNetWorkListener;

import java.util.HashMap;
import java.util.Map;

public class JobSeekerController {
    /**
     * Holds no state, so one instance can serve any number of calls, in any order.
     */
    public JobSeekerController() {
    }

    /**
     * Fetches the logged-in user's profile. The only request field is the token, read from
     * UserUtil at call time, so a login that happens after this object is built is still picked
     * up.
     */
    public void getPersonalInfo(LifecycleOwner lifecycleOwner, onCallBack<PersonalInfoBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        // The lifecycleOwner is handed to NetWorkModel.post unchanged, and the listener below
        // receives the raw response body as a String.
        NetWorkModel.post("api/v1/user/getUserInfo", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                // A new Gson with default settings is made per response, so JSON keys must match
                // bean field names unless the beans map them otherwise.
                Gson gson = new Gson();
                // This first pass reads only the shared code and message fields; the payload is
                // ignored at this step.
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                // A response that arrives fine at the transport level can still carry a
                // non-success code, and that case is reported through onFail with the server's
                // message, not through onSuccess.
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The same JSON string is parsed a second time from its top level, so
                    // PersonalInfoBean has to model the whole response, not just its data part.
                    PersonalInfoBean personalInfoBean = gson.fromJson(data, PersonalInfoBean.class);
                    onCallBack.onSuccess(personalInfoBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Transport failures drop the numeric code, so callers only ever receive the
                // message string.
                onCallBack.onFail(message);

            }
        });
    }

    /**
     * Sends every resume field as given. HashMap accepts null values, so a null argument is stored
     * under its key unchanged. experience, job_type and position_id go as ints and the rest as
     * strings.
     */
    public void addResume(String name, String realname, String sex, String birthday, int experience, String phone, String wechat,
                          String category_ids, int job_type, String salary, String province, String city, String degree,
                          String school, String major, String entrance_date, String graduation_date, String position_name, int position_id, String job_content, MyResumeBean.DataBeanX.DataBean historyResume, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("name", name);
        params.put("realname", realname);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("experience", experience);
        params.put("phone", phone);
        params.put("wechat", wechat);
        params.put("category_ids", category_ids);
        params.put("job_type", job_type);
        params.put("salary", salary);
        params.put("province", province);
        params.put("city", city);
        params.put("degree", degree);
        params.put("school", school);
        params.put("major", major);
        params.put("entrance_date", entrance_date);
        params.put("graduation_date", graduation_date);
        params.put("position_name", position_name);
        params.put("position_id", position_id);
        params.put("job_content", job_content);
        // An existing resume is edited instead of a new one being added
        String url = "api/v1/user/addResume";
        // With a non-null historyResume the request goes to the edit path and also carries that
        // resume's id; with null it goes to the add path with no id. For example, a historyResume
        // whose id is 12 posts to editResume with id=12.
        if (historyResume != null) {
            url = "api/v1/user/editResume";
            params.put("id", historyResume.getId());
        }
        // The url chosen above is the only difference between adding and editing; the response
        // handling is shared.
        NetWorkModel.post(url, NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                // Success hands back the BaseBean itself, because this endpoint's payload beyond
                // code and message is not read.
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
     * Loads every resume of the user in one request with no page field, unlike myResume, which
     * sends a page number.
     */
    public void getResumeList(LifecycleOwner lifecycleOwner, onCallBack<MyResumeListBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        NetWorkModel.post("api/v1/user/resumeAll", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    MyResumeListBean myResumeListBean = gson.fromJson(data, MyResumeListBean.class);
                    onCallBack.onSuccess(myResumeListBean);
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
     * resumeId is sent under the key id. On success the caller gets only the BaseBean with code
     * and message.
     */
    public void deleteResume(int resumeId, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("id", resumeId);
        NetWorkModel.post("api/v1/user/delResume", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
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
     * Submits resume resumeId to job jobId. Both ids are sent as ints under job_id and resume_id.
     */
    public void delivery(int jobId, int resumeId, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("job_id", jobId);
        params.put("resume_id", resumeId);
        NetWorkModel.post("api/v1/user/delivery", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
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
                // Of the methods in this class, only this one logs a transport failure, with its
                // code and message, before passing the message on.
                Log.e("NetWorkModel --> post", "delivery onFail = " + code + "      " + message);
                onCallBack.onFail(message);
            }
        });
    }

    /**
     * page and status are forwarded unchanged as request fields. The server decides which
     * applications match, and the result is parsed into a DeliveryLogBean.
     */
    public void deliveryLog(int page, int status, LifecycleOwner lifecycleOwner, onCallBack<DeliveryLogBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("page", page);
        params.put("status", status);
        NetWorkModel.post("api/v1/user/myJob", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    DeliveryLogBean deliveryLogBean = gson.fromJson(data, DeliveryLogBean.class);
                    onCallBack.onSuccess(deliveryLogBean);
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
     * Loads one page of saved jobs. The path string is sent exactly as written, so editing it
     * changes which endpoint is hit.
     */
    public void jobCollectList(int page, LifecycleOwner lifecycleOwner, onCallBack<MyCollectJobBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("page", page);
        NetWorkModel.post("api/v1/user/myColletcion", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    MyCollectJobBean myCollectJobBean = gson.fromJson(data, MyCollectJobBean.class);
                    onCallBack.onSuccess(myCollectJobBean);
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
     * Loads one page of companies the user follows, parsed into FollowCompanyBean only on a
     * success code.
     */
    public void myFollowCompany(int page, LifecycleOwner lifecycleOwner, onCallBack<FollowCompanyBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("page", page);
        NetWorkModel.post("api/v1/user/myFollow", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    FollowCompanyBean followCompanyBean = gson.fromJson(data, FollowCompanyBean.class);
                    onCallBack.onSuccess(followCompanyBean);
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
     * Returns a MyResumeBean whose nested DataBeanX.DataBean items are the type that addResume
     * takes as historyResume to switch from adding to editing.
     */
    public void myResume(int page, LifecycleOwner lifecycleOwner, onCallBack<MyResumeBean> onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserUtil.getInstanse().getToken());
        params.put("page", page);
        NetWorkModel.post("api/v1/user/myResume", NetWorkModel.getCommonParam(params), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    MyResumeBean myResumeBean = gson.fromJson(data, MyResumeBean.class);
                    onCallBack.onSuccess(myResumeBean);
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
