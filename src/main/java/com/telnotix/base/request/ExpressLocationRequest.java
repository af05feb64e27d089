/*
 * Fetches where the courier for an order currently is and keeps the parsed answer in
 * expressLocation. requestLocation posts the token, device, location, city and the order and
 * courier ids to express/user/location and lets cancelling the loading dialog abort that path.
 * handleResponse parses the reply, fills expressLocation only when the status succeeded, and then
 * hands the url, raw json and status to onResponse.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.EXPRESS_LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressLocationRequest extends BaseRequest {
    /**
     * Set only by a successful express/user/location reply. A failed status leaves the previous
     * value, and it stays null until the first success.
     */
    public EXPRESS_LOCATION expressLocation;
    private String locationPath;

    public ExpressLocationRequest(Context context) {
        super(context);
        // Registers this instance with requestManager before any request can be sent.
        requestManager.register(this);
    }

    /**
     * 查看配送员地址
     */
    public void requestLocation(String orderId, String expressId) {
        // Kept in a field so the cancel listener below can cancel the same path after this method
        // returns.
        locationPath = "express/user/location";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("device", deviceInfo.toJson());
            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("city_id", getCityId());
            jsonObject.put("order_id", orderId);
            jsonObject.put("express_id", expressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendRequest(locationPath, jsonObject.toString());
        // Replaces any listener set earlier on the shared loading dialog. Cancelling hides the
        // dialog and cancels the request by its path.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                requestManager.cancel(locationPath);
            }
        });
    }

    private OperationResult status;

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Logger.log("===" + url + "返回===" + jsonObject.toString());
            // Parsed for every url, because the status is passed to onResponse even when the url
            // is not express/user/location.
            status = OperationResult.fromJson(jsonObject.optJSONObject("status"));
            if (url.equals("express/user/location")) {
                if (status.getSucceed() == 1) {
                    // EXPRESS_LOCATION is built from the "data" object only when succeed equals 1.
                    expressLocation= EXPRESS_LOCATION.fromJson(jsonObject.optJSONObject("data"));
                }
            }
            // Only a parsable reply hides the loading dialog and reaches onResponse. An unparsable
            // one goes to onResponseFinished instead.
            hideLoading();
            onResponse(url, json, status);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("===" + url + "返回===" + json);
            onResponseFinished(json);
        }
    }
}
