package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods or shop category with its sub-categories and the ads shown above it. choose marks the
 * category picked in a list and is never read from or written to JSON.
 */
public class CATEGORY implements Serializable {
    private int id;
    private String name;
    private String image;
    private boolean choose;
    private boolean expanded;
    private ArrayList<CATEGORY> children = new ArrayList<CATEGORY>();
    private ArrayList<Adsense> ad = new ArrayList<Adsense>();

    public CATEGORY() {
    }

    /**
     * Builds a category that does not come from the server, such as the "all" and "new" heads of
     * a shop's category list.
     */
    public CATEGORY(int id, String name, boolean choose, String image, boolean expanded) {
        this.id = id;
        this.name = name;
        this.choose = choose;
        this.image = image;
        this.expanded = expanded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public ArrayList<CATEGORY> getChildren() {
        return children;
    }

    public ArrayList<Adsense> getAd() {
        return ad;
    }

    /**
     * Null input gives null. Missing "children" or "ad" arrays leave those lists empty.
     */
    public static CATEGORY fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        CATEGORY category = new CATEGORY();
        category.id = json.optInt("id");
        category.name = json.optString("name");
        category.image = json.optString("image");
        JSONArray children = json.optJSONArray("children");
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                category.children.add(CATEGORY.fromJson(children.getJSONObject(i)));
            }
        }
        JSONArray ads = json.optJSONArray("ad");
        if (ads != null) {
            for (int i = 0; i < ads.length(); i++) {
                category.ad.add(Adsense.fromJson(ads.getJSONObject(i)));
            }
        }
        return category;
    }
}
