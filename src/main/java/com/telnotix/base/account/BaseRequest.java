/*
 * Shared base for the account request classes. The constructor gathers the application, an HTTP
 * helper, a loading dialog and a stored device record, and each subclass registers itself as the
 * helper's callback. When a reply arrives, onResponse closes the loading dialog; subclasses then
 * parse the JSON and call onResult, which forwards the url, raw json and parsed status to every
 * registered ResultListener in the order they were added.
 */
package com.telnotix.base.account;

import android.content.Context;
import android.text.TextUtils;

import com.telnotix.base.model.DEVICE;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.request.ResponseCallback2;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.DeviceInfo;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

public class BaseRequest implements ResultListener,ResponseCallback2 {
	/**
	 * Listeners that receive each parsed result; addListener refuses a listener already in the
	 * list, so one listener gets each result once.
	 */
	protected ArrayList<ResultListener> listeners = new ArrayList<ResultListener>();// 注册监听者
    public  Context context;
    public DEVICE device;
    public TelnoTixApplication app;
    public MyHttpUtil httpUtil;
    public LoadingDialog loadingDialog;
    public String token;


    public BaseRequest(Context context) {
        this.context = context;
        app = (TelnoTixApplication)this.context.getApplicationContext();
        httpUtil = new MyHttpUtil();
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.setMessage(app.getString(R.string.loading));
        // The saved device object is read back from preferences; if any of udid, client or code is
        // empty, all three are refilled, and if nothing was saved an empty DEVICE is used so later
        // device.toJson() calls have an object.
        device = (DEVICE) PreferenceUtils.readObject(context, "deviceInfo", "device");
        if (device != null) {  // 设备保存对象不为空
            if (TextUtils.isEmpty(device.getUdid()) || TextUtils.isEmpty(device.getClient())
                    || TextUtils.isEmpty(device.getCode())) {   //  部分参数为空判断
                device.setUdid(DeviceInfo.getUdid(context));
                device.setClient("android");
                device.setCode("3001");
            }
        } else {
            device = new DEVICE();
        }
    }

    /**
     * Reads the session id saved under "sid" by sign-in or sign-up on every call, so requests pick
     * up a newer session without rebuilding this object.
     */
    public String getToken(){
        token = PreferenceUtils.getString(context, "street_userInfo","sid");
        return token;
    }

    /**
     * Empty hook that subclasses call after a response fails to parse.
     */
    public void onError2(String json) {

    }

    public void hideLoading() {
        // Dismiss errors are caught and printed so closing the dialog cannot throw into response
        // handling.
        try {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 添加监听 */
    public void addListener(ResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // 返回数据结果处理
    @Override
    public void onResult(String urlString, String json, ApiResult status) {

        for (ResultListener listener : listeners) {
            listener.onResult(urlString, json, status);
        }
    }
    
    public void  cancelLoading(){
    	hideLoading();
	}

    /**
     * The base handling only closes the dialog; subclasses call super first so the dialog is gone
     * before listeners are notified.
     */
    @Override
    public void onResponse(String urlString, String json) {
        cancelLoading();
    }


}
