/*
 * Maps one promotion-list JSON object to a read-only value: fromJson fills all four fields and the
 * getters return them, with no setters and no way back to JSON.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A discount activity in the promotion list, with the shop that runs it.
 */
public class FAVOURABLE {
    private String favourableName;
    private String sellerId;
    private String sellerName;
    private String sellerLogo;

    public String getFavourable_name() {
        return favourableName;
    }

    public String getSeller_id() {
        return sellerId;
    }

    public String getSeller_name() {
        return sellerName;
    }

    public String getSeller_logo() {
        return sellerLogo;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static FAVOURABLE fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        FAVOURABLE favourable = new FAVOURABLE();
        favourable.favourableName = json.optString("favourable_name");
        // optString turns a numeric seller_id into its text, so a number such as 12 is kept as
        // "12".
        favourable.sellerId = json.optString("seller_id");
        favourable.sellerName = json.optString("seller_name");
        // The logo is kept as the string given; nothing here checks or builds a url from it.
        favourable.sellerLogo = json.optString("seller_logo");
        return favourable;
    }
}
