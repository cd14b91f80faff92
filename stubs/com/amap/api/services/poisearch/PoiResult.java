// Stand-in for the AMap search SDK's (com.amap.api:search) page of places found.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    /**
     * Always an empty list, where the SDK can suggest keywords.
     */
    public List<String> getSearchSuggestionKeywords() {
        return new ArrayList<>();
    }
}
