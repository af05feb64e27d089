/*
 * Models a signed-in shop user: profile strings, a numeric rank level, an ORDER_NUM summary and a
 * list of BONUS entries. fromJson fills it from a JSON reply, and toJson writes the same keys
 * back. Both hand the nested order summary and each bonus to those classes' own fromJson and
 * toJson.
 */
package com.telnotix.base.model.street;

import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.ORDER_NUM;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class STREET_USER implements Serializable {
	private String id;
	private String openId;
	private String name;
	private String rankName;
	private int rankLevel;
	private String collectionNum;
	private String email;
	private String mobilePhone;
	private String avatarImg;
	private ORDER_NUM orderNum;
	private String formatedUserMoney;
	private String userPoints;
	private String userBonusCount;
	private String signupRewardUrl;
	private String updateUsernameTime;
	/**
	 * Created with the object, so every instance, including one from fromJson, owns its own list;
	 * parsing appends to this list rather than replacing it.
	 */
	private ArrayList<BONUS> bonusList = new ArrayList<BONUS>();

	/**
	 * Returns the live list, so changes made through it show up in the next toJson.
	 */
	public ArrayList<BONUS> getBonus_list() {
		return bonusList;
	}

	/**
	 * The list must be non-null before toJson runs, because serialising calls size() on it; a null
	 * element would also fail there.
	 */
	public void setBonus_list(ArrayList<BONUS> bonusList) {
		this.bonusList = bonusList;
	}

	public String getOpen_id() {
		return openId;
	}

	public void setOpen_id(String openId) {
		this.openId = openId;
	}

	public String getSignup_reward_url() {
		return signupRewardUrl;
	}

	public void setSignup_reward_url(String signupRewardUrl) {
		this.signupRewardUrl = signupRewardUrl;
	}

	public String getMobile_phone() {
		return mobilePhone;
	}

	public void setMobile_phone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFormated_user_money() {
		return formatedUserMoney;
	}

	public void setFormated_user_money(String formatedUserMoney) {
		this.formatedUserMoney = formatedUserMoney;
	}

	public String getUser_points() {
		return userPoints;
	}

	public void setUser_points(String userPoints) {
		this.userPoints = userPoints;
	}

	public String getUser_bonus_count() {
		return userBonusCount;
	}

	public void setUser_bonus_count(String userBonusCount) {
		this.userBonusCount = userBonusCount;
	}

	public String getUpdate_username_time() {
		return updateUsernameTime;
	}

	public void setUpdate_username_time(String updateUsernameTime) {
		this.updateUsernameTime = updateUsernameTime;
	}

	public String getCollection_num() {
		return collectionNum;
	}

	public void setCollection_num(String collectionNum) {
		this.collectionNum = collectionNum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ORDER_NUM getOrder_num() {
		return orderNum;
	}

	public void setOrder_num(ORDER_NUM orderNum) {
		this.orderNum = orderNum;
	}

	public String getRank_name() {
		return rankName;
	}

	public void setRank_name(String rankName) {
		this.rankName = rankName;
	}

	public int getRank_level() {
		return rankLevel;
	}

	public void setRank_level(int rankLevel) {
		this.rankLevel = rankLevel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar_img() {
		return avatarImg;
	}

	public void setAvatar_img(String avatarImg) {
		this.avatarImg = avatarImg;
	}

	/**
	 * For a null object the user has null strings, rank level 0, no order summary and an empty
	 * bonus list.
	 */
	public static STREET_USER fromJson(JSONObject obj) throws JSONException {
		JSONArray jsonArray;
		STREET_USER item = null;
		if (obj == null) {
			// an empty user rather than null
			item = new STREET_USER();
			return item;
		}
		item = new STREET_USER();
		item.id = obj.optString("id");
		item.openId = obj.optString("open_id");
		item.name = obj.optString("name");
		item.rankName = obj.optString("rank_name");
		// optInt gives 0 for a missing or non-numeric rank_level, the same value an unset user
		// has.
		item.rankLevel = obj.optInt("rank_level");
		item.collectionNum = obj.optString("collection_num");
		item.email = obj.optString("email");
		item.mobilePhone = obj.optString("mobile_phone");
		item.avatarImg = obj.optString("avatar_img");
		// optJSONObject gives null when order_num is missing or is not an object, and that null is
		// passed on to ORDER_NUM.fromJson.
		item.orderNum = ORDER_NUM.fromJson(obj.optJSONObject("order_num"));
		item.formatedUserMoney = obj.optString("formated_user_money");
		item.userPoints = obj.optString("user_points");
		item.userBonusCount = obj.optString("user_bonus_count");
		item.signupRewardUrl = obj.optString("signup_reward_url");
		item.updateUsernameTime = obj.optString("update_username_time");
		// getJSONObject throws JSONException for a bonus_list element that is not an object, and
		// fromJson then returns no user. Two entries in the reply give two BONUS objects, in the
		// same order.
		jsonArray = obj.optJSONArray("bonus_list");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				item.bonusList.add(BONUS.fromJson(jsonArray.getJSONObject(i)));
			}
		}

		return item;
	}

	/**
	 * Writes the same keys fromJson reads. Null strings drop out through put, and order_num is
	 * added only when a summary is present.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONArray array = new JSONArray();
		obj.put("id", id);
		obj.put("open_id", openId);
		obj.put("name", name);
		obj.put("rank_name", rankName);
		obj.put("rank_level", rankLevel);
		obj.put("collection_num", collectionNum);
		obj.put("email", email);
		obj.put("mobile_phone", mobilePhone);
		obj.put("avatar_img", avatarImg);
		if (orderNum != null) {
			obj.put("order_num", orderNum.toJson());
		}
		obj.put("formated_user_money", formatedUserMoney);
		obj.put("user_points", userPoints);
		obj.put("user_bonus_count", userBonusCount);
		obj.put("signup_reward_url", signupRewardUrl);
		obj.put("update_username_time", updateUsernameTime);
		for (int i = 0; i < bonusList.size(); i++) {
			array.put(bonusList.get(i).toJson());
		}
		// bonus_list is written even when the list is empty, as [], so a reader finds the key in
		// every result.
		obj.put("bonus_list", array);
		return obj;
	}

}
