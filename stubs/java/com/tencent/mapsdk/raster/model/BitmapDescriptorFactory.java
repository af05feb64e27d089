/*
 * Stand-in for the Tencent map SDK's BitmapDescriptorFactory (com.tencent.mapsdk.raster.model),
 * which is not served from Maven Central. Makes the marker images.
 */
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0);
    }
}
