/*
 * Stand-in for the Tencent map SDK's MarkerOptions (com.tencent.mapsdk.raster.model), which is
 * not served from Maven Central. Describes a marker before it is added to the map.
 */
package com.tencent.mapsdk.raster.model;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean draggable;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The point of the icon, as fractions of its width and height, that sits on the position. */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
