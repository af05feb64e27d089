/*
 * Stand-in for the Tencent map SDK's LatLng (com.tencent.mapsdk.raster.model), which is not
 * served from Maven Central. A point given by latitude and longitude in degrees.
 */
package com.tencent.mapsdk.raster.model;

public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
