/*
 * Shows an AMap 2D map, takes the device's position and plans a driving route from there to the
 * coordinates passed to launch. setUp, run from onCreate, configures the location dot and
 * registers this activity as the map's location source. It then starts a single high-accuracy
 * location request. The first successful fix is forwarded to the map, places start and target
 * markers, and starts an asynchronous drive-route search. onDriveRouteSearched draws the first
 * returned path. The isFirst flag keeps route planning to one run, and the lifecycle methods
 * forward to the MapView and stop, restart or release the location client.
 */
package com.telmeren.recruit.view.index.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.eb.baselibrary.view.BaseActivity;
import com.orhanobut.logger.Logger;
import com.telmeren.recruit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the implemented interfaces, only the location source, the location listener and the
 * drive-route callback do work. The bus, ride, walk, geocode, map-click and marker-click callbacks
 * are empty or return defaults.
 */
public class LocationGuideActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, LocationSource, AMapLocationListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener ,RouteSearch.OnRouteSearchListener{
    @BindView(R.id.mapView)
    MapView mMapView;

    private AMap aMap;
    /**
     * Handed over by the map in activate and cleared in deactivate. onLocationChanged passes each
     * successful fix to it, which moves the location dot.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    public AMapLocationClientOption mapLocationClientOption;
    private AMapLocation mapLocation;
    private MyLocationStyle myLocationStyle;

    /**
     * Route target, read from the "lat" and "lnt" extras in initData. It is 0 if an extra is
     * missing.
     */
    double targetLat;
    double targetLnt;

    GeocodeSearch geocodeSearch;

    private Marker marker;

    RouteSearch routeSearch;

