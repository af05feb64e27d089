/*
 * Stand-in for Umeng push's PushAgent (com.umeng.message), which is not served from Maven
 * Central. There is no push service: register() hands the callback this install's device token
 * (made once and kept in preferences), and the messages given to deliverMessage/clickMessage are
 * handed to the app's message handler/click handler on the main thread, as pushes and
 * notification clicks would be.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "umeng_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_ALIAS_PREFIX = "alias_";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The agent of the application the context belongs to (one per application). */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** The device token, or "" before the first registration. */
    public String getRegistrationId() {
        return prefs().getString(KEY_DEVICE_TOKEN, "");
    }

    public void onAppStart() {
        // No push service: there is no launch to report.
    }

    public void setNotificationPlaySound(int mode) {
        // The stand-in posts no notifications, so there is no sound to play.
    }

    public void setNotificaitonOnForeground(boolean show) {
        // The stand-in posts no notifications, in front or not.
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /**
     * Names this device, under the alias type, for pushes addressed to the alias (e.g. a user).
     * The alias is kept in preferences; the callback, when given, is told it worked.
     */
    public void setAlias(final String alias, String type, final UTrack.ICallBack callback) {
        prefs().edit().putString(KEY_ALIAS_PREFIX + type, alias).apply();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(true, "alias set: " + alias);
                }
            });
        }
    }

    /** Hands the callback the device token, making and keeping one on the first call. */
    public void register(final IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (token.length() == 0) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        final String deviceToken = token;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    /** A push arrives: a "custom" message goes to dealWithCustomMessage, any other to dealWithNotificationMessage. */
    public void deliverMessage(final UMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("custom".equals(message.display_type)) {
                    messageHandler.dealWithCustomMessage(context, message);
                } else {
                    messageHandler.dealWithNotificationMessage(context, message);
                }
            }
        });
    }

    /** A notification is clicked: it goes to the click handler by its after_open. */
    public void clickMessage(final UMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("go_url".equals(message.after_open)) {
                    clickHandler.openUrl(context, message);
                } else if ("go_custom".equals(message.after_open)) {
                    clickHandler.dealWithCustomAction(context, message);
                } else {
                    clickHandler.launchApp(context, message);
                }
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
