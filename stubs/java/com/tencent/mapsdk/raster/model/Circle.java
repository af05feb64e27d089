/*
 * Stand-in for the Tencent map SDK's Circle (com.tencent.mapsdk.raster.model), which is not
 * served from Maven Central. A circle the map keeps: made from its options, then moved or resized.
 */
package com.tencent.mapsdk.raster.model;

public class Circle {
    private final CircleOptions options;
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options) {
        this.options = options;
        this.center = options.center;
        this.radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    /** The radius in metres. */
    public void setRadius(double radius) {
        this.radius = radius;
    }
}
