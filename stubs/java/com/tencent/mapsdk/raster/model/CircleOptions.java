/*
 * Stand-in for the Tencent map SDK's CircleOptions (com.tencent.mapsdk.raster.model), which is
 * not served from Maven Central. Describes a circle before it is added to the map.
 */
package com.tencent.mapsdk.raster.model;

public class CircleOptions {
    LatLng center;
    double radius;
    int fillColor;
    float strokeWidth = 1f;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** The radius in metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    /** The fill colour as ARGB. */
    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /** The outline width; 0 draws no outline. */
    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
