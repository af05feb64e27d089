/*
 * Holds an address as a serializable bean whose fields fromJson fills and toJson writes out, under
 * keys named after the fields, with an optional nested LOCATION under location. Most fields are
 * Strings read with optString, while default_address, id and local are ints read with optInt, so a
 * missing key becomes an empty string or 0 rather than an error. selected, region_id and
 * region_name are outside the JSON form and change only through their setters. The rest of the
 * class is plain getters and setters.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADDRESS implements Serializable {
    /**
     * Kept apart from set_default: this one is an int under default_address, the other is a String
     * under set_default, and nothing here keeps the two in step.
     */
    private int default_address;
    private String sign_building;
    private String city_name;
    private String consignee;
    private String address_info;
    private String tel;
    private String zipcode;
    private String country_name;
    private String country;
    /**
     * An object without id parses to 0, because optInt falls back to 0.
     */
    private int id;
    private String city;
    private String set_default;
    private String province_name;
    private String district_name;
    private String email;
    private String address;
    private String province;
    private String district;
    private String street_name;
    private String street;
    /**
     * province_id, city_id, district_id and street_id are Strings, unlike the int id, and pass
     * through optString and put as text.
     */
    private String province_id;
    /**
     * region_id and region_name are neither read by fromJson nor written by toJson. Only their
     * setters fill them, so a JSON round trip loses them.
     */
    private String region_id;
    private String region_name;
    private String city_id;
    private String district_id;
    private String street_id;
    private String best_time;
    private String mobile;
    private String address_name;
    /**
     * Read with optInt, so a missing or non-numeric value gives 0.
     */
    private int local;
    /**
     * Not part of the JSON form, so an address built by fromJson always starts with false.
     */
    private boolean selected;

    private LOCATION location;//当前地址经纬度

    /**
     * Returns null for a null object instead of throwing, and treats every mapped key as optional.
     * Example: {"id": 7} yields id 7, default_address and local 0, and empty strings for the text
     * fields.
     */
    public static ADDRESS fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ADDRESS item = new ADDRESS();
        item.default_address = json.optInt("default_address");
        item.sign_building = json.optString("sign_building");
        item.city_name = json.optString("city_name");
        item.consignee = json.optString("consignee");
        item.tel = json.optString("tel");
        item.zipcode = json.optString("zipcode");
        item.country_name = json.optString("country_name");
        item.country = json.optString("country");
        item.city = json.optString("city");
        item.set_default = json.optString("set_default");
        item.id = json.optInt("id");
        item.province_name = json.optString("province_name");
        item.district_name = json.optString("district_name");
        item.street_name = json.optString("street_name");
        item.street = json.optString("street");
        item.email = json.optString("email");
        item.address = json.optString("address");
        item.address_info = json.optString("address_info");
        item.province = json.optString("province");
        item.district = json.optString("district");
        item.best_time = json.optString("best_time");
        item.mobile = json.optString("mobile");
        item.address_name = json.optString("address_name");
        item.local = json.optInt("local");
        item.province_id = json.optString("province_id");
        item.city_id = json.optString("city_id");
        item.district_id = json.optString("district_id");
        item.street_id = json.optString("street_id");


        // optJSONObject yields null when location is absent or not an object, and that null is
        // handed to LOCATION.fromJson as is.
        JSONObject locationObj = json.optJSONObject("location");
        item.location = LOCATION.fromJson(locationObj);
        return item;
    }

    /**
     * Writes the same keys fromJson reads. A String field that is still null, such as one never
     * set on a new ADDRESS, is left out, because put with a null value removes the key. After
     * fromJson such fields hold empty strings and are written.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();


        JSONArray city_tab = new JSONArray();

        json.put("default_address", this.default_address);
        json.put("sign_building", this.sign_building);
        json.put("city_name", this.city_name);
        json.put("consignee", this.consignee);
        json.put("tel", this.tel);
        json.put("zipcode", this.zipcode);
        json.put("country_name", this.country_name);
        json.put("country", this.country);
        json.put("city", this.city);
        json.put("set_default", this.set_default);
        json.put("id", this.id);
        json.put("province_name", this.province_name);
        json.put("district_name", this.district_name);
        json.put("street_name", this.street_name);
        json.put("email", this.email);
        json.put("address", this.address);
        json.put("address_info", this.address_info);
        json.put("province", this.province);
        json.put("district", this.district);
        json.put("street", this.street);
        json.put("province_id", this.province_id);
        json.put("city_id", this.city_id);
        json.put("district_id", this.district_id);
        json.put("street_id", this.street_id);
        json.put("best_time", this.best_time);
        json.put("mobile", this.mobile);
        json.put("address_name", this.address_name);
        json.put("local", this.local);
        // Without this check, a null location would throw NullPointerException when toJson is
        // called. With it, the location key is simply absent.
        if (location != null) {
            json.put("location", this.location.toJson());
        }
        return json;
    }

    public int getDefault_address() {
        return default_address;
    }

    public void setDefault_address(int default_address) {
        this.default_address = default_address;
    }

    public String getSign_building() {
        return sign_building;
    }

    public void setSign_building(String sign_building) {
        this.sign_building = sign_building;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet_name() {
        return street_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBest_time() {
        return best_time;
    }

    public void setBest_time(String best_time) {
        this.best_time = best_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LOCATION getLocation() {
        return location;
    }

    public void setLocation(LOCATION location) {
        this.location = location;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getSet_default() {
        return set_default;
    }

    public void setSet_default(String set_default) {
        this.set_default = set_default;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getStreet_id() {
        return street_id;
    }

    public void setStreet_id(String street_id) {
        this.street_id = street_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
