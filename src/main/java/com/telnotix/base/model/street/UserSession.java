/*
 * Keeps one process-wide session with a uid and sid. fromJson writes both into the shared instance
 * from getInstance, so each parse replaces the values every holder sees. A null object returns
 * null and leaves the instance unchanged.
 */
package com.telnotix.base.model.street;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {
	private String uid;
	private String sid;
	private static UserSession instance = null;
	
	public String getUid() {
		return uid;
	}

	public String getSid() {
		return sid;
	}

	public static UserSession getInstance(){
		if(instance == null){
			instance = new UserSession();
		}
		return instance;
	}

	public static UserSession fromJson(JSONObject obj) throws JSONException{
		UserSession item = null;
		if(obj == null){
			return null;
		}
		item = UserSession.getInstance();
		item.uid = obj.optString("uid");
		item.sid = obj.optString("sid");
        return item;
	}
	
}