    /**
     * The coordinates are stored as double extras under "lat" and "lnt", the same keys initData
     * reads back.
     */
    public static void launch(Context context, double lat, double lnt) {
        context.startActivity(new Intent(context, LocationGuideActivity.class)
                .putExtra("lat", lat)
                .putExtra("lnt", lnt));
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_guide);
        // The MapView must receive onCreate with the saved state before setUp calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        setUp();
    }

    @Override
    protected void initData() {
        targetLat = getIntent().getDoubleExtra("lat", 0);
        targetLnt = getIntent().getDoubleExtra("lnt", 0);

        Log.e("tracer-3-18", "----------------getRote---targetLat= " + targetLat + " -------targetLnt= " + targetLnt);

        // No network load happens on this screen, so the loading layout is hidden at once, and
        // refreshNet is left empty.
        hideLoadingLayout();
    }

    private void setUp() {
        // The null check on aMap makes the map and location setup run only once.
        if (aMap == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);

            aMap = mMapView.getMap();
            myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
            myLocationStyle.interval(2000);
            myLocationStyle.strokeColor(Color.parseColor("#00000000"));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));// 设置圆形的填充颜色
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            // 显示定位小蓝点
            aMap.setMyLocationEnabled(true);
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            // Starts the camera at zoom level 13.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            UiSettings settings = aMap.getUiSettings();
            //设置定位监听
            aMap.setLocationSource(this);
            //设置Marker点击监听事件
            aMap.setOnMarkerClickListener(this);
            //设置地图点击监听事件
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    if (marker != null) {
                        marker.getPosition();
                    }
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                }
            });
            // 设置是否显示定位按钮
            settings.setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);

            // With setOnceLocation(true), each startLocation delivers one fix. This is why
            // onRestart calls startLocation again when no route has been planned yet.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
            //设置定位参数
            AMapLocationClientOption mapLocationClientOption1 = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            mapLocationClientOption1.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //返回逆地理地址信息
            mapLocationClientOption1.setNeedAddress(true);
            //单次定位
            mapLocationClientOption1.setOnceLocation(true);
            //开启wifi主动扫描
            mapLocationClientOption1.setWifiActiveScan(true);
            // 不允许模拟定位
            mapLocationClientOption1.setMockEnable(false);
            // 定位间隔
            mapLocationClientOption1.setInterval(2000);
            // 设置定位的参数
            mLocationClient.setLocationOption(mapLocationClientOption1);
            //开始定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this once the my-location layer is enabled and setLocationSource has
        // registered this activity.
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    //---------------定位监听回调----------
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a usable fix. Any other code is only logged, and isFirst
            // stays true so a later successful fix can still plan the route.
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                StringBuilder buffer = new StringBuilder();
                buffer.append(aMapLocation.getLocationType() + // 获取当前定位结果来源
                        aMapLocation.getAddress());
                LatLng latLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                if(marker!=null){
                    marker.setPosition(latLng);
                }
                // 首次定位成功后规划路线
                if (isFirst) {
                    // isFirst is cleared before planning, so later fixes only move the dot and
                    // never start a second route search.
                    isFirst = false;
                    getRote(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
            } else {
                //输出错误码和错误信息
                Logger.e("erro info：", aMapLocation.getErrorCode() + "---" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Stays true until the first successful fix. onRestart also reads it to decide whether to ask
     * for a position again.
     */
    boolean isFirst = true;

    /**
     * Adds a marker at the current position and one at the target, both with the same icon. It
     * then sends an asynchronous drive-route query with no waypoints or avoid areas. The result
     * arrives in onDriveRouteSearched, because this activity is set as the search listener.
     */
    private void getRote(double latitude, double longitude) {
        Log.e("tracer-3-18", "----------------getRote---latitude= " + latitude + " -------longitude= " + longitude);
        Log.e("tracer-3-18", "----------------getRote---targetLat= " + targetLat + " -------targetLnt= " + targetLnt);
        //创建起点和终点marker
        aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_positioning2))));
        // The target marker uses targetLat and targetLnt, so it sits at 0,0 if the extras were
        // missing.
        aMap.addMarker(new MarkerOptions().position(new LatLng(targetLat, targetLnt))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_positioning2))));

        routeSearch = new RouteSearch(LocationGuideActivity.this);
        routeSearch.setRouteSearchListener(this);

        //参数为起点经纬度，终点经纬度
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(latitude, longitude),
                new LatLonPoint(targetLat, targetLnt));
        //参数为
        //fromAndTo = 出发点, 目的地(驾车)
        //mode = 驾车模式
        //pass        途经点
        //avoidpolygons 避让区域。
        //avoidRoad   避让道路。
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(
                fromAndTo, 0, null,
                null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state and needs this forwarded call to save it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void refreshNet() {
        //这个界面用不到
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location is stopped here and the client is released in onDestroy. onRestart asks again
        // while the first fix, which plans the route, has not arrived.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isFirst && mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView has to follow the activity's pause and resume.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed first, and then the location client is released. Location updates
        // were already stopped in onStop.
        mMapView.onDestroy();
        // 退出时销毁定位
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        Log.e("tracer-2-15", "-------------------driveRouteResult=" + driveRouteResult);
        // 1000 is the success code for AMap route searches. Only the first path is drawn, with
        // each step's polyline added as its own 10-pixel blue line; a result with no path draws
        // nothing.
        if (errorCode == 1000 && !driveRouteResult.getPaths().isEmpty()) {
            // 成功返回的是 DriveRouteResult , driveRouteResult.getPaths().get(0)得到的是 DrivePath
            List<DriveStep> driveSteps = driveRouteResult.getPaths().get(0).getSteps();
            // Each step's LatLonPoint polyline is converted point by point to LatLng, the type the
            // map draws. A path of three steps therefore adds three separate polylines.
            for (int i = 0; i < driveSteps.size(); i++) {
                List<LatLonPoint> list = driveSteps.get(i).getPolyline();
                //将路径的点转为显示的点
                List<LatLng> listLatLng = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    listLatLng.add(new LatLng(list.get(j).getLatitude(), list.get(j).getLongitude()));
                }
                //开始画线
                aMap.addPolyline(new PolylineOptions().
                        addAll(listLatLng).width(10).color(Color.parseColor("#238FFD")));//蓝色
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map applies its default marker-click
        // handling.
        return false;
    }

    @Override
    public boolean titleBarIsGone() {
        // The title bar stays visible, and setTitleText supplies no text for it.
        return false;
    }
}
