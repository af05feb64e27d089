package com.telnotix.base.request;

import android.content.Context;
import android.text.TextUtils;

import com.telnotix.base.model.DEVICE;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.street.R;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.utils.DeviceInfo;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.PreferenceUtils;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * Base for the shop requests. It holds the request manager, the loading dialog, the device and the
 * application, gives the token, location and city every request sends, and passes each parsed
 * answer to the registered screens through onResponse(url, json, result). app, httpUtil,
 * deviceInfo and progressDialog are the names some subclasses use for appCache, requestManager,
 * device and loadingDialog.
 */
public class BaseRequest implements ResponseCallback, ResponseCallback2 {
    protected ArrayList<ResponseCallback> callbacks = new ArrayList<ResponseCallback>();
    public Context context;
    public TelnoTixApplication appCache;
    public TelnoTixApplication app;
    public DEVICE device;
    public DEVICE deviceInfo;
    public MyHttpUtil requestManager;
    public MyHttpUtil httpUtil;
    public LoadingDialog loadingDialog;
    public LoadingDialog progressDialog;

    public BaseRequest(Context context) {
        this.context = context;
        appCache = (TelnoTixApplication) context.getApplicationContext();
        app = appCache;
        requestManager = new MyHttpUtil();
        httpUtil = requestManager;
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.setMessage(appCache.getString(R.string.loading));
        progressDialog = loadingDialog;
        // A stored device is reused, with udid, client and code refilled together when any of
        // them is empty. With nothing stored, an empty DEVICE is used.
        device = (DEVICE) PreferenceUtils.readObject(context, "deviceInfo", "device");
        if (device != null) {
            if (TextUtils.isEmpty(device.getUdid()) || TextUtils.isEmpty(device.getClient())
                    || TextUtils.isEmpty(device.getCode())) {
                device.setUdid(DeviceInfo.getUdid(context));
                device.setClient("android");
                device.setCode("3001");
            }
        } else {
            device = new DEVICE();
        }
        deviceInfo = device;
    }

    /**
     * The signed-in user's session id of the face the request is sent from (the street's under
     * appType 1000, the shop's otherwise), read on every call so a new sign-in is seen at once.
     */
    public String getToken() {
        boolean street = PreferenceUtils.getInt(context, "appType", "type", 1000) == 1000;
        return PreferenceUtils.getString(context, street ? "street_userInfo" : "userInfo", "sid");
    }

    /** The stored location, or an empty one when none has been chosen. */
    public LOCATION getLocation() {
        LOCATION location = PreferenceUtils.readObject(context, "location", "location");
        return location != null ? location : new LOCATION();
    }

    /** The id of the chosen city. */
    public String getCityId() {
        return PreferenceUtils.getString(context, "location", "region_id");
    }

    /** Registers a screen for the parsed answers; one already registered is not added twice. */
    public void addResponseListener(ResponseCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void setCallback(ResponseCallback callback) {
        addResponseListener(callback);
    }

    public void setResponseCallback(ResponseCallback callback) {
        addResponseListener(callback);
    }

    public void removeResponseListener(ResponseCallback callback) {
        callbacks.remove(callback);
    }

    /** Passes a parsed answer to every registered screen. */
    @Override
    public void onResponse(String url, String json, OperationResult result) {
        for (ResponseCallback callback : new ArrayList<ResponseCallback>(callbacks)) {
            callback.onResponse(url, json, result);
        }
    }

    public void onResult(String url, String json, OperationResult result) {
        onResponse(url, json, result);
    }

    /** An answer from the request manager; subclasses parse it in onResponse or handleResponse. */
    @Override
    public void onResponse(String url, String json) {
        handleResponse(url, json);
    }

    /** Subclasses call this first, so the dialog is gone before parsing starts. */
    public void handleResponse(String url, String json) {
        hideLoading();
    }

    /**
     * Called with the raw answer once it has been handled, whether or not it parsed. The dialog is
     * already gone (handleResponse hid it), so there is nothing left to do here.
     */
    public void onResponseFinished(String json) {
    }

    public void onError(String json) {
        onResponseFinished(json);
    }

    public void hideLoading() {
        // Failures while dismissing are only printed, so hiding never throws to the caller.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Sets the push alias the server addresses this user's messages to. */
    public void setPushAlias(String alias) {
        PushAgent.getInstance(context).setAlias(alias, "telnotix", null);
    }
}
