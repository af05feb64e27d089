/*
 * Sends a home/discover request with token, device and the current city, and parses the returned
 * array into discoverItems as AppLinkItem objects. handleResponse fills the list in place before
 * calling onResponse, so a listener can read it straight away.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.AppLinkItem;
import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the "discover" links of the home and user pages (home/discover).
 */
public class SuggestDataManager extends BaseRequest {
    /**
     * Cleared and refilled on each successful answer and never replaced, so an adapter can hold
     * it; a failed status leaves the old items.
     */
    public ArrayList<AppLinkItem> discoverItems = new ArrayList<AppLinkItem>();

    public SuggestDataManager(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void load() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("city_id", getCityId());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("home/discover", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            if (status.getSucceed() == 1) {
                JSONArray data = root.optJSONArray("data");
                discoverItems.clear();
                // A success without a data array leaves the list empty rather than unchanged.
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        discoverItems.add(AppLinkItem.fromJson(data.optJSONObject(i)));
                    }
                }
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
