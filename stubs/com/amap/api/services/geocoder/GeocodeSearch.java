// Stand-in for the AMap search SDK's (com.amap.api:search) geocoder: the app only creates it and sets its listener.
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {
    public GeocodeSearch(Context context) {
    }

    /**
     * The listener is dropped and never called.
     */
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code);

        void onGeocodeSearched(GeocodeResult geocodeResult, int code);
    }
}
