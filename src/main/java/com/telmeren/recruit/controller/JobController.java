/*
 * Wraps the lookup lists (categories, degrees, positions, home modules), job detail, closing a
 * job, collecting a job and following a company. Each method builds a HashMap of fields and runs
 * it through NetWorkModel.getCommonParam. It posts the result bound to the LifecycleOwner and
 * parses the reply first as BaseBean to compare its code with NetWorkLink.SUCCESS_CODE. On a match
 * it parses the reply again into the method's bean, or passes the BaseBean itself when there is no
 * richer result. Failures reach onCallBack.onFail as a string. Token handling differs between
 * methods: job detail and close-job add it only when it is non-empty, while collect and follow
 * always put it.
 */
package com.telmeren.recruit.controller;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;
import com.telmeren.recruit.bean.CategoryBean;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.DegreeListBean;
import com.telmeren.recruit.bean.JobInfoBean;
import com.telmeren.recruit.bean.ModuleBean;
import com.telmeren.recruit.bean.PositionListBean;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.NetWorkModel;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.network.onNetWorkListener;

import java.util.HashMap;
import java.util.Map;

public class JobController {
    //分类列表
    public void getCategory(int parentId,LifecycleOwner lifecycleOwner, onCallBack<CategoryBean> onCallBack){
        // An empty map is the default request; it gets an id only when a parent is given.
        Map<String, Object> map = new HashMap<>();
        // A parentId of 0 omits id, so the request carries only the common parameters; a parentId
        // such as 12 is sent as id=12.
        if(parentId !=0)
            map.put("id", parentId);
        NetWorkModel.post("api/v1/index/category", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The reply is parsed into CategoryBean only after the code matches
                    // SUCCESS_CODE; otherwise only the server message is forwarded.
                    CategoryBean base = gson.fromJson(result, CategoryBean.class);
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
    //学历列表
    public void getDegree(LifecycleOwner lifecycleOwner, onCallBack<DegreeListBean> onCallBack){
        // No request fields are added here, so the post carries only what getCommonParam builds
        // from an empty map.
        Map<String, Object> map = new HashMap<>();
        NetWorkModel.post("api/v1/index/degree", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    DegreeListBean base = gson.fromJson(result, DegreeListBean.class);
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
    //职位类型
    public void getPosition(LifecycleOwner lifecycleOwner, onCallBack<PositionListBean> onCallBack){
        // Also an empty request, sent to the position endpoint.
        Map<String, Object> map = new HashMap<>();
        NetWorkModel.post("api/v1/index/position", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // A successful reply becomes PositionListBean; getLevel below reads the same
                    // endpoint into the same bean.
                    PositionListBean base = gson.fromJson(result, PositionListBean.class);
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
    //职位级别
    public void getLevel(LifecycleOwner lifecycleOwner, onCallBack<PositionListBean> onCallBack){
        // Sends exactly the same empty request to the same position endpoint as getPosition. Both
        // methods therefore receive the same kind of reply.
        Map<String, Object> map = new HashMap<>();
        NetWorkModel.post("api/v1/index/position", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    PositionListBean base = gson.fromJson(result, PositionListBean.class);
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

    //首页模块
    public void getModule( LifecycleOwner lifecycleOwner, onCallBack<ModuleBean> onCallBack){
        // The home module list also needs no fields beyond the common parameters.
        Map<String, Object> map = new HashMap<>();
        NetWorkModel.post("api/v1/index/module", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The full reply is parsed into ModuleBean only after the success check.
                    ModuleBean base = gson.fromJson(result, ModuleBean.class);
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
    //职位详情
    public void getJobInfo(int jobId, LifecycleOwner lifecycleOwner, onCallBack<JobInfoBean> onCallBack){
        Map<String, Object> map = new HashMap<>();
        // The token is optional, so job details load for logged-out users; the job id is always
        // sent.
        if(!TextUtils.isEmpty(UserUtil.getInstanse().getToken()))
            map.put("token", UserUtil.getInstanse().getToken());
        map.put("id", jobId);
        NetWorkModel.post("api/v1/index/jobInfo", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    JobInfoBean base = gson.fromJson(result, JobInfoBean.class);
                    onCallBack.onSuccess(base);
                } else {
                    // Unlike the other methods, the failure text here starts with the numeric
                    // code. For example, code 1001 with message "gone" reaches the caller as
                    // "1001gone", because int-plus-String concatenates.
                    onCallBack.onFail(baseBean.getCode()+baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Transport failures still pass the plain message without the code.
                onCallBack.onFail(msg);
            }
        });
    }
    //关闭岗位
    public void closeJob(int jobId, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack){
        Map<String, Object> map = new HashMap<>();
        // The token is added only when non-empty, and the job id is always sent.
        if(!TextUtils.isEmpty(UserUtil.getInstanse().getToken()))
            map.put("token", UserUtil.getInstanse().getToken());
        map.put("id", jobId);
        // This posts to the company path rather than the index path used by the lookup methods
        // above.
        NetWorkModel.post("api/v1/company/closeJob", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Success hands back the parsed BaseBean itself, because the caller only needs
                    // to know the job was closed.
                    onCallBack.onSuccess(baseBean);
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

    //收藏岗位
    public void getCollect(int jobId, LifecycleOwner lifecycleOwner, onCallBack<CollectBean> onCallBack){
        Map<String, Object> map = new HashMap<>();
        // The token is put without an emptiness check, so a null or empty token is still placed in
        // the map. HashMap accepts a null value.
        map.put("token", UserUtil.getInstanse().getToken());
        map.put("id", jobId);
        NetWorkModel.post("api/v1/user/collect", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The whole reply is parsed into CollectBean only when the code matches.
                    CollectBean base = gson.fromJson(result, CollectBean.class);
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
    //关注公司
    public void followCompany(int companyId, LifecycleOwner lifecycleOwner, onCallBack<CollectBean> onCallBack){
        Map<String, Object> map = new HashMap<>();
        // As in getCollect, the token is put unconditionally alongside the company id.
        map.put("token", UserUtil.getInstanse().getToken());
        map.put("id", companyId);
        // Follow posts to the user path, and its reply is read into the same CollectBean type that
        // getCollect uses.
        NetWorkModel.post("api/v1/user/follow", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    CollectBean base = gson.fromJson(result, CollectBean.class);
                    onCallBack.onSuccess(base);
                } else {
                    // A non-success code forwards only the server's message, without the code
                    // prefix that getJobInfo adds.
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
