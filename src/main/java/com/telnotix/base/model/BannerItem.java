package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One home banner: its picture, the url it opens, and optionally an in-app action ("goods" or
 * "category") with the id it applies to.
 */
public class BannerItem {
    private PHOTO photo;
    private String url;
    private String actionType;
    private String actionId;

    public PHOTO getPhoto() {
        return photo;
    }

    public String getUrl() {
        return url;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * Null input gives null. url and action_type stay null when absent, since the banner click
     * tells "no action" and "no url" apart by null.
     */
    public static BannerItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        BannerItem item = new BannerItem();
        item.photo = PHOTO.fromJson(json.optJSONObject("photo"));
        item.url = json.optString("url", null);
        item.actionType = json.optString("action_type", null);
        item.actionId = json.optString("action_id");
        return item;
    }
}
