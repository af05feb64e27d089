/*
 * Stand-in for Umeng push's UmengNotificationClickHandler (com.umeng.message), which is not
 * served from Maven Central. Gets the clicked messages PushAgent hands over, by the message's
 * after_open: "go_url", "go_custom" or, for anything else, "go_app". The app overrides all three.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void openUrl(Context context, UMessage message) {
        // Left to the app.
    }

    public void dealWithCustomAction(Context context, UMessage message) {
        // Left to the app.
    }

    public void launchApp(Context context, UMessage message) {
        // Left to the app.
    }
}
