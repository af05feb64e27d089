/*
 * Stand-in for the Tencent place-search SDK's TencentSearch (com.tencent.lbssearch), a web
 * service that is not served from Maven Central. Answers geocoding, reverse geocoding, place
 * search and driving routes from the places in places.json (see PlaceBook), handing each answer
 * to the listener on the main thread.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.List;

public class TencentSearch {
    private static final int STATUS_OK = 200;
    private static final int STATUS_BAD_REQUEST = 400;
    private static final int STATUS_NOT_FOUND = 404;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    /** Reverse geocoding: the area of the nearest known place, and all places by distance. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        if (param.location == null) {
            fail(listener, STATUS_BAD_REQUEST, "location is missing");
            return;
        }
        List<PlaceBook.Place> near = PlaceBook.nearest(param.location.lat, param.location.lng);
        if (near.isEmpty()) {
            fail(listener, STATUS_NOT_FOUND, "no place data");
            return;
        }
        Geo2AddressResultObject answer = new Geo2AddressResultObject();
        answer.result = new Geo2AddressResultObject.ReverseAddressResult();
        answer.result.ad_info.adcode = near.get(0).adcode;
        if (param.getPoi) {
            for (PlaceBook.Place place : near) {
                Geo2AddressResultObject.ReverseAddressResult.Poi poi = new Geo2AddressResultObject.ReverseAddressResult.Poi();
                poi.id = place.id;
                poi.title = place.name;
                poi.address = place.address;
                poi.category = place.category;
                poi.location = new Location(place.lat, place.lng);
                poi._distance = PlaceBook.distance(param.location.lat, param.location.lng, place.lat, place.lng);
                answer.result.pois.add(poi);
            }
        }
        succeed(listener, answer);
    }

    /**
     * Geocoding: the first place, within the region's city when one is given, whose name or
     * address is part of the address asked for or contains it, ignoring case.
     */
    public void address2geo(Address2GeoParam param, HttpResponseListener listener) {
        String address = param.address == null ? "" : param.address.trim();
        if (address.length() == 0) {
            fail(listener, STATUS_BAD_REQUEST, "address is missing");
            return;
        }
        for (PlaceBook.Place place : PlaceBook.all()) {
            if (PlaceBook.inCity(place, param.region) && (matches(address, place.name) || matches(address, place.address))) {
                Address2GeoResultObject answer = new Address2GeoResultObject();
                answer.result = new Address2GeoResultObject.Address2GeoResult();
                answer.result.location = new Location(place.lat, place.lng);
                succeed(listener, answer);
                return;
            }
        }
        fail(listener, STATUS_NOT_FOUND, "no place matches " + address);
    }

    /**
     * Place search: places whose name or address contains the keyword, in the boundary's city,
     * or in every city when none matches there and the boundary may extend; at most a page.
     */
    public void search(SearchParam param, HttpResponseListener listener) {
        String keyword = param.keyword == null ? "" : param.keyword.trim().toLowerCase();
        if (keyword.length() == 0) {
            fail(listener, STATUS_BAD_REQUEST, "keyword is missing");
            return;
        }
        String city = param.boundary == null ? null : param.boundary.city;
        SearchResultObject answer = find(keyword, city, param.pageSize);
        if (answer.data.isEmpty() && city != null && param.boundary.autoExtend) {
            answer = find(keyword, null, param.pageSize);
        }
        succeed(listener, answer);
    }

    /** Driving route: one route, a straight line from the start to the end. */
    public void getDirection(DrivingParam param, HttpResponseListener listener) {
        if (param.from == null || param.to == null) {
            fail(listener, STATUS_BAD_REQUEST, "from and to are both needed");
            return;
        }
        DrivingResultObject.Route route = new DrivingResultObject.Route();
        route.polyline.add(new Location(param.from.lat, param.from.lng));
        route.polyline.add(new Location(param.to.lat, param.to.lng));
        DrivingResultObject answer = new DrivingResultObject();
        answer.result.routes.add(route);
        succeed(listener, answer);
    }

    private SearchResultObject find(String keyword, String city, int limit) {
        SearchResultObject answer = new SearchResultObject();
        for (PlaceBook.Place place : PlaceBook.all()) {
            if (answer.data.size() >= limit) {
                break;
            }
            if (PlaceBook.inCity(place, city) && (place.name.toLowerCase().contains(keyword)
                    || place.address.toLowerCase().contains(keyword))) {
                SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
                data.title = place.name;
                data.address = place.address;
                data.location = new Location(place.lat, place.lng);
                answer.data.add(data);
            }
        }
        return answer;
    }

    private static boolean matches(String asked, String known) {
        String a = asked.toLowerCase();
        String k = known.toLowerCase();
        return k.length() > 0 && (a.contains(k) || k.contains(a));
    }

    private void succeed(final HttpResponseListener listener, final BaseObject answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(STATUS_OK, answer);
            }
        });
    }

    private void fail(final HttpResponseListener listener, final int status, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(status, message, null);
            }
        });
    }
}
