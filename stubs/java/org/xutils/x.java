/*
 * Stand-in for xUtils' x (org.xutils), which is not served from Maven Central. Holds the
 * application set at start-up and the HTTP downloader (see org.xutils.http.HttpManager).
 */
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;

public final class x {
    private static Application app;
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    /** The application given to Ext.init. */
    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    /** Start-up of the library. */
    public static class Ext {

        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }
}
