/*
 * Stand-in for the Tencent map SDK's Marker (com.tencent.mapsdk.raster.model), which is not
 * served from Maven Central. A marker the map keeps: made from its options, then moved, turned or removed.
 */
package com.tencent.mapsdk.raster.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;
    private LatLng position;
    private float rotation;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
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

    /** Takes the marker off the map. */
    public void remove() {
        map.remove(this);
    }
}
