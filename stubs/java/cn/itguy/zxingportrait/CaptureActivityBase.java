/*
 * Stand-in for the portrait zxing capture library's CaptureActivityBase (cn.itguy.zxingportrait),
 * a camera screen that is not served from Maven Central. A plain activity base: the subclass names
 * its viewfinder and preview views and gets decode results in handleDecode, through
 * captureHandler (see CaptureHandler); the camera is opened only for the torch.
 */
package cn.itguy.zxingportrait;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;

import cn.itguy.zxingportrait.view.ViewfinderView;

import com.google.zxing.Result;

public abstract class CaptureActivityBase extends Activity {
    protected CaptureHandler captureHandler;
    private final CameraManager cameraManager = new CameraManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captureHandler = new CaptureHandler(this);
    }

    @Override
    protected void onPause() {
        cameraManager.release();
        super.onPause();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public abstract ViewfinderView getViewfinderView();

    public abstract SurfaceView getPreviewView();

    /** Gets each decoded code, with the frame it came from (null here) and that frame's scale. */
    public abstract void handleDecode(Result result, Bitmap barcode, float scaleFactor);
}
