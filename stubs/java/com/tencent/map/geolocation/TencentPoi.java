/*
 * Stand-in for the Tencent location SDK's TencentPoi (com.tencent.map.geolocation), which is not
 * served from Maven Central. A place near a location fix.
 */
package com.tencent.map.geolocation;

public interface TencentPoi {
    String getName();

    String getAddress();

    String getCatalog();

    String getDirection();

    /** The distance from the fix, in metres. */
    double getDistance();

    double getLatitude();

    double getLongitude();

    String getUid();
}
