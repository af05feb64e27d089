/*
 * Parses a registration check reply into two text flags, registered and is_invited; a null object
 * gives null and a missing key gives an empty string.
 */
package com.telnotix.base.model.street;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStatus {
	private String registered;
	private String isInvited;

	public String getRegistered() {
		return registered;
	}

	public String getIsInvited() {
		return isInvited;
	}

	public static RegisterStatus fromJson(JSONObject obj) throws JSONException {
		RegisterStatus item = null;
		if (obj == null) {
			return null;
		}
		item = new RegisterStatus();
		item.registered = obj.optString("registered");
		item.isInvited = obj.optString("is_invited");
		return item;
	}

}
