package com.telnotix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.base.model.street.StreetDetail;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.GoodsListActivity;
import com.telnotix.module.orders.OrderDetailActivity;
import com.telnotix.module.other.adapter.MessageManager;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.module.street.other.WebViewActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push helpers: sends the device's push token to the server and opens the screen a push message
 * points at. A message names its screen in open_type (webview, goods_list, search, goods_detail,
 * goods_comment, orders_detail) with the screen's argument beside it; without one the app itself
 * is opened.
 */
public class PushUtil {

    /**
     * Stores the push token (preferences "deviceInfo", key "device_token") and sends it with this
     * device's details for a shopper ("user") or a seller ("merchant").
     */
    public static void uploadDeviceToken(Context context, String deviceToken, String userType) {
        PreferenceUtils.putString(context, "deviceInfo", "device_token", deviceToken);
        String session = "merchant".equals(userType) ? "sk_userInfo" : "userInfo";
        JSONObject json = new JSONObject();
        try {
            json.put("token", PreferenceUtils.getString(context, session, "sid"));
            json.put("device_token", deviceToken);
            json.put("user_type", userType);
            json.put("device_name", DeviceInfo.getDeviceName());
            json.put("device_os", DeviceInfo.getDeviceOs());
            json.put("device_type", DeviceInfo.getDeviceType());
        } catch (JSONException e) {
        }
        new MyHttpUtil().sendRequest("device/setDeviceToken", json.toString());
    }

    /** Opens a clicked notification's screen from a context that is not an activity. */
    public static void handleNotificationClick(Context context, UMessage message) {
        openMessage(context, message, true);
    }

    /** Opens the message's screen; newTask is needed when context is not an activity. */
    public static void openMessage(Context context, UMessage message, boolean newTask) {
        Intent intent = null;
        Map<String, String> extra = message.extra;
        if (extra != null) {
            intent = target(context, extra.get("open_type"), extra.get("url"), extra.get("category_id"),
                    extra.get("goods_id"), extra.get("order_id"), extra.get("keyword"));
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent != null) {
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens a stored message of a street: marks it read, makes the street the current shop (as
     * entering it does) and opens the message's screen, or the street itself when it names none.
     */
    public static void openStreet(Activity activity, StreetDetail message, STREETITEM street) {
        MessageManager.getInstance(activity).updateStatus(message.getMsgId(), 0);
        PreferenceUtils.putInt(activity, "appType", "type", 1001);
        PreferenceUtils.putString(activity, "appType", "id", street.getStreet_id());
        PreferenceUtils.putString(activity, "appApi", "api", street.getApi_url());
        String goodsId = TextUtils.isEmpty(message.getGoodsId()) ? message.getCommentGoodsId() : message.getGoodsId();
        Intent intent = target(activity, message.getOpenType(), message.getWebviewUrl(),
                message.getCategoryId(), goodsId, message.getOrderId(), message.getKeyword());
        if (intent == null) {
            intent = new Intent(activity, StartOtherActivity.class);
            intent.putExtra("POS_PIC", street.getStore_logo());
        }
        activity.startActivity(intent);
    }

    /** The intent for an open_type with its argument, or null for none or an unknown type. */
    private static Intent target(Context context, String openType, String url, String categoryId,
                                 String goodsId, String orderId, String keyword) {
        Intent intent = null;
        if ("webview".equals(openType)) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
        } else if ("goods_list".equals(openType)) {
            intent = new Intent(context, GoodsListActivity.class);
            intent.putExtra("category_id", categoryId);
        } else if ("search".equals(openType)) {
            intent = new Intent(context, GoodsListActivity.class);
            intent.putExtra("keyword", keyword);
        } else if ("goods_detail".equals(openType) || "goods_comment".equals(openType)) {
            intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goods_id", goodsId);
        } else if ("orders_detail".equals(openType)) {
            intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id", orderId);
        }
        return intent;
    }
}
