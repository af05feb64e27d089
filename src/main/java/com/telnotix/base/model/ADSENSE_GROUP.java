/*
 * Pairs a title with a list of Adsense entries, and builds both from an org.json object.
 */
package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADSENSE_GROUP implements Serializable {
    private String title;
    /**
     * Starts as an empty list, so a group parsed without an adsense array returns an empty list
     * rather than null.
     */
    private ArrayList<Adsense> adsense = new ArrayList<Adsense>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Adsense> getAdsense() {
        return adsense;
    }

    public void setAdsense(ArrayList<Adsense> adsense) {
        this.adsense = adsense;
    }

    public static ADSENSE_GROUP fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        ADSENSE_GROUP item = new ADSENSE_GROUP();
        item.title = json.optString("title");

        JSONArray adsense = json.optJSONArray("adsense");
        if (adsense != null) {
            for (int i = 0; i < adsense.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // aborts the whole parse and discards the entries already added.
                JSONObject jsonAdsense = adsense.getJSONObject(i);
                Adsense model = Adsense.fromJson(jsonAdsense);
                item.adsense.add(model);
            }
        }

        return item;
    }

}
