/*
 * Holds a device's udid, client and code strings and maps them to and from a flat JSON object with
 * the same three keys, so toJson output reads back through fromJson.
 */
package com.telnotix.base.model.street;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DEVICE implements Serializable{
	private String udid;
	private String client;
	private String code;
	public String getUdid() {
		return udid;
	}
	public void setUdid(String udid) {
		this.udid = udid;
	}
	public String getClient() {
		return client;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * A null object gives null; a missing key gives an empty string.
	 */
	public static DEVICE fromJson(JSONObject obj) throws JSONException{
		DEVICE item = null;
		if(obj == null){
			return null;
		}
		item = new DEVICE();
		item.udid = obj.optString("udid");
		item.client = obj.optString("client");
		item.code = obj.optString("code");
        return item;
	}
	/**
	 * A null field makes put drop that key, so the key is absent here and returns from fromJson as
	 * an empty string.
	 */
	public JSONObject toJson() throws JSONException {
		 JSONObject obj = new JSONObject();
	     JSONArray array = new JSONArray();
	     obj.put("udid",udid);
	     obj.put("client",client);
	     obj.put("code",code);
	     return obj;
	}
	
}
