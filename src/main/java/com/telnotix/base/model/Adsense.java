package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One advertisement: an image and the link it opens. Used for the home adsense groups and for
 * the ads shown above a category.
 */
public class Adsense implements Serializable {
    private String image;
    private String url;

    public String getImageUrl() {
        return image;
    }

    public String getLink() {
        return url;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static Adsense fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        Adsense item = new Adsense();
        item.image = json.optString("image");
        item.url = json.optString("url");
        return item;
    }
}
