/*
 * Builds the goods/category request from the session token, device, location and city. On a
 * successful answer it refills categories from the data array, then hands the response on through
 * onResponse.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.CATEGORY;
import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the shop's goods categories (goods/category) for the category tab. The list is refilled
 * in place, so adapters built on it see each new answer.
 */
public class CategoryManager extends BaseRequest {
    public ArrayList<CATEGORY> categories = new ArrayList<CATEGORY>();

    public CategoryManager(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void requestCategories() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("location", getLocation().toJson());
            json.put("city_id", getCityId());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("goods/category", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            if (status.getSucceed() == 1) {
                JSONArray data = root.optJSONArray("data");
                // The list is cleared only when succeed is 1, so a failed answer leaves the
                // previous categories in place; a success without a data array leaves the list
                // empty.
                categories.clear();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        categories.add(CATEGORY.fromJson(data.optJSONObject(i)));
                    }
                }
            }
            // This is reached for failed answers too, so listeners get the status either way. A
            // body that is not JSON is only logged, and onResponse is not called for it.
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
