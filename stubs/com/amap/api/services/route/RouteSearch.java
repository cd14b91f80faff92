// Stand-in for the AMap search SDK's (com.amap.api:search) route search, an outside service: a driving query is
// answered on the main thread with one path of one straight step from the start to the end (code 1000).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo fromAndTo = query.fromAndTo;
        // The line is only the two end points, not a path along roads as the service gives.
        DriveStep step = new DriveStep(Arrays.asList(fromAndTo.from, fromAndTo.to));
        DriveRouteResult result = new DriveRouteResult(Collections.singletonList(new DrivePath(Collections.singletonList(step))));
        handler.post(() -> listener.onDriveRouteSearched(result, 1000));
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Only the start and end are kept, so mode, waypoints and avoided areas or roads don't
         * change the route.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode);

        void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode);

        void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode);

        void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode);
    }
}
