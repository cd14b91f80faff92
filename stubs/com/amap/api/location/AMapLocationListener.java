// Stand-in for the AMap location SDK's (com.amap.api:location) listener: receives each fix on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
