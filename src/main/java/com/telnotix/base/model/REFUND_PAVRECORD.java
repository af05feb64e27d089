/*
 * Holds one refund payment record (refund number, amounts, method, status code and label) plus a
 * list of log steps, and converts it to and from JSON. fromJson reads the seven strings with
 * optString and turns each back_logs entry into a REFUND_REASONS, using that type as a log entry.
 * toJson writes the same keys and always emits back_logs as an array, so a parsed record
 * round-trips with the same keys.
 */
package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款记录
 *
 */
public class REFUND_PAVRECORD implements Serializable {
	private String refundSn;//退款单号
	private String backIntegral;
	/**
	 * backAmount and formatBackAmount come from separate keys and nothing here derives one from
	 * the other, so a caller changing one must set the other to keep them in step.
	 */
	private String backAmount;
	private String formatBackAmount;
	private String backAccount;//退款方式
	private String backStatus;
	private String labelBackStatus;
	/**
	 * Log entries reuse REFUND_REASONS, whose action_time, log_description and label_status fields
	 * carry each step; the list starts empty so toJson can iterate it.
	 */
	private ArrayList<REFUND_REASONS> backLogs = new ArrayList<REFUND_REASONS>();

	public String getRefund_sn() {
		return refundSn;
	}

	public void setRefund_sn(String refundSn) {
		this.refundSn = refundSn;
	}

	public String getBack_integral() {
		return backIntegral;
	}

	public void setBack_integral(String backIntegral) {
		this.backIntegral = backIntegral;
	}

	public String getBack_amount() {
		return backAmount;
	}

	public void setBack_amount(String backAmount) {
		this.backAmount = backAmount;
	}

	public String getFormat_back_amount() {
		return formatBackAmount;
	}

	public void setFormat_back_amount(String formatBackAmount) {
		this.formatBackAmount = formatBackAmount;
	}

	public String getBack_account() {
		return backAccount;
	}

	public void setBack_account(String backAccount) {
		this.backAccount = backAccount;
	}

	public String getBack_status() {
		return backStatus;
	}

	public void setBack_status(String backStatus) {
		this.backStatus = backStatus;
	}

	public String getLabel_back_status() {
		return labelBackStatus;
	}

	public void setLabel_back_status(String labelBackStatus) {
		this.labelBackStatus = labelBackStatus;
	}

	public ArrayList<REFUND_REASONS> getBack_logs() {
		return backLogs;
	}

	public void setBack_logs(ArrayList<REFUND_REASONS> backLogs) {
		this.backLogs = backLogs;
	}

	/**
	 * 从json中解析REFUND_PAVRECORD
	 *
	 * @param json 待解析的json
	 * @return 解析得到的REFUND_PAVRECORD，json为null时返回null。
	 */
	public static REFUND_PAVRECORD fromJson(JSONObject json) throws JSONException {
		// A null input gives null, not an empty record.
		if (json == null) {
			return null;
		}

		REFUND_PAVRECORD pavrecord = new REFUND_PAVRECORD();

		pavrecord.refundSn = json.optString("refund_sn");
		pavrecord.backIntegral = json.optString("back_integral");
		pavrecord.backAmount = json.optString("back_amount");
		pavrecord.formatBackAmount = json.optString("format_back_amount");
		pavrecord.backAccount = json.optString("back_account");
		pavrecord.backStatus = json.optString("back_status");
		pavrecord.labelBackStatus = json.optString("label_back_status");
		JSONArray backLogs = json.optJSONArray("back_logs");
		if (backLogs != null) {
			for (int i = 0; i < backLogs.length(); i++) {
				// getJSONObject throws JSONException for a non-object entry, so one bad log entry
				// aborts the whole parse.
				REFUND_REASONS reasons = REFUND_REASONS.fromJson(backLogs.getJSONObject(i));
				pavrecord.backLogs.add(reasons);
			}
		}

		return pavrecord;
	}

	/**
	 * 把自己转换为json
	 *
	 * @return 转换得到的json
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Fields still null are dropped by put rather than written as null; backLogs must not be
		// null, since the loop below calls size() on it.
		JSONArray array= new JSONArray();

		json.put("refund_sn", refundSn);
		json.put("back_integral", backIntegral);
		json.put("back_amount", backAmount);
		json.put("format_back_amount", formatBackAmount);
		json.put("back_account", backAccount);
		json.put("back_status", backStatus);
		json.put("label_back_status", labelBackStatus);

		for (int i = 0; i < backLogs.size(); i++) {
			array.put(backLogs.get(i).toJson());
		}
		json.put("back_logs", array);

		return json;
	}
}
