/*
 * Describes one delivery: the courier's name, mobile and avatar, the shipping status with its
 * label, and the from and to locations. fromJson reads the five strings and passes each of the
 * "from" and "to" objects to LOCATION_WITH_MORE.fromJson. toJson writes the same keys back and
 * nests each location through its own toJson when it is present. The two constants hold
 * shipping_status values that callers can compare against.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流坐标实体类
 *
 */
public class EXPRESS_LOCATION implements Serializable{

	/**
	 * 配送人员
	 */
	private String express_user;
	
	/**
	 * 配送人员手机号
	 */
	private String express_mobile;
	
	/**
	 * 配送人员头像
	 */
	private String avatar;
	
	/**
	 * 物流状态
	 */
	private String shipping_status;
	
	/**
	 * 物流状态名称
	 */
	private String label_shipping_status;
	
	/**
	 * 配送来源地坐标
	 */
	private LOCATION_WITH_MORE from;
	
	/**
	 * 配送目的地坐标
	 */
	private LOCATION_WITH_MORE to;
	
	/**
	 * 物流跟踪状态 已完成(订单配送完成)
	 */
	public static final String SHIPPING_STATUS_FINISHED = "finished";
	
	/**
	 * 物流跟踪状态 配货中
	 */
	public static final String SHIPPING_STATUS_ONSHIPPING = "onShipping";

	public String getExpress_user() {
		return express_user;
	}

	public void setExpress_user(String express_user) {
		this.express_user = express_user;
	}

	public String getExpress_mobile() {
		return express_mobile;
	}

	public void setExpress_mobile(String express_mobile) {
		this.express_mobile = express_mobile;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getShipping_status() {
		return shipping_status;
	}

	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}

	public String getLabel_shipping_status() {
		return label_shipping_status;
	}

	public void setLabel_shipping_status(String label_shipping_status) {
		this.label_shipping_status = label_shipping_status;
	}

	public LOCATION_WITH_MORE getFrom() {
		return from;
	}

	public void setFrom(LOCATION_WITH_MORE from) {
		this.from = from;
	}

	public LOCATION_WITH_MORE getTo() {
		return to;
	}

	public void setTo(LOCATION_WITH_MORE to) {
		this.to = to;
	}
	
	/**
	 * Returns null for a null argument. Missing string keys become "".
	 */
	public static EXPRESS_LOCATION fromJson(JSONObject json) throws JSONException{
		if(json == null){
			return null;
		}
		EXPRESS_LOCATION item = new EXPRESS_LOCATION();
		item.setExpress_user(json.optString("express_user"));
		item.setExpress_mobile(json.optString("express_mobile"));
		item.setAvatar(json.optString("avatar"));
		item.setShipping_status(json.optString("shipping_status"));
		item.setLabel_shipping_status(json.optString("label_shipping_status"));
		// optJSONObject yields null for a missing or non-object value, and that null is passed
		// straight to LOCATION_WITH_MORE.fromJson.
		item.setFrom(LOCATION_WITH_MORE.fromJson(json.optJSONObject("from")));
		item.setTo(LOCATION_WITH_MORE.fromJson(json.optJSONObject("to")));
		return item;
	}

	public JSONObject toJson() throws JSONException{
        JSONObject item = new JSONObject();
        JSONArray statuses_array = new JSONArray();

        item.put("express_user", express_user);
        item.put("express_mobile", express_mobile);
        item.put("avatar", avatar);
        item.put("shipping_status", shipping_status);
        item.put("label_shipping_status", label_shipping_status);
        // When from is null no "from" key is written.
        if(from != null){
	        item.put("from", from.toJson());
        }
        // When to is non-null, this entry is replaced just below by the nested JSON form under the
        // same key. When to is null, org.json's put with a null value leaves no "to" key.
        item.put("to", to);
        if(to != null){
	        item.put("to", to.toJson());
        }
        return item;
	}
	
}
