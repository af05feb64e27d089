/*
 * Requests a goods' detail and its description with the session token and device; the detail
 * request also carries location, city and the promotion the goods is shown for. One handleResponse
 * serves both paths and tells them apart by url. A successful goods/detail answer replaces
 * goodsDetail and stock and refills properties and specification in place, while a successful
 * goods/desc answer sets goodsDesc. Only the detail request shows the loading dialog. Each parsed
 * answer reaches onResponse, failed ones included, and leaves the other path's fields untouched.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.GoodsDetail;
import com.telnotix.base.model.NameValue;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.SpecificationAttr;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a goods (goods/detail) with its stock, listed properties and specification groups, and
 * its description (goods/desc), an HTML text shown in a web view.
 */
public class GoodsDetailLoader extends BaseRequest {
    public GoodsDetail goodsDetail;
    /**
     * The goods_number of the latest detail answer; optInt gives 0 when the key is missing.
     */
    public int stock;
    public ArrayList<NameValue> properties = new ArrayList<NameValue>();
    public ArrayList<SpecificationAttr> specification = new ArrayList<SpecificationAttr>();
    public String goodsDesc;

    public GoodsDetailLoader(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    /** objectId and recType name the promotion the goods is shown for, if any. */
    public void getGoodsDetail(String goodsId, String objectId, String recType) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("location", getLocation().toJson());
            json.put("city_id", getCityId());
            json.put("goods_id", goodsId);
            json.put("object_id", objectId);
            json.put("rec_type", recType);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("goods/detail", json.toString());
    }

    /**
     * Shows no loading dialog, unlike getGoodsDetail.
     */
    public void getGoodsDesc(String goodsId) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("goods_id", goodsId);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("goods/desc", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            JSONObject data = root.optJSONObject("data");
            if (status.getSucceed() == 1 && url.equals("goods/detail")) {
                goodsDetail = GoodsDetail.fromJson(data);
                stock = data.optInt("goods_number");
                // Both lists are cleared before they are read, so a goods with no properties or
                // specification array ends with them empty instead of keeping the previous goods'
                // entries.
                properties.clear();
                JSONArray array = data.optJSONArray("properties");
                for (int i = 0; array != null && i < array.length(); i++) {
                    properties.add(NameValue.fromJson(array.optJSONObject(i)));
                }
                specification.clear();
                array = data.optJSONArray("specification");
                for (int i = 0; array != null && i < array.length(); i++) {
                    specification.add(SpecificationAttr.fromJson(array.optJSONObject(i)));
                }
            } else if (status.getSucceed() == 1 && url.equals("goods/desc")) {
                // Falls back to an empty text when the answer has no data object; a missing
                // goods_desc key also gives an empty string through optString.
                goodsDesc = data != null ? data.optString("goods_desc") : "";
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
