/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), which is not served from
 * Maven Central. Page visits are reported to no one, so the calls record nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        // No analytics service: nothing is reported.
    }

    public static void onPause(Context context) {
        // No analytics service: nothing is reported.
    }
}
