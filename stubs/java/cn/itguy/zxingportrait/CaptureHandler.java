/*
 * Part of the stand-in for the portrait zxing capture library (cn.itguy.zxingportrait), which is
 * not served from Maven Central. There is no camera decoding: the results given to deliver() are
 * handed to the capture screen's handleDecode on the main thread, as decoded frames would be,
 * while scanning is on. Scanning stops at onDecodeComplete and starts again at resumeScanning.
 */
package cn.itguy.zxingportrait;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.Result;

public class CaptureHandler {
    private final CaptureActivityBase activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean scanning = true;

    CaptureHandler(CaptureActivityBase activity) {
        this.activity = activity;
    }

    /** A decode is done; no more results are handed over until resumeScanning. */
    public void onDecodeComplete() {
        scanning = false;
    }

    public void resumeScanning() {
        scanning = true;
    }

    /** A code is read: the result goes to handleDecode if scanning is on, else it is dropped. */
    public void deliver(final Result result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scanning && !activity.isFinishing()) {
                    activity.handleDecode(result, null, 1f);
                }
            }
        });
    }
}
