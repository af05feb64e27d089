/*
 * Stand-in for the Tencent map SDK's BitmapDescriptor (com.tencent.mapsdk.raster.model), which is
 * not served from Maven Central. Names the image a marker is drawn with: a drawable resource, or
 * 0 for the map's default marker.
 */
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
