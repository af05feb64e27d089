/*
 * Stand-in for the Tencent map SDK's Marker (com.tencent.mapsdk.raster.model), which is not
 * served from Maven Central. A marker the map keeps: made from its options, then moved or turned.
 */
package com.tencent.mapsdk.raster.model;

public class Marker {
    private final MarkerOptions options;
    private LatLng position;
    private float rotation;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Turns the icon by the given degrees clockwise. */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
