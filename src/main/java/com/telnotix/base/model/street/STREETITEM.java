/*
 * Models one store listing: identity, links, category, opening hours, location and a collected
 * flag. fromJson and toJson use the same nineteen keys, so a toJson result fed to fromJson gives
 * back the same values, except that null strings come back empty. All fields are strings, an int
 * or a boolean, so default Java serialization covers the whole object.
 */
package com.telnotix.base.model.street;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class STREETITEM implements Serializable {
	private String streetId;
	private String storeName;
	private String storeLogo;
	private String storeType;
	private String siteUrl;
	private String apiUrl;
	/**
	 * Starts false. fromJson sets it from isCollect, the only camelCase key, and setCollect can
	 * change it locally afterwards.
	 */
	private boolean collect = false;
	private String openTime; // 营业时间
	/**
	 * Read with optInt, so a missing or non-numeric open_times becomes 0, while open_time keeps
	 * the text as sent.
	 */
	private int openTimes; // 营业时间
	private String catId; // 类别ID
	private String catName; // 类别名
	private String catImg; // 类别图
	private String description;
	private String storeBanner;
	private String provinceName; // 所属 省
	private String cityName; // 所属 市
	private String streetName; // 所属 街道
	private String detailAddress;
	private String storeAddress;

	/**
	 * Accessors keep the JSON key spelling, so street_id becomes getStreet_id, while the fields
	 * are camelCase; renaming a field changes neither these names nor the keys.
	 */
	public String getStreet_id() {
		return streetId;
	}
	public void setStreet_id(String streetId) {
		this.streetId = streetId;
	}
	public String getStore_name() {
		return storeName;
	}
	public void setStore_name(String storeName) {
		this.storeName = storeName;
	}
	public String getStore_logo() {
		return storeLogo;
	}
	public void setStore_logo(String storeLogo) {
		this.storeLogo = storeLogo;
	}
	public String getStore_type() {
		return storeType;
	}
	public void setStore_type(String storeType) {
		this.storeType = storeType;
	}
	public String getSite_url() {
		return siteUrl;
	}
	public void setSite_url(String siteUrl) {
		this.siteUrl = siteUrl;
	}
	public String getApi_url() {
		return apiUrl;
	}
	public void setApi_url(String apiUrl) {
		this.apiUrl = apiUrl;
	}
	public boolean isCollect() {
		return collect;
	}
	public void setCollect(boolean collect) {
		this.collect = collect;
	}
	public String getOpen_time() {
		return openTime;
	}
	public void setOpen_time(String openTime) {
		this.openTime = openTime;
	}
	public int getOpen_times() {
		return openTimes;
	}
	public void setOpen_times(int openTimes) {
		this.openTimes = openTimes;
	}
	public String getCat_id() {
		return catId;
	}
	public void setCat_id(String catId) {
		this.catId = catId;
	}
	public String getCat_name() {
		return catName;
	}
	public void setCat_name(String catName) {
		this.catName = catName;
	}
	public String getCat_img() {
		return catImg;
	}
	public void setCat_img(String catImg) {
		this.catImg = catImg;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getStore_banner() {
		return storeBanner;
	}
	public void setStore_banner(String storeBanner) {
		this.storeBanner = storeBanner;
	}
	public String getProvince_name() {
		return provinceName;
	}
	public void setProvince_name(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCity_name() {
		return cityName;
	}
	public void setCity_name(String cityName) {
		this.cityName = cityName;
	}
	public String getStreet_name() {
		return streetName;
	}
	public void setStreet_name(String streetName) {
		this.streetName = streetName;
	}
	public String getDetail_address() {
		return detailAddress;
	}
	public void setDetail_address(String detailAddress) {
		this.detailAddress = detailAddress;
	}
	public String getStore_address() {
		return storeAddress;
	}
	public void setStore_address(String storeAddress) {
		this.storeAddress = storeAddress;
	}
	/**
	 * A null object gives null. Each call sets every field, so a missing key never leaves a field
	 * at its initial value: strings become empty, open_times becomes 0 and collect becomes false.
	 */
	public static STREETITEM fromJson(JSONObject obj) throws JSONException {
		STREETITEM item = null;
		if (obj == null) {
			return null;
		}
		item = new STREETITEM();
		item.streetId = obj.optString("street_id");
		item.storeName = obj.optString("store_name");
		item.storeLogo = obj.optString("store_logo");
		item.storeType = obj.optString("store_type");
		item.siteUrl = obj.optString("site_url");
		item.apiUrl = obj.optString("api_url");
		// optBoolean yields false for a missing key or for a value that is neither a boolean nor
		// the text true.
		item.collect = obj.optBoolean("isCollect");
		item.openTime = obj.optString("open_time");
		item.openTimes = obj.optInt("open_times");
		item.catId = obj.optString("cat_id");
		item.catName = obj.optString("cat_name");
		item.catImg = obj.optString("cat_img");
		item.description = obj.optString("description");
		item.storeBanner = obj.optString("store_banner");
		item.provinceName = obj.optString("province_name");
		item.cityName = obj.optString("city_name");
		item.streetName = obj.optString("street_name");
		item.detailAddress = obj.optString("detail_address");
		item.storeAddress = obj.optString("store_address");
		return item;
	}
	
	/**
	 * Writes the fields under the keys fromJson reads. put with a null value removes the key, so
	 * an item whose storeLogo is null has no store_logo entry and reads back with an empty logo.
	 */
	public JSONObject toJson() throws JSONException {
		 JSONObject obj = new JSONObject();
	     JSONArray array = new JSONArray();
		 obj.put("street_id",streetId);
		 obj.put("store_name",storeName);
		 obj.put("store_logo",storeLogo);
		 obj.put("store_type",storeType);
		 obj.put("site_url",siteUrl);
		 obj.put("api_url",apiUrl);
		 // Written as a JSON boolean, so optBoolean reads it back directly.
		 obj.put("isCollect",collect);
		 
		 obj.put("open_time",openTime);
		 // The int goes out as a number, 0 included, so open_times is present in every result.
		 obj.put("open_times",openTimes);
		 obj.put("cat_id",catId);
		 obj.put("cat_name",catName);
		 obj.put("cat_img",catImg);
		 obj.put("description",description);
		 obj.put("store_banner",storeBanner);
		 obj.put("province_name",provinceName);
		 obj.put("city_name",cityName);
		 obj.put("street_name",streetName);
		 obj.put("detail_address",detailAddress);
		 obj.put("store_address",storeAddress);
		
	     return obj;
	}
}
