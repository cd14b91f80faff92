/*
 * Turns each recruitment, company, user and partner action into one POST to a relative server
 * path, with results delivered through an onCallBack instead of a return value. Each method copies
 * the current login token and its arguments into a HashMap under the server's field names. It
 * passes that map through NetWorkModel.getCommonParam and posts it together with the
 * LifecycleOwner. The raw JSON reply is first read as a BaseBean so its code can be compared with
 * NetWorkLink.SUCCESS_CODE, and only on a match is it read again as the screen-specific bean.
 * Transport errors and server rejections both reach the caller as a single string through onFail.
 */
package com.telmeren.recruit.controller;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;
import com.telmeren.recruit.bean.BalanceBean;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.CollectResumeListBean;
import com.telmeren.recruit.bean.CompanyDetailBean;
import com.telmeren.recruit.bean.CreateOrderBean;
import com.telmeren.recruit.bean.ExperienceBean;
import com.telmeren.recruit.bean.IncomeDetailBean;
import com.telmeren.recruit.bean.JobManageBean;
import com.telmeren.recruit.bean.MsgDetailBean;
import com.telmeren.recruit.bean.MsgListBean;
import com.telmeren.recruit.bean.MyFansBean;
import com.telmeren.recruit.bean.OrderBean;
import com.telmeren.recruit.bean.PayBean;
import com.telmeren.recruit.bean.RecruitIndexBean;
import com.telmeren.recruit.bean.ResumeInfoBean;
import com.telmeren.recruit.bean.ResumeListBean;
import com.telmeren.recruit.bean.SalaryBean;
import com.telmeren.recruit.bean.UnlockResumeListBean;
import com.telmeren.recruit.bean.VisitorLogBean;
import com.telmeren.recruit.bean.VisitorLogIIBean;
import com.telmeren.recruit.bean.WechatPayBean;
import com.telmeren.recruit.bean.WelfareBean;
import com.telmeren.recruit.network.NetWorkLink;
import com.telmeren.recruit.network.NetWorkModel;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.network.onNetWorkListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The class has no fields, so instances hold no state between calls and any number of them can be
 * created. The only shared input is the UserUtil singleton, which supplies the token and, for the
 * home feed, the located city.
 */
public class RecruitController  {

