/*
 * Reads one product specification, a name and type plus its list of values, and writes it back in
 * the same shape. Each value is parsed by SPECIFICATION_VALUE.fromJson and given the parent's name
 * and type, so a value taken on its own still knows which specification it belongs to.
 */
package com.telnotix.base.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecificationAttr {
    private String name;
    private int attrType;


    /**
     * Filled in array order by fromJson. getValues hands out this same list, so changes made by
     * callers show up in toJson.
     */
    private ArrayList<SPECIFICATION_VALUE> values = new ArrayList<>();

    public ArrayList<SPECIFICATION_VALUE> getValues() {
        return values;
    }

    public String getName() {
        return name;
    }

    public int getAttrType() {
        return attrType;
    }


    public static SpecificationAttr fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        SpecificationAttr item = new SpecificationAttr();
        item.name = jsonObject.optString("name");
        item.attrType = jsonObject.optInt("attr_type");
        JSONArray specJSONArray = jsonObject.optJSONArray("value");
        // A missing value array gives an empty list. A non-object element makes getJSONObject
        // throw.
        if (specJSONArray != null) {
            for (int i = 0; i < specJSONArray.length(); i++) {
                SPECIFICATION_VALUE specification_value = SPECIFICATION_VALUE.fromJson(specJSONArray.getJSONObject(i));
                //父类的名字
                specification_value.setParentName(jsonObject.optString("name"));
                //父类的属性值
                specification_value.setParentAttr_type(jsonObject.optInt("attr_type"));
                item.values.add(specification_value);
            }
        }
        return item;
    }

    /**
     * Writes the keys that fromJson reads, with each value serialized by its own toJson in list
     * order.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("name", name);
        jsonObject.put("attr_type", attrType);

        for (int i = 0; i < values.size(); i++) {
            jsonArray.put(values.get(i).toJson());
        }

        jsonObject.put("value", jsonArray);

        return jsonObject;
    }
}
