package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One choice of a goods specification: its id, label and the price it adds. parentName and
 * parentAttr_type are copied from the specification it belongs to (attr_type 1 is a single
 * choice, 2 a multiple choice).
 */
public class SPECIFICATION_VALUE {
    private String id;
    private String label;
    private String price;
    private String parentName;
    private int parentAttrType;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getParentAttr_type() {
        return parentAttrType;
    }

    public void setParentAttr_type(int parentAttrType) {
        this.parentAttrType = parentAttrType;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static SPECIFICATION_VALUE fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        SPECIFICATION_VALUE value = new SPECIFICATION_VALUE();
        value.id = json.optString("id");
        value.label = json.optString("label");
        value.price = json.optString("price");
        return value;
    }

    /**
     * Writes the keys fromJson reads; the parent's name and type belong to the specification.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("label", label);
        json.put("price", price);
        return json;
    }
}
