// Stand-in for the AMap location SDK's (com.amap.api:location) fix, always a success: a Location with the address
// parts of the place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String province;
    String city;
    String district;
    String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Always 1, the SDK's type for a GPS fix, whatever gave this location.
     */
    public int getLocationType() {
        return 1;
    }
}
