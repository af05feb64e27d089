/*
 * Sends a token-and-device shake request and, on a successful answer with a data object, turns
 * that object into a ShakeRecordItem placed at the front of records. The two nested classes are
 * read-only holders filled by their fromJson methods; ShakeRecordItem hands its bonus object to
 * ShakeBonus.fromJson. records only grows over the lifetime of this object and is never cleared
 * here.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the shop for a shake prize (shake) and keeps the prizes won, newest first. A prize is
 * either points ("integral") or a bonus.
 */
public class ShakeRecordData extends BaseRequest {
    /**
     * Index 0 holds the latest prize; a failed or empty answer adds nothing.
     */
    public ArrayList<ShakeRecordItem> records = new ArrayList<ShakeRecordItem>();

    public ShakeRecordData(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void shake() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("shake", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            // A success without data adds no row, but onResponse still runs with the status.
            if (status.getSucceed() == 1 && root.optJSONObject("data") != null) {
                records.add(0, ShakeRecordItem.fromJson(root.optJSONObject("data")));
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }

    /** One prize: points when the type is "integral", otherwise a bonus. */
    public static class ShakeRecordItem {
        private String type;
        private String integral;
        private ShakeBonus bonus;

        public String getType() {
            return type;
        }

        public String getIntegral() {
            return integral;
        }

        public ShakeBonus getBonus() {
            return bonus;
        }

        /**
         * Missing type or integral keys become empty strings through optString; a missing or
         * non-object bonus leaves bonus null, so callers must check getBonus before using it.
         */
        public static ShakeRecordItem fromJson(JSONObject json) {
            ShakeRecordItem item = new ShakeRecordItem();
            item.type = json.optString("type");
            item.integral = json.optString("integral");
            JSONObject bonus = json.optJSONObject("bonus");
            if (bonus != null) {
                item.bonus = ShakeBonus.fromJson(bonus);
            }
            return item;
        }
    }

    /** A bonus won by shaking, with the order amount it needs and its valid dates. */
    public static class ShakeBonus {
        private String bonusName;
        private String bonusAmount;
        private String requestAmount;
        private String startDate;
        private String endDate;

        public String getBonusName() {
            return bonusName;
        }

        public String getBonusAmount() {
            return bonusAmount;
        }

        public String getRequestAmount() {
            return requestAmount;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        /**
         * Every field falls back to an empty string when its key is absent, so the getters never
         * return null for an object built here.
         */
        public static ShakeBonus fromJson(JSONObject json) {
            ShakeBonus bonus = new ShakeBonus();
            bonus.bonusName = json.optString("bonus_name");
            bonus.bonusAmount = json.optString("bonus_amount");
            bonus.requestAmount = json.optString("request_amount");
            bonus.startDate = json.optString("start_date");
            bonus.endDate = json.optString("end_date");
            return bonus;
        }
    }
}
