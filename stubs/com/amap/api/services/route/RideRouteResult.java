// Stand-in for the AMap search SDK's (com.amap.api:search) ride route result (the app never asks for one).
package com.amap.api.services.route;

public class RideRouteResult {
}
