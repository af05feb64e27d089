/*
 * Part of the stand-in for the portrait zxing capture library (cn.itguy.zxingportrait), which is
 * not served from Maven Central. Opens the device camera when it is first asked for, for the
 * torch; it is released when the capture screen pauses.
 */
package cn.itguy.zxingportrait;

import android.hardware.Camera;

public class CameraManager {
    private Camera camera;

    /** The open camera, or null when the device has none. */
    public Camera getCamera() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
