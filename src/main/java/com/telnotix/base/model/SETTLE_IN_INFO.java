/*
 * Holds a seller application form (contact details, seller name, two integer codes, an address and
 * a LOCATION) and converts it to and from JSON. Province, city, district and street each come in
 * three forms (plain, _id and _name), read and written as separate keys, and no code here keeps
 * the three in step. An object can be built empty and filled by setters, built with the
 * eleven-argument constructor, or produced by fromJson; toJson writes every field back and nests
 * LOCATION.toJson when a location is set.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SETTLE_IN_INFO implements Serializable {
	private String responsiblePerson;
	private String email;
	private String mobile;
	private String sellerName;
	private int sellerCategory;
	private String address;
	private int validateType;
	private String province;
	private String city;
	private String district;
	private String street;
	private String provinceId;
	private String cityId;
	private String districtId;
	private String streetId;
	private String provinceName;
	private String cityName;
	private String districtName;
	private String streetName;
	private LOCATION location;

	/**
	 * Leaves every String null and both ints 0; fromJson starts from this and then fills all
	 * fields.
	 */
	public SETTLE_IN_INFO() {
	}

	/**
	 * Sets eleven fields; street and every _id and _name field stay null, so toJson omits those
	 * keys until setters fill them.
	 */
	public SETTLE_IN_INFO(String responsible_person, String email, String mobile,
							String seller_name, int seller_category, String address,
							int validate_type, String province, String city, String district, LOCATION location) {
		this.responsiblePerson = responsible_person;
		this.email = email;
		this.mobile = mobile;
		this.sellerName = seller_name;
		this.sellerCategory = seller_category;
		this.address = address;
		this.validateType = validate_type;
		this.province = province;
		this.city = city;
		this.district = district;
		this.location = location;
	}

	public String getResponsible_person() {
		return responsiblePerson;
	}

	public void setResponsible_person(String responsible_person) {
		this.responsiblePerson = responsible_person;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSeller_name() {
		return sellerName;
	}

	public void setSeller_name(String seller_name) {
		this.sellerName = seller_name;
	}

	public int getSeller_category() {
		return sellerCategory;
	}

	public void setSeller_category(int seller_category) {
		this.sellerCategory = seller_category;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getValidate_type() {
		return validateType;
	}

	public void setValidate_type(int validate_type) {
		this.validateType = validate_type;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getProvince_id() {
		return provinceId;
	}

	public void setProvince_id(String province_id) {
		this.provinceId = province_id;
	}

	public String getCity_id() {
		return cityId;
	}

	public void setCity_id(String city_id) {
		this.cityId = city_id;
	}

	public String getDistrict_id() {
		return districtId;
	}

	public void setDistrict_id(String district_id) {
		this.districtId = district_id;
	}

	public String getStreet_id() {
		return streetId;
	}

	public void setStreet_id(String street_id) {
		this.streetId = street_id;
	}

	public String getProvince_name() {
		return provinceName;
	}

	public void setProvince_name(String province_name) {
		this.provinceName = province_name;
	}

	public String getCity_name() {
		return cityName;
	}

	public void setCity_name(String city_name) {
		this.cityName = city_name;
	}

	public String getDistrict_name() {
		return districtName;
	}

	public void setDistrict_name(String district_name) {
		this.districtName = district_name;
	}

	public String getStreet_name() {
		return streetName;
	}

	public void setStreet_name(String street_name) {
		this.streetName = street_name;
	}

	public LOCATION getLocation() {
		return location;
	}

	public void setLocation(LOCATION location) {
		this.location = location;
	}

	/**
	 * 从json中解析SETTLE_IN_INFO
	 * @param json 待解析的json
	 * @return 解析得到的SETTLE_IN_INFO，json为null时返回null。
	 */
	public static SETTLE_IN_INFO fromJson(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}

		SETTLE_IN_INFO setttle_in_info = new SETTLE_IN_INFO();

		// optString gives an empty string for a missing key, so all seventeen String fields of a
		// parsed object are non-null, unlike one made with the constructor.
		setttle_in_info.responsiblePerson = json.optString("responsible_person");
		setttle_in_info.email = json.optString("email");
		setttle_in_info.mobile = json.optString("mobile");
		setttle_in_info.sellerName = json.optString("seller_name");
		// optInt gives 0 when the key is missing or not numeric, so 0 from sellerCategory or
		// validateType cannot be told apart from an absent value.
		setttle_in_info.sellerCategory = json.optInt("seller_category");
		setttle_in_info.address = json.optString("address");
		setttle_in_info.validateType = json.optInt("validate_type");
		setttle_in_info.province = json.optString("province");
		setttle_in_info.city = json.optString("city");
		setttle_in_info.district = json.optString("district");
		setttle_in_info.street = json.optString("street");
		setttle_in_info.provinceId = json.optString("province_id");
		setttle_in_info.cityId = json.optString("city_id");
		setttle_in_info.districtId = json.optString("district_id");
		setttle_in_info.streetId = json.optString("street_id");
		setttle_in_info.provinceName = json.optString("province_name");
		setttle_in_info.cityName = json.optString("city_name");
		setttle_in_info.districtName = json.optString("district_name");
		setttle_in_info.streetName = json.optString("street_name");
		// optJSONObject passes null when location is missing or not an object; whatever
		// LOCATION.fromJson returns for that is stored as is.
		setttle_in_info.location = LOCATION.fromJson(json.optJSONObject("location"));


		return setttle_in_info;
	}

	/**
	 * 把自己转换为json
	 * @return 转换得到的json
	 */
	public JSONObject toJson() throws JSONException {
		// String fields still null are dropped by put, while sellerCategory and validateType, as
		// ints, are always written.
		JSONObject	json = new JSONObject();
		json.put("responsible_person", responsiblePerson);
		json.put("email", email);
		json.put("mobile", mobile);
		json.put("seller_name", sellerName);
		json.put("seller_category", sellerCategory);
		json.put("address", address);
		json.put("validate_type", validateType);
		json.put("province", province);
		json.put("city", city);
		json.put("district", district);
		json.put("street", street);
		json.put("province_id", provinceId);
		json.put("city_id", cityId);
		json.put("district_id", districtId);
		json.put("street_id", streetId);
		json.put("province_name", provinceName);
		json.put("city_name", cityName);
		json.put("district_name", districtName);
		json.put("street_name", streetName);
		// Guards the nested call so a missing location leaves the key out instead of throwing
		// NullPointerException.
		if(location!=null){
			json.put("location",location.toJson());
		}

		return json;
	}
}
