/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), which is not served from Maven
 * Central. There is no Umeng service to sign in to or log for, so both calls change nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        // No Umeng service: nothing to log.
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        // No Umeng service: nothing to sign in to.
    }
}
