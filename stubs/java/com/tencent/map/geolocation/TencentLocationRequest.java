/*
 * Stand-in for the Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation),
 * which is not served from Maven Central. What a location request asks for. The stand-in device
 * reports one fix per request, so the interval and the cache choice change nothing; the level
 * decides whether the fix lists nearby places.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    /** A fix with the nearby places (getPoiList). */
    public static final int REQUEST_LEVEL_POI = 4;

    int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public void setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
    }

    public void setInterval(long intervalMillis) {
        // One fix is reported per request; there are no repeated fixes to space out.
    }

    public void setAllowCache(boolean allowCache) {
        // The fix is always read fresh from the setting; there is no cache to allow.
    }
}
