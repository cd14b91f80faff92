// Stand-in for the AMap location SDK's (com.amap.api:location) client, i.e. for the device's position: after
// startLocation it reports one fix, taken from the static fields below, to its listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Where the device is. */
    public static String province = "广东省";
    public static String city = "深圳市";
    public static String district = "南山区";
    public static String address = "广东省深圳市南山区深南大道";
    public static double latitude = 22.540503;
    public static double longitude = 113.934528;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is dropped, so interval and once-only settings change nothing: each startLocation
     * brings exactly one fix, where the SDK keeps reporting at the set interval.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        handler.removeCallbacks(report);
        listener = null;
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        location.province = province;
        location.city = city;
        location.district = district;
        location.address = address;
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
