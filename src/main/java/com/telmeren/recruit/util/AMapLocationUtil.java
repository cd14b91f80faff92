/*
 * Starts the AMap location client with a sport purpose, high accuracy, a 60-second interval and
 * mock locations disabled, then handles each fix through the mLocationListener field. A successful
 * fix is written into the UserUtil singleton (province, city, district, latitude, longitude) only
 * while the saved city is empty or still contains the "选择" prompt text. After that write it posts
 * a "refresh_location_city" MessageEvent on the default EventBus. start must run before onDestroy,
 * because onDestroy uses the client that start creates.
 */
package com.telmeren.recruit.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.UserUtil;

import org.greenrobot.eventbus.EventBus;

public class AMapLocationUtil {

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Builds a new client and option object on every call and replaces whatever the fields held
     * before.
     */
    public void start(Activity mActivity){
        //初始化定位
        mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为运动
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        if(null != mLocationClient){
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后先调用一次stop，再调用start以使场景模式生效
            mLocationClient.stopLocation();
        }

        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取最近的高精度定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(60000);
        //关闭模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * Call only after start; until then mLocationClient is null.
     */
    public void onDestroy(){
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Runs for each fix the client delivers; a null fix is ignored.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An error code of 0 is the SDK's success value; any other code is only logged.
                if (aMapLocation.getErrorCode() == 0) {

                    Log.e("AmapError", "location getProvince :" + aMapLocation.getProvince() + ", getCity:" + aMapLocation.getCity() + "，getDistrict：" + aMapLocation.getDistrict());
                    // A fix overwrites the stored location only when no real city is saved yet, so
                    // once a city is set later fixes leave it alone.
                    if (UserUtil.getInstanse().getLocationCity().contains("选择") || TextUtils.isEmpty(UserUtil.getInstanse().getLocationCity())){

                        UserUtil.getInstanse().setLocationProvince(aMapLocation.getProvince());
                        UserUtil.getInstanse().setLocationCity(aMapLocation.getCity());
                        UserUtil.getInstanse().setLocationArea(aMapLocation.getDistrict());
                        UserUtil.getInstanse().setLatitude(aMapLocation.getLatitude());
                        UserUtil.getInstanse().setLongitude(aMapLocation.getLongitude());
                        // Posted only after all five values are stored, so subscribers read a
                        // complete location.
                        EventBus.getDefault().post(new MessageEvent("refresh_location_city"));
                    }
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        }
    };
}
