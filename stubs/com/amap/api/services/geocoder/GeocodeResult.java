// Stand-in for the AMap search SDK's (com.amap.api:search) geocoding result (no search is started by the app).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
