/*
 * Stand-in for Umeng push's UmengMessageHandler (com.umeng.message), which is not served from
 * Maven Central. Gets the messages PushAgent hands over: notification messages and custom ones.
 * The stand-in posts no notification of its own, so the defaults do nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage message) {
        // The stand-in shows nothing in the notification bar.
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
        // Custom messages are the app's own to handle.
    }
}
