package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the shop's information (about us, service terms and the like): its id, title and
 * icon.
 */
public class SHOPINFO {
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static SHOPINFO fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        SHOPINFO info = new SHOPINFO();
        info.id = json.optString("id");
        info.title = json.optString("title");
        info.image = json.optString("image");
        return info;
    }
}
