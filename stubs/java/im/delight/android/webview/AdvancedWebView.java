/*
 * Stand-in for AdvancedWebView (im.delight.android.webview), which is not served from Maven
 * Central. A plain WebView with the library's page-event Listener type and its lifecycle calls.
 * It starts no file picks of its own, so there are no activity results for it to take.
 */
package im.delight.android.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    /** Page events of the view. */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

        void onExternalPageRequest(String url);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the view out of its parent and frees it; call from the activity's onDestroy. */
    public void onDestroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // No file pick was started by this view, so no result is meant for it.
    }
}
