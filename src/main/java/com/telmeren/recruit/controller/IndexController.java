/*
 * Wraps the home feed, company info, company jobs, agreement text, skill sign-up and three search
 * endpoints. Each method fills a HashMap with request fields and passes it through
 * NetWorkModel.getCommonParam. It posts the result bound to the given LifecycleOwner. The listener
 * parses the reply as BaseBean to check its code against NetWorkLink.SUCCESS_CODE, then parses the
 * same string again into the method's result bean. Server-side failures and transport failures
 * both reach onCallBack.onFail as a message string only. Optional fields such as token, city,
 * coordinates, category and type are put into the map only when they hold a value, so the server
 * sees them absent rather than empty or zero.
 */
package com.telmeren.recruit.controller;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;
import com.telmeren.recruit.bean.AgreementBean;
import com.telmeren.recruit.bean.CompanyInfoBean;
import com.telmeren.recruit.bean.CompanyJobBean;
import com.telmeren.recruit.bean.IndexBean;
import com.telmeren.recruit.bean.SearchCompanyBean;
import com.telmeren.recruit.bean.SearchJobBean;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.NetWorkModel;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.network.onNetWorkListener;

import java.util.HashMap;
import java.util.Map;

public class IndexController {
    //首页数据
    public void getIndex(int type, int page, String categoryIds, String city, LifecycleOwner lifecycleOwner, onCallBack<IndexBean> onCallBack){
        // Builds the home-feed request; type and page are always sent, and the other fields depend
        // on the checks below.
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        // Coordinates are sent only for type 1, and only when the stored latitude is not exactly
        // 0; longitude is not checked by itself. For example, type 2 never sends coordinates, and
        // type 1 with latitude 0 sends none either.
        if(type ==1 && UserUtil.getInstanse().getLatitude()!=0) {
            map.put("latitude", UserUtil.getInstanse().getLatitude());
            map.put("longitude", UserUtil.getInstanse().getLongitude());
        }
        // The city is left out when it is empty or contains the word 选择 ("select"). For example, a
        // label such as "选择城市" is never sent as a city.
        if(!TextUtils.isEmpty(city)&&!city.contains("选择")) {
            map.put("city", city);
        }
        // The token is added only when the stored token is non-empty, so logged-out users still
        // get the feed.
        if(!TextUtils.isEmpty(UserUtil.getInstanse().getToken()))
            map.put("token", UserUtil.getInstanse().getToken());
        // categoryIds goes through as the caller's string unchanged; null or empty leaves
        // category_ids out.
        if(!TextUtils.isEmpty(categoryIds))
            map.put("category_ids", categoryIds);
        map.put("page", page);

        // The map goes through getCommonParam before posting; every request in this class is built
        // the same way.
        NetWorkModel.post("api/v1/index/home", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Reads only the common code and message first. The reply is parsed into IndexBean
                // only when the code equals SUCCESS_CODE; otherwise the server's message is
                // forwarded.
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    IndexBean base = gson.fromJson(result,IndexBean.class);
                    onCallBack.onSuccess(base);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The transport error code is discarded, and only its message reaches the caller.
                onCallBack.onFail(msg);
            }
        });
    }
    //公司信息
    public void getCompanyInfo(int id, LifecycleOwner lifecycleOwner, onCallBack<CompanyInfoBean> onCallBack){
        // The token is optional here, so company info can load without a login; id is always sent.
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(UserUtil.getInstanse().getToken()))
            map.put("token", UserUtil.getInstanse().getToken());
        map.put("id",id);
        NetWorkModel.post("api/v1/index/companyInfo", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The full reply is parsed into CompanyInfoBean only after the code check
                    // passes.
                    CompanyInfoBean base = gson.fromJson(result, CompanyInfoBean.class);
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

    //公司职位
    public void getCompanyJob(int id, int categoryId, int page, LifecycleOwner lifecycleOwner, onCallBack<CompanyJobBean> onCallBack){
        // Requests one page of a company's jobs by company id.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        // A categoryId of 0 leaves category_id out of the request; any other value, such as 3, is
        // sent as category_id=3.
        if(categoryId !=0)
            map.put("category_id",categoryId);
        map.put("page",page);
        NetWorkModel.post("api/v1/index/companyJob", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    CompanyJobBean base = gson.fromJson(result, CompanyJobBean.class);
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
    //协议内容
    public void getAgreement(int id, LifecycleOwner lifecycleOwner, onCallBack<AgreementBean> onCallBack){
        // Only the agreement id is sent; no token is attached, even when one is stored.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        NetWorkModel.post("api/v1/index/agreement", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    AgreementBean base = gson.fromJson(result, AgreementBean.class);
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

    /**
     * Sends the four fields exactly as given, with no empty or null checks. On success the caller
     * gets the BaseBean itself, since this reply is not parsed into a richer bean.
     */
    public void skillAdd(String realname, String phone,String age,String job, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack){
        Map<String, Object> map = new HashMap<>();
        map.put("realname",realname);
        map.put("phone",phone);
        map.put("age",age);
        map.put("job",job);
        NetWorkModel.post("api/v1/index/skillAdd", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                // A single parse is enough here because the caller only needs code and message.
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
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



    //搜索职位
    public void searchJob(String keywords, int type, int page, LifecycleOwner lifecycleOwner, onCallBack<SearchJobBean> onCallBack){
        // Only keywords and page are sent; keywords goes in even when null or empty, and the type
        // argument is not put into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("keywords",keywords);
        map.put("page",page);
        // This endpoint is shared with indexJobList and searchCompany. The fields sent decide
        // which results come back, and this method reads them as SearchJobBean.
        NetWorkModel.post("api/v1/index/search", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    SearchJobBean base = gson.fromJson(result, SearchJobBean.class);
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
    //职位板块列表
    public void indexJobList(int module_id, int page, LifecycleOwner lifecycleOwner, onCallBack<SearchJobBean> onCallBack){
        // Uses the same search endpoint as searchJob, but sends module_id in place of keywords.
        // The reply is parsed into the same SearchJobBean.
        Map<String, Object> map = new HashMap<>();
        map.put("module_id",module_id);
        map.put("page",page);
        NetWorkModel.post("api/v1/index/search", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    SearchJobBean base = gson.fromJson(result, SearchJobBean.class);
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


    //搜索公司
    public void searchCompany(String keywords, int type, int page, LifecycleOwner lifecycleOwner, onCallBack<SearchCompanyBean> onCallBack){
        Map<String, Object> map = new HashMap<>();
        // keywords is always sent, and page is always sent below.
        map.put("keywords",keywords);
        // A type of 0 leaves type out of the request; a non-zero type such as 2 is sent as type=2.
        if(type !=0)
            map.put("type",type);
        map.put("page",page);
        NetWorkModel.post("api/v1/index/search", NetWorkModel.getCommonParam(map), lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The same search endpoint's reply is read here as SearchCompanyBean rather
                    // than SearchJobBean.
                    SearchCompanyBean base = gson.fromJson(result, SearchCompanyBean.class);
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
