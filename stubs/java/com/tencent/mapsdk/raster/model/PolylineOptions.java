/*
 * Stand-in for the Tencent map SDK's PolylineOptions (com.tencent.mapsdk.raster.model), which is
 * not served from Maven Central. A line through points, in one colour.
 */
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<LatLng>();
    int color;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** The line colour as ARGB. */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
