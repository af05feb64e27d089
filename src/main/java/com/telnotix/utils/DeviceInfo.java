package com.telnotix.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.telnotix.base.model.DEVICE;

import java.util.UUID;

/**
 * Facts about this device that the requests send: its id, name, system and type. init stores the
 * DEVICE block (udid, client "android", code "3001") that every request carries.
 */
public class DeviceInfo {

    /** Stores this device's DEVICE under preferences "deviceInfo", key "device". */
    public static void init(Context context) {
        DEVICE device = new DEVICE();
        device.setUdid(getUdid(context));
        device.setClient("android");
        device.setCode("3001");
        PreferenceUtils.save(context, "deviceInfo", "device", device);
    }

    /**
     * The system's Android id; where there is none, an id made once and kept under preferences
     * "deviceInfo", key "udid".
     */
    public static String getUdid(Context context) {
        String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(udid)) {
            udid = PreferenceUtils.getString(context, "deviceInfo", "udid");
            if (TextUtils.isEmpty(udid)) {
                udid = UUID.randomUUID().toString();
                PreferenceUtils.putString(context, "deviceInfo", "udid", udid);
            }
        }
        return udid;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return "android";
    }
}
