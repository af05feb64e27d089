/*
 * Stand-in for the Tencent place-search SDK's Location (com.tencent.lbssearch.object), which is
 * not served from Maven Central. A point in degrees, used in requests and answers.
 */
package com.tencent.lbssearch.object;

public class Location {
    public double lat;
    public double lng;

    public Location() {
    }

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public Location lat(double lat) {
        this.lat = lat;
        return this;
    }

    public Location lng(double lng) {
        this.lng = lng;
        return this;
    }
}
