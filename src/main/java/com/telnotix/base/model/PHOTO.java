package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image as the server sends it under "img": a thumbnail url and the full-size url.
 */
public class PHOTO implements Serializable {
    private String thumb;
    private String url;

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static PHOTO fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        PHOTO photo = new PHOTO();
        photo.thumb = json.optString("thumb");
        photo.url = json.optString("url");
        return photo;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("thumb", thumb);
        json.put("url", url);
        return json;
    }
}
