/*
 * Stand-in for the Tencent map SDK's TencentMap (com.tencent.tencentmap.mapsdk.map), which is not
 * served from Maven Central. The map renders nothing: it keeps the camera (centre, zoom) and the
 * markers, circles and lines it is given until they are cleared.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private static final int MAX_ZOOM_LEVEL = 18;

    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Circle> circles = new ArrayList<Circle>();
    private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    private LatLng center;
    private int zoom = MAX_ZOOM_LEVEL;
    private OnMarkerDraggedListener markerDraggedListener;

    /** Told when a draggable marker is dragged. */
    public interface OnMarkerDraggedListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    TencentMap() {
    }

    public int getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    public void setZoom(int zoom) {
        this.zoom = Math.min(zoom, MAX_ZOOM_LEVEL);
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    /** Moves the camera to the point; with nothing drawn, there is nothing to animate. */
    public void animateTo(LatLng point) {
        setCenter(point);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /** Removes every marker, circle and line. */
    public void clearAllOverlays() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public void setOnMarkerDraggedListener(OnMarkerDraggedListener listener) {
        this.markerDraggedListener = listener;
    }
}
