package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shop's red packet (coupon) offer: the amount, the spend it needs, its validity dates and
 * whether the user has already received one (received_coupon is 0 when not).
 */
public class COUPON {
    private String shopName;
    private String bonusAmount;
    private String requestAmount;
    private String formattedStartDate;
    private String formattedEndDate;
    private int receivedCoupon;

    public String getShop_name() {
        return shopName;
    }

    public String getBonus_amount() {
        return bonusAmount;
    }

    public String getRequest_amount() {
        return requestAmount;
    }

    public String getFormatted_start_date() {
        return formattedStartDate;
    }

    public String getFormatted_end_date() {
        return formattedEndDate;
    }

    public int getReceived_coupon() {
        return receivedCoupon;
    }

    /**
     * Null input gives null. Missing strings become "" and a missing received_coupon reads 0.
     */
    public static COUPON fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        COUPON coupon = new COUPON();
        coupon.shopName = json.optString("shop_name");
        coupon.bonusAmount = json.optString("bonus_amount");
        coupon.requestAmount = json.optString("request_amount");
        coupon.formattedStartDate = json.optString("formatted_start_date");
        coupon.formattedEndDate = json.optString("formatted_end_date");
        coupon.receivedCoupon = json.optInt("received_coupon");
        return coupon;
    }
}
