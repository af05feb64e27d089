/*
 * Holds one way of sending goods back: its code and name plus pickup, self-ship, store and courier
 * fields, and converts it to and from JSON. fromJson reads the strings with optString and passes
 * the nested expect_pickup_date object to REFUND_INFO.fromJson, reusing that type for its date and
 * time lists. toJson writes the same keys and nests REFUND_INFO.toJson only when that object is
 * present.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RETURN_WAY_LIST implements Serializable {
	private String returnWayCode;//return_way_code	string	退货方式代码
	private String returnWayName;//return_way_name  string  退货方式名称
	private String pickupAddress;//pickup_address	string	上门取件地址
	private String contactName;//contact_name  string  上门取件联系人
	private String contactPhone;//contact_phone   string  上门取件联系人电话
	private String expectPickupTime;//expect_pickup_time	string	期望取件时间
	private String recipients;//recipients  string  自寄收件人
	private String recipientAddress;//recipient_address  string 自寄收件地址
	private String storeName;//store_name   string   门店名称
	private String storeServicePhone;//store_service_phone  string  门店服务电话
	private String storeAddress;//store_address  string   门店地址
	private String shippingName;//shipping_name	string	上门快递名称
	private String shippingSn;//shipping_sn	string	上门快递单号
	/**
	 * Starts as an empty REFUND_INFO, so an object made with new serialises with an
	 * expect_pickup_date holding empty arrays; fromJson replaces this value and may set it to
	 * null.
	 */
	private REFUND_INFO expectPickupDate=new REFUND_INFO();

	public String getShipping_sn() {
		return shippingSn;
	}

	public void setShipping_sn(String shipping_sn) {
		this.shippingSn = shipping_sn;
	}

	public String getShipping_name() {
		return shippingName;
	}

	public void setShipping_name(String shipping_name) {
		this.shippingName = shipping_name;
	}

	public String getExpect_pickup_time() {
		return expectPickupTime;
	}

	public void setExpect_pickup_time(String expect_pickup_time) {
		this.expectPickupTime = expect_pickup_time;
	}

	/**
	 * Returns the live object, which can be null after fromJson when the key was absent, so
	 * callers must check it before use.
	 */
	public REFUND_INFO getExpect_pickup_date() {
		return expectPickupDate;
	}

	public void setExpect_pickup_date(REFUND_INFO expect_pickup_date) {
		this.expectPickupDate = expect_pickup_date;
	}

	public String getReturn_way_code() {
		return returnWayCode;
	}

	public void setReturn_way_code(String return_way_code) {
		this.returnWayCode = return_way_code;
	}

	public String getReturn_way_name() {
		return returnWayName;
	}

	public void setReturn_way_name(String return_way_name) {
		this.returnWayName = return_way_name;
	}

	public String getPickup_address() {
		return pickupAddress;
	}

	public void setPickup_address(String pickup_address) {
		this.pickupAddress = pickup_address;
	}

	public String getContact_name() {
		return contactName;
	}

	public void setContact_name(String contact_name) {
		this.contactName = contact_name;
	}

	public String getContact_phone() {
		return contactPhone;
	}

	public void setContact_phone(String contact_phone) {
		this.contactPhone = contact_phone;
	}

	public String getRecipients() {
		return recipients;
	}

	public void setRecipients(String recipients) {
		this.recipients = recipients;
	}

	public String getRecipient_address() {
		return recipientAddress;
	}

	public void setRecipient_address(String recipient_address) {
		this.recipientAddress = recipient_address;
	}

	public String getStore_name() {
		return storeName;
	}

	public void setStore_name(String store_name) {
		this.storeName = store_name;
	}

	public String getStore_service_phone() {
		return storeServicePhone;
	}

	public void setStore_service_phone(String store_service_phone) {
		this.storeServicePhone = store_service_phone;
	}

	public String getStore_address() {
		return storeAddress;
	}

	public void setStore_address(String store_address) {
		this.storeAddress = store_address;
	}

	/**
	 * 从json中解析RETURN_WAY_LIST
	 *
	 * @param json 待解析的json
	 * @return 解析得到的RETURN_WAY_LIST，json为null时返回null。
	 */
	public static RETURN_WAY_LIST fromJson(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}

		RETURN_WAY_LIST return_way_list = new RETURN_WAY_LIST();

		// Missing string keys become empty strings through optString, so a parsed object has no
		// null String fields.
		return_way_list.returnWayCode = json.optString("return_way_code");
		return_way_list.returnWayName = json.optString("return_way_name");
		return_way_list.pickupAddress = json.optString("pickup_address");
		return_way_list.contactName = json.optString("contact_name");
		return_way_list.contactPhone = json.optString("contact_phone");
		return_way_list.recipients = json.optString("recipients");
		return_way_list.recipientAddress = json.optString("recipient_address");
		return_way_list.storeServicePhone = json.optString("store_service_phone");
		return_way_list.storeName = json.optString("store_name");
		return_way_list.storeAddress = json.optString("store_address");
		// optJSONObject gives null when the key is missing or not an object, and
		// REFUND_INFO.fromJson returns null for null, so the default instance is overwritten with
		// null instead of kept.
		return_way_list.expectPickupDate = REFUND_INFO.fromJson(json.optJSONObject("expect_pickup_date"));
		return_way_list.expectPickupTime = json.optString("expect_pickup_time");
		return_way_list.shippingName = json.optString("shipping_name");
		return_way_list.shippingSn = json.optString("shipping_sn");

		return return_way_list;
	}

	/**
	 * 把自己转换为json
	 *
	 * @return 转换得到的json
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Strings that are still null, as in an object made with new and partly set, are dropped
		// by put instead of written as null.
		json.put("return_way_code", returnWayCode);
		json.put("return_way_name", returnWayName);
		json.put("pickup_address", pickupAddress);
		json.put("contact_name", contactName);
		json.put("contact_phone", contactPhone);
		json.put("recipients", recipients);
		json.put("recipient_address", recipientAddress);
		json.put("store_service_phone", storeServicePhone);
		json.put("store_name", storeName);
		json.put("store_address", storeAddress);
		// The guard is needed because fromJson can leave this field null; the key is then left
		// out, and parsing that output gives null again.
		if(expectPickupDate!=null){
			json.put("expect_pickup_date", expectPickupDate.toJson());
		}
		json.put("expect_pickup_time", expectPickupTime);
		json.put("shipping_name", shippingName);
		json.put("shipping_sn", shippingSn);


		return json;
	}
}
