/*
 * Stand-in for Umeng push's UTrack (com.umeng.message), which is not served from Maven Central.
 * Message clicks would be reported to the push service; there is none, so nothing is sent.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    /** Told whether an alias call worked, with a message. */
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        // No push service: nothing is reported.
    }
}
