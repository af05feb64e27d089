/*
 * Sends one token-and-device shop/info request and parses the returned array into shopInfos, one
 * SHOPINFO per element. The constructor registers the object for answers, and handleResponse
 * updates the list before calling onResponse.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.SHOPINFO;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the shop's information pages (shop/info) listed on the user and about pages. The list is
 * refilled in place, so an adapter built on it only needs notifying.
 */
public class ShopInfoLoader extends BaseRequest {
    public ArrayList<SHOPINFO> shopInfos = new ArrayList<SHOPINFO>();

    public ShopInfoLoader(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void loadShopInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("shop/info", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            // Only a successful status clears the list; a success without a data array then leaves
            // it empty, while a failure keeps the old entries.
            if (status.getSucceed() == 1) {
                JSONArray data = root.optJSONArray("data");
                shopInfos.clear();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        shopInfos.add(SHOPINFO.fromJson(data.optJSONObject(i)));
                    }
                }
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            // A JSONException skips onResponse entirely, so a listener waiting for shop/info gets
            // no call; the raw answer is logged instead.
            Logger.debug("===" + url + "===" + json);
        }
    }
}
