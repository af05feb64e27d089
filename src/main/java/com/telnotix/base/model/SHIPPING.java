package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shipping method offered at checkout: its fee (raw and formatted), whether it allows cash on
 * delivery (support_cod "1"), and the days and time slots it delivers on. selected marks the
 * method picked on screen and is not part of the JSON.
 */
public class SHIPPING implements Serializable {
    private String shippingId;
    private String shippingCode;
    private String shippingName;
    private String shippingFee;
    private String formatShippingFee;
    private String supportCod;
    private ArrayList<SHIPPINGDATE> shippingDate = new ArrayList<SHIPPINGDATE>();
    private boolean selected;

    public String getShipping_id() {
        return shippingId;
    }

    public String getShipping_code() {
        return shippingCode;
    }

    public String getShipping_name() {
        return shippingName;
    }

    public String getShipping_fee() {
        return shippingFee;
    }

    public String getFormat_shipping_fee() {
        return formatShippingFee;
    }

    public String getSupport_cod() {
        return supportCod;
    }

    public ArrayList<SHIPPINGDATE> getShipping_date() {
        return shippingDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Null input gives null. Missing strings become "" and a missing "shipping_date" array leaves
     * the days empty.
     */
    public static SHIPPING fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        SHIPPING shipping = new SHIPPING();
        shipping.shippingId = json.optString("shipping_id");
        shipping.shippingCode = json.optString("shipping_code");
        shipping.shippingName = json.optString("shipping_name");
        shipping.shippingFee = json.optString("shipping_fee");
        shipping.formatShippingFee = json.optString("format_shipping_fee");
        shipping.supportCod = json.optString("support_cod");
        JSONArray dates = json.optJSONArray("shipping_date");
        if (dates != null) {
            for (int i = 0; i < dates.length(); i++) {
                shipping.shippingDate.add(SHIPPINGDATE.fromJson(dates.getJSONObject(i)));
            }
        }
        return shipping;
    }
}
