/*
 * Reads an ad entry from JSON into four strings, of which only the image can be read from outside.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem2 {

    private String link;
    private String startTime;
    private String endTime;
    private String image;

    /**
     * A null input gives null. The link and image come from the ad_link and ad_img keys, and any
     * missing key gives "".
     */
    public static AdItem2 fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        AdItem2 item = new AdItem2();
        item.link = jsonObject.optString("ad_link");
        item.startTime = jsonObject.optString("start_time");
        item.endTime = jsonObject.optString("end_time");
        item.image = jsonObject.optString("ad_img");
        return item;
    }

    public String getImage() {
        return image;
    }
}
