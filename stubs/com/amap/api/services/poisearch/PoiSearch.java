// Stand-in for the AMap search SDK's (com.amap.api:search) place search, an outside service: it answers on the main
// thread with places built from the query text, spread around the bound's centre (or the static centre below).
// A query matches TOTAL places, handed out page by page.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    static final int TOTAL = 15;
    /** The area the service answers for. */
    public static String province = "广东省";
    public static String city = "深圳市";
    public static String district = "南山区";
    public static LatLonPoint center = new LatLonPoint(22.540503, 113.934528);
    /** The code each search answers with: 1000 brings the places; any other (a network error, say) brings no result. */
    public static int answerCode = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String name = TextUtils.isEmpty(query.keyword) ? "附近地点" : query.keyword;
        LatLonPoint from = bound != null ? bound.center : center;
        ArrayList<PoiItem> pois = new ArrayList<>();
        int first = (query.pageNum - 1) * query.pageSize + 1;
        // Pages stop at TOTAL whatever the query: with page size 10, page 2 holds places 11 to 15
        // and page 3 is empty, where the SDK returns what the service finds.
        for (int i = first; i <= TOTAL && i < first + query.pageSize; i++) {
            PoiItem item = new PoiItem(new LatLonPoint(from.getLatitude() + i * 0.0005, from.getLongitude()),
                    name + i, name + "路" + i + "号");
            item.setProvinceName(province);
            item.setCityName(city);
            item.setAdName(district);
            pois.add(item);
        }
        PoiResult result = answerCode == 1000 ? new PoiResult(query, pois) : null;
        int code = answerCode;
        handler.post(() -> listener.onPoiSearched(result, code));
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * The category is ignored, so only the keyword shapes the places.
         */
        public Query(String keyword, String category) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;

        /**
         * The radius is ignored, so the places are laid out from the centre whatever its size.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult poiResult, int code);

        void onPoiItemSearched(PoiItem poiItem, int code);
    }
}
