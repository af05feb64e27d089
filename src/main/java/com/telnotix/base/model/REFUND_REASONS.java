/*
 * Holds one entry with five string fields: a reason id and name, plus an action time, log
 * description and status label. REFUND_INFO uses it for refusal reasons and REFUND_PAVRECORD uses
 * it for log steps. fromJson and toJson mirror each other over the same five flat keys.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class REFUND_REASONS implements Serializable{
	private String reasonId;
	private String reasonName;
	private String actionTime;
	private String logDescription;
	private String labelStatus;

	public String getLabel_status() {
		return labelStatus;
	}

	public void setLabel_status(String label_status) {
		this.labelStatus = label_status;
	}

	public String getAction_time() {
		return actionTime;
	}

	public void setAction_time(String action_time) {
		this.actionTime = action_time;
	}

	public String getLog_description() {
		return logDescription;
	}

	public void setLog_description(String log_description) {
		this.logDescription = log_description;
	}

	public String getReason_id() {
		return reasonId;
	}

	public void setReason_id(String reason_id) {
		this.reasonId = reason_id;
	}

	public String getReason_name() {
		return reasonName;
	}

	public void setReason_name(String reason_name) {
		this.reasonName = reason_name;
	}

	/**
	 * 从json中解析REFUND_REASONS
	 *
	 * @param json 待解析的json
	 * @return 解析得到的REFUND_REASONS，json为null时返回null。
	 */
	public static REFUND_REASONS fromJson(JSONObject json) throws JSONException {
		// Returns null for null input; array callers reach this only through getJSONObject, which
		// throws first on a non-object entry.
		if (json == null) {
			return null;
		}

		REFUND_REASONS reasons = new REFUND_REASONS();

		// Every key is optional: a missing one becomes an empty string, so a parsed entry has no
		// null fields.
		reasons.reasonId = json.optString("reason_id");
		reasons.reasonName = json.optString("reason_name");
		reasons.actionTime = json.optString("action_time");
		reasons.logDescription = json.optString("log_description");
		reasons.labelStatus = json.optString("label_status");


		return reasons;
	}

	/**
	 * 把自己转换为json
	 *
	 * @return 转换得到的json
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();


		// Because put removes keys whose value is null, a field set to null through a setter is
		// missing from the output.
		json.put("reason_id", reasonId);
		json.put("reason_name", reasonName);
		json.put("action_time", actionTime);
		json.put("log_description", logDescription);
		json.put("label_status", labelStatus);

		return json;
	}
}
