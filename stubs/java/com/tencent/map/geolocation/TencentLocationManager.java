/*
 * Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation),
 * a device that is not served from Maven Central. Each request is answered with one fix, read
 * from the system property telnotix.location ("lat,lng"; Nanjing Road, Shanghai, by default), handed
 * to the listener on the main thread unless its updates are removed first.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static final String LOCATION_SETTING = "telnotix.location";
    private static final String DEFAULT_LOCATION = "31.2350,121.4750";
    private static final int ERROR_BAD_SETTING = 1;

    private static TencentLocationManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> pending = new HashMap<TencentLocationListener, Runnable>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * Queues one fix for the listener, replacing any it still has queued. Returns 0, the
     * registration having succeeded.
     */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                pending.remove(listener);
                String setting = System.getProperty(LOCATION_SETTING, DEFAULT_LOCATION);
                String[] parts = setting.split(",");
                TencentLocation location;
                try {
                    location = new TencentLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                            request.requestLevel >= TencentLocationRequest.REQUEST_LEVEL_POI);
                } catch (RuntimeException e) {
                    listener.onLocationChanged(null, ERROR_BAD_SETTING, LOCATION_SETTING + " is not \"lat,lng\": " + setting);
                    return;
                }
                listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
            }
        };
        pending.put(listener, report);
        mainHandler.post(report);
        return 0;
    }

    /** Drops the fix still queued for the listener, if any. */
    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = pending.remove(listener);
        if (report != null) {
            mainHandler.removeCallbacks(report);
        }
    }
}
