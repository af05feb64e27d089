/*
 * Holds one business city with its code, name, alias, index letter and pinyin, plus a list of
 * ADDRESS entries, and converts it to and from a JSON object. toJson writes the five strings and
 * builds a "business_district_list" array by calling ADDRESS.toJson on each entry; fromJson reads
 * the same keys back and rebuilds the list through ADDRESS.fromJson. The list field starts as an
 * empty ArrayList, so fromJson can append to it directly.
 */
package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商圈城市实体类
 *
 */
public class BUSINESS_CITY implements Serializable{

    /**
     * 商圈城市编号
     */
    private String business_city;
    
    /**
     * 商圈城市名称
     */
    private String business_city_name;

    /**
     * 商圈别名
     */
    private String business_city_alias;
    /**
     *　首字母
     */
    private String index_letter;
    /**
     * 全拼
     */
    private String pinyin;
    
    /**
     * 商圈城市数组列表
     */
    private ArrayList<ADDRESS> business_district_list = new ArrayList<ADDRESS>();

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getBusiness_city() {
        return business_city;
    }

    public void setBusiness_city(String business_city) {
        this.business_city = business_city;
    }

    public String getBusiness_city_name() {
        return business_city_name;
    }

    public void setBusiness_city_name(String business_city_name) {
        this.business_city_name = business_city_name;
    }

    public String getBusiness_city_alias() {
        return business_city_alias;
    }

    public void setBusiness_city_alias(String business_city_alias) {
        this.business_city_alias = business_city_alias;
    }

    public String getIndex_letter() {
        return index_letter;
    }

    public void setIndex_letter(String index_letter) {
        this.index_letter = index_letter;
    }

    public ArrayList<ADDRESS> getBusiness_district_list() {
        return business_district_list;
    }

    public void setBusiness_district_list(ArrayList<ADDRESS> business_district_list) {
        this.business_district_list = business_district_list;
    }

    public JSONObject toJson() throws JSONException{
        JSONObject item = new JSONObject();
        JSONArray linkman_array = new JSONArray();
        item.put("business_city", business_city);
        item.put("business_city_name", business_city_name);
        item.put("business_city_alias", business_city_alias);
        item.put("index_letter", index_letter);
        item.put("pinyin", pinyin);
        // Entries are written in list order, so position i in the JSON array matches position i in
        // the list.
        for(int i = 0; i < business_district_list.size(); i++){
            linkman_array.put(business_district_list.get(i).toJson());
        }
        item.put("business_district_list", linkman_array);
        return item;

    }

    /**
     * Returns null for a null argument. Missing string keys become "" through optString rather
     * than null.
     */
    public static BUSINESS_CITY fromJson(JSONObject json) throws JSONException{
        if(json == null){
            return null;
        }
        BUSINESS_CITY item = new BUSINESS_CITY();
        item.setBusiness_city(json.optString("business_city"));
        item.setBusiness_city_name(json.optString("business_city_name"));
        item.setBusiness_city_alias(json.optString("business_city_alias"));
        item.setIndex_letter(json.optString("index_letter"));
        item.setPinyin(json.optString("pinyin"));

        // optJSONArray gives null when the key is absent or its value is not an array, and the
        // guard below then leaves the list empty.
        JSONArray array = json.optJSONArray("business_district_list");
        if (array!=null&&array.length()>0&& !array.toString().equals("")) {
            for (int i = 0; i < array.length(); i++) {
                // A failure on one element, such as a non-object entry or an exception from
                // ADDRESS.fromJson, only skips that element. The list can therefore end up shorter
                // than the array.
                try{

                    ADDRESS linkman = ADDRESS.fromJson(array.getJSONObject(i));
                    // Appends to the field directly and relies on the empty list created by the
                    // field initializer.
                    item.business_district_list.add(linkman);

                }catch (Exception e){
                    continue;
                }
            }
        }
        return item;
    }


}
