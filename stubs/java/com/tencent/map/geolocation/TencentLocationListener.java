/*
 * Stand-in for the Tencent location SDK's TencentLocationListener (com.tencent.map.geolocation),
 * which is not served from Maven Central. Gets location fixes and provider status on the main
 * thread.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