    /**
     * 设置企业信息
     * */
    public void setCompany(String name, int isList,int industryId,String province,String city,
                           String area,String address,double latitude,double longitude,String postCode,String staffNum,String aboutUs,String url,
                           String email,String image,String companyImage,String product, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // The map keys are the server's snake_case field names, not the Java parameter names;
        // renaming a key here changes what the server receives. Null strings are put into the map
        // as they are, with no emptiness check in this method.
        Map<String, Object> dataMap = new HashMap<>();
        // The token is read at call time, not cached, so a request made after the user changes
        // session uses the new token.
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("name",name);
        dataMap.put("is_list",isList);
        dataMap.put("industry_id",industryId);
        dataMap.put("province",province);
        dataMap.put("city",city);
        dataMap.put("area",area);
        dataMap.put("address",address);
        // latitude and longitude are autoboxed to Double when put into the map; they are sent even
        // when they are zero.
        dataMap.put("latitude",latitude);
        dataMap.put("longitude",longitude);
        dataMap.put("post_code",postCode);
        dataMap.put("staff_num",staffNum);
        dataMap.put("about_us",aboutUs);
        dataMap.put("url",url);
        dataMap.put("email",email);
        dataMap.put("image",image);
        dataMap.put("company_image",companyImage);
        dataMap.put("product",product);
        // What gets posted is the map returned by getCommonParam, not dataMap itself, so anything
        // added after this call would not be sent.
        NetWorkModel.post("api/v1/company/setCompany", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The callback type here is BaseBean, so one parse is enough; there is no second,
                // typed parse as in the getters below.
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                // A reply counts as success only when its code equals NetWorkLink.SUCCESS_CODE.
                // Any other code, even one the server means as a soft warning, goes to onFail.
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    // The server's own message text is forwarded to the caller, so whatever the
                    // screen shows is the wording the server chose.
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                // errorType is dropped and only errorDesc is passed on, so a caller cannot tell a
                // transport failure from a rejected request; both arrive as a plain string.
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取简历详情
     *
     *
     */
    public void getResumeInfo(int id, boolean jsUnlocked, boolean isWhite, LifecycleOwner owner, onCallBack<ResumeInfoBean> onCallBack) {
        // Only the token and the resume id are sent. The two booleans pick the endpoint and are
        // never sent themselves.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("id", id);
        String url;
        // jsUnlocked is checked first and wins over isWhite. For example, (true, true) and (true,
        // false) both use unlockResumeInfo, (false, true) uses resumeDetail, and (false, false)
        // uses resumeInfo. All three replies are read into the same ResumeInfoBean.
        if(jsUnlocked){
            url = "api/v1/company/unlockResumeInfo";
        }else{
            if(isWhite){
                url = "api/v1/company/resumeDetail";
            }else{
                url = "api/v1/company/resumeInfo";
            }
        }
        NetWorkModel.post(url, NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The same reply string is parsed twice: once as BaseBean just to read code and
                // message, then again as the full typed bean.
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The typed parse only runs on a success code, so ResumeInfoBean is never
                    // built from an error payload.
                    ResumeInfoBean resumeInfoBean = gson.fromJson(result, ResumeInfoBean.class);
                    onCallBack.onSuccess(resumeInfoBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 创建订单
     * */
    public void createOrder(int id, LifecycleOwner owner, onCallBack<CreateOrderBean> onCallBack) {
        // The resume id is sent as an int under "id". The reply, read as CreateOrderBean, is
        // returned as parsed.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("id", id);
        NetWorkModel.post("api/v1/company/createOrder", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // A CreateOrderBean is only produced when the code matches; on any other code
                    // the caller gets the server message instead.
                    CreateOrderBean createOrderBean = gson.fromJson(result, CreateOrderBean.class);
                    onCallBack.onSuccess(createOrderBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 支付下单
     * */
    public void pay(String id, int pay_type, LifecycleOwner owner, onCallBack<PayBean> onCallBack) {
        // The String argument goes out under "order_sn", not "id", so the caller must pass an
        // order number here, not the int id used by createOrder.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("order_sn", id);
        dataMap.put("pay_type", pay_type);
        // This path is the same one wechatPay posts to.
        NetWorkModel.post("api/v1/company/pay", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // A PayBean is built only after the code check passes. Which of its fields the
                    // server fills is not visible here.
                    PayBean payBean = gson.fromJson(result, PayBean.class);
                    onCallBack.onSuccess(payBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 支付下单
     * */
    public void wechatPay(String id, int pay_type, LifecycleOwner owner, onCallBack<WechatPayBean> onCallBack) {
        // The request is built the same way as in pay: same keys, same path. The only difference
        // is that the reply is decoded into WechatPayBean, so the caller picks the method by the
        // response shape it needs.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("order_sn", id);
        dataMap.put("pay_type", pay_type);
        NetWorkModel.post("api/v1/company/pay", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The same JSON string as in pay is mapped onto WechatPayBean. Fields that
                    // bean lacks are skipped by Gson, not rejected.
                    WechatPayBean wechatPayBean = gson.fromJson(result, WechatPayBean.class);
                    onCallBack.onSuccess(wechatPayBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取招聘首页
     *
     *
     */
    public void index(int page, String keywords, int order, String salaryCode, String degreeCode, String experienceCode,String categoryId, LifecycleOwner owner, onCallBack<RecruitIndexBean> onCallBack) {
        // Only token and page are always sent; every filter is added only when it carries a value.
        // That lets the server apply its own default for any filter left out.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out
        // entirely instead of sending an empty filter.
        if(!TextUtils.isEmpty(keywords)){
           dataMap.put("keywords",keywords);
        }
        // -1 means "no sort order" and leaves "order" out. Any other value, including 0, is sent.
        // For example, order 0 sends order=0, while -1 sends nothing.
        if(order!=-1){
            dataMap.put("order",order);
        }
        if(!TextUtils.isEmpty(salaryCode)){
            dataMap.put("salary",salaryCode);
        }
        if(!TextUtils.isEmpty(degreeCode)){
            dataMap.put("degree",degreeCode);
        }
        if(!TextUtils.isEmpty(experienceCode)){
            dataMap.put("experience",experienceCode);
        }
        // categoryId is a String here, unlike the int ids elsewhere, so it goes through the same
        // null-or-empty check as the text filters.
        if(!TextUtils.isEmpty(categoryId)){
            dataMap.put("category_id",categoryId);
        }
        // The city does not come from a parameter but from the stored location in UserUtil. A
        // caller therefore cannot clear it for one request. Example: index(1, null, -1, "", null,
        // null, null, ...) with no stored city posts only token and page=1.
        if(!TextUtils.isEmpty(UserUtil.getInstanse().getLocationCity())){
            dataMap.put("city",UserUtil.getInstanse().getLocationCity());
        }
        NetWorkModel.post("api/v1/company/home", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // RecruitIndexBean is parsed from the full reply only after the success check,
                    // like the other typed getters.
                    RecruitIndexBean recruitIndexBean = gson.fromJson(result, RecruitIndexBean.class);
                    onCallBack.onSuccess(recruitIndexBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 招聘收藏
     * */
    public void getCollect(int id, LifecycleOwner owner, onCallBack<CollectBean> onCallBack) {
        // Only the item id is sent. Whether the call adds or removes a favourite depends on the
        // server, and its answer is returned in CollectBean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("id", id);
        NetWorkModel.post("api/v1/company/collect", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The reply is parsed a second time into CollectBean only when the code
                    // matches.
                    CollectBean collectBean = gson.fromJson(result, CollectBean.class);
                    onCallBack.onSuccess(collectBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 首页-工资列表
     * */
    public void getSalary(LifecycleOwner owner, onCallBack<SalaryBean> onCallBack) {
        // Lookup lists under api/v1/index take no arguments besides the token. getSalary,
        // getExperience and getWelfare differ only in path and result bean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        NetWorkModel.post("api/v1/index/salary", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // SalaryBean is the typed result; a non-success reply never reaches it.
                    SalaryBean salaryBean = gson.fromJson(result, SalaryBean.class);
                    onCallBack.onSuccess(salaryBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 首页-工作经验年限
     *
     *
     */
    public void getExperience(LifecycleOwner owner, onCallBack<ExperienceBean> onCallBack) {
        // Same token-only request as getSalary, aimed at the experience list and decoded as
        // ExperienceBean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        NetWorkModel.post("api/v1/index/experience", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    ExperienceBean experienceBean = gson.fromJson(result, ExperienceBean.class);
                    onCallBack.onSuccess(experienceBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 首页-福利列表
     * */
    public void getWelfare(LifecycleOwner owner, onCallBack<WelfareBean> onCallBack) {
        // Same token-only request again, this time for the welfare list, decoded as WelfareBean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        NetWorkModel.post("api/v1/index/welfare", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    WelfareBean welfareBean = gson.fromJson(result, WelfareBean.class);
                    onCallBack.onSuccess(welfareBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 发布职位，jobId不为0时编辑该职位
     *
     *
     */
    public void addJob(String title, String headcount, String category_id, String experienceCode,
                       String degreeCode, String intro, int salaryType, String clearSalary, String province,
                       String city, String area, String address,int module_id,int jobType, int positionId,double latitude, double longitude,
                       String salary, String welfareIds, int jobId,LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // Several keys differ from the parameter names: title becomes "name", headcount
        // "need_num", intro "content", salaryType "is_face" and clearSalary "hour_salary". Callers
        // should match the server fields, not the Java names.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("name", title);
        dataMap.put("need_num", headcount);
        dataMap.put("category_id", category_id);
        dataMap.put("experience", experienceCode);
        dataMap.put("degree", degreeCode);
        dataMap.put("content", intro);
        // salaryType is sent as an int under "is_face"; this method does not check its range.
        dataMap.put("is_face", salaryType);
        dataMap.put("hour_salary", clearSalary);
        dataMap.put("province", province);
        dataMap.put("city", city);
        dataMap.put("area", area);
        dataMap.put("address", address);
        dataMap.put("module_id", module_id);
        dataMap.put("job_type", jobType);
        dataMap.put("position_id", positionId);
        dataMap.put("latitude", latitude);
        dataMap.put("longitude", longitude);
        // Both "salary" and "hour_salary" are always put into the map, whatever salaryType is.
        // Choosing between them is left to the server.
        dataMap.put("salary", salary);
        // welfareIds is passed through as one string under "welfare_ids". Joining several ids into
        // that string has to happen before this call.
        dataMap.put("welfare_ids", welfareIds);
        String url;
        // jobId 0 means a new job: it posts to addJob with no "id" key. Any other value, for
        // example 15, adds id=15 and posts to editJob. A negative id is treated as an edit too.
        if(jobId==0) {
            url = "api/v1/company/addJob";
        }else{
            // "id" is put into the map only in the edit branch, so an add request never carries
            // one.
            dataMap.put("id", jobId);
            url = "api/v1/company/editJob";
        }
        NetWorkModel.post(url, NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Like setCompany, this returns the BaseBean itself, with no second typed parse.
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                if (bean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(bean);
                } else {
                    // On a rejected code this passes the numeric code as text, not the server
                    // message. A code of 2, for example, reaches onFail as "2", so callers see a
                    // number rather than readable text.
                    onCallBack.onFail(bean.getCode() + "");
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取企业信息
     *
     *
     */
    public void getCompany(LifecycleOwner owner, onCallBack<CompanyDetailBean> onCallBack) {
        // Only the token is sent; the server works out which company from it. The reply is decoded
        // as CompanyDetailBean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        NetWorkModel.post("api/v1/company/getCompany", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    CompanyDetailBean companyDetailBean = gson.fromJson(result, CompanyDetailBean.class);
                    onCallBack.onSuccess(companyDetailBean);
                } else {
                    // Like addJob, a rejected reply hands the caller the code as a string, not
                    // baseBean.getMessage().
                    onCallBack.onFail(baseBean.getCode() + "");
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取已解锁简历分页数据
     *
     *
     */
    public void unlockResumeList(int page, LifecycleOwner owner, onCallBack<UnlockResumeListBean> onCallBack) {
        // A paged list: page is always sent and this method does not check its range, so a
        // caller's 0 or negative page reaches the server as is.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        NetWorkModel.post("api/v1/company/unlockResumeList", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // UnlockResumeListBean is built only for a success code.
                    UnlockResumeListBean unlockResumeListBean = gson.fromJson(result, UnlockResumeListBean.class);
                    onCallBack.onSuccess(unlockResumeListBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取邀请数据
     *
     *
     */
    public void visitorLog(int page, LifecycleOwner owner, onCallBack<VisitorLogBean> onCallBack) {
        // Posts to user/inviteList even though the method is named for visitor logs; the reply is
        // decoded as VisitorLogBean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        NetWorkModel.post("api/v1/user/inviteList", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The typed parse into VisitorLogBean happens only after the code check.
                    VisitorLogBean visitorLogBean = gson.fromJson(result, VisitorLogBean.class);
                    onCallBack.onSuccess(visitorLogBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取邀请数据
     *
     *
     */
    public void visitorLogII(int page, LifecycleOwner owner, onCallBack<VisitorLogIIBean> onCallBack) {
        // Request identical to visitorLog, same inviteList path and keys. Only the result type,
        // VisitorLogIIBean, differs.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        NetWorkModel.post("api/v1/user/inviteList", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The local is named visitorLogBean, but it holds a VisitorLogIIBean.
                    VisitorLogIIBean visitorLogBean = gson.fromJson(result, VisitorLogIIBean.class);
                    onCallBack.onSuccess(visitorLogBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取浏览记录数据
     *
     *
     */
    public void mySeeLog(int page, LifecycleOwner owner, onCallBack<VisitorLogBean> onCallBack) {
        // historyList replies are decoded into the same VisitorLogBean that visitorLog uses, so
        // any field change in that bean affects both lists.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        NetWorkModel.post("api/v1/user/historyList", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Parsed only when the reply code matches NetWorkLink.SUCCESS_CODE.
                    VisitorLogBean visitorLogBean = gson.fromJson(result, VisitorLogBean.class);
                    onCallBack.onSuccess(visitorLogBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取消息列表
     *
     *
     */
    public void msgList(int page, LifecycleOwner owner, onCallBack<MsgListBean> onCallBack) {
        // Paged message list: token and page only, decoded as MsgListBean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        NetWorkModel.post("api/v1/user/messageList", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    MsgListBean msgListBean = gson.fromJson(result, MsgListBean.class);
                    onCallBack.onSuccess(msgListBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取消息详情
     *
     *
     */
    public void msgDetail(int id, LifecycleOwner owner, onCallBack<MsgDetailBean> onCallBack) {
        // Fetches a single message by its int id; the reply becomes a MsgDetailBean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("id", id);
        NetWorkModel.post("api/v1/user/messageInfo", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // MsgDetailBean is only built from a reply whose code was accepted.
                    MsgDetailBean msgDetailBean = gson.fromJson(result, MsgDetailBean.class);
                    onCallBack.onSuccess(msgDetailBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取收藏人员列表
     *
     *
     */
    public void collectResumeList(int page, LifecycleOwner owner, onCallBack<CollectResumeListBean> onCallBack) {
        // Paged list of saved resumes. The path is used exactly as the server spells it, so it
        // must not be "corrected" on this side alone.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        NetWorkModel.post("api/v1/company/myColletcion", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // CollectResumeListBean is built only for a success code.
                    CollectResumeListBean collectResumeListBean = gson.fromJson(result, CollectResumeListBean.class);
                    onCallBack.onSuccess(collectResumeListBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取职位管理列表
     *
     *
     */
    public void jobManage(int status, int page, LifecycleOwner owner, onCallBack<JobManageBean> onCallBack) {
        // status and page are ints and are always sent; there is no sentinel for "all statuses"
        // here, unlike order in index.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("status", status);
        dataMap.put("page", page);
        NetWorkModel.post("api/v1/company/job", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // JobManageBean is parsed from the reply only after the code check passes.
                    JobManageBean jobManageBean = gson.fromJson(result, JobManageBean.class);
                    onCallBack.onSuccess(jobManageBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 简历管理分页数据
     *
     *
     */
    public void resumeList(String day, int status, int page, LifecycleOwner owner, onCallBack<ResumeListBean> onCallBack) {
        // status and page are always sent. day is the only optional filter.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("status", status);
        dataMap.put("page", page);
        // A null or empty day leaves the "day" key out, so the server's default range applies. Any
        // non-empty text is sent unchanged, with no format check.
        if(!TextUtils.isEmpty(day)){
            dataMap.put("day",day);
        }
        NetWorkModel.post("api/v1/company/resumeList", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    ResumeListBean resumeListBean = gson.fromJson(result, ResumeListBean.class);
                    onCallBack.onSuccess(resumeListBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 我的粉丝列表
     *
     *
     */
    public void fans(String keywords, int page, LifecycleOwner owner, onCallBack<MyFansBean> onCallBack) {
        // Partner endpoints such as fans, commission, benefit and order follow the same pattern:
        // token, plus page and an optional keyword where the list is paged.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        // keywords goes out only when non-empty, matching the index filter rule.
        if(!TextUtils.isEmpty(keywords)){
            dataMap.put("keywords",keywords);
        }
        NetWorkModel.post("api/v1/partner/fans", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // MyFansBean is built only when the reply code matches.
                    MyFansBean myFansBean = gson.fromJson(result, MyFansBean.class);
                    onCallBack.onSuccess(myFansBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取收益明细列表
     *
     *
     */
    public void incomeDetail(String keywords, int page, LifecycleOwner owner, onCallBack<IncomeDetailBean> onCallBack) {
        // Posts to partner/commission; the optional keyword and the page work the same way as in
        // fans.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        if(!TextUtils.isEmpty(keywords)){
            dataMap.put("keywords",keywords);
        }
        NetWorkModel.post("api/v1/partner/commission", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // IncomeDetailBean comes from the second parse, which runs only on success.
                    IncomeDetailBean incomeDetailBean = gson.fromJson(result, IncomeDetailBean.class);
                    onCallBack.onSuccess(incomeDetailBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 账户余额
     *
     *
     */
    public void getBalance(LifecycleOwner owner, onCallBack<BalanceBean> onCallBack) {
        // Token-only request to partner/benefit; the reply becomes a BalanceBean.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        NetWorkModel.post("api/v1/partner/benefit", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // BalanceBean is parsed only after the code check passes.
                    BalanceBean balanceBean = gson.fromJson(result, BalanceBean.class);
                    onCallBack.onSuccess(balanceBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

    /**
     * 获取订单列表
     *
     *
     */
    public void getOrder(String keywords, int page, LifecycleOwner owner, onCallBack<OrderBean> onCallBack) {
        // Paged partner order list; "keywords" is added only when non-empty.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", UserUtil.getInstanse().getToken());
        dataMap.put("page", page);
        if(!TextUtils.isEmpty(keywords)){
            dataMap.put("keywords",keywords);
        }
        NetWorkModel.post("api/v1/partner/order", NetWorkModel.getCommonParam(dataMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // OrderBean is built only for a success code. Like every method here, a
                    // failure reaches the caller as a single string through onFail.
                    OrderBean orderBean = gson.fromJson(result, OrderBean.class);
                    onCallBack.onSuccess(orderBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int errorType, String errorDesc) {
                onCallBack.onFail(errorDesc);
            }
        });
    }

}
