/*
 * Holds one return order's details as strings and lists, and converts it to and from JSON whose
 * snake_case keys match the getter names. fromJson reads all eleven scalar fields with optString
 * and fills four lists from nested arrays, passing refused_reasons entries to REFUND_REASONS and
 * times entries to ActionLog. toJson writes the same keys back and emits each list as a JSON array
 * even when it is empty, so a parsed object written out again keeps every key.
 */
package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货单详情
 *
 */
public class REFUND_INFO implements Serializable {
	private String refundType;//退款类型
	private String labelRefundType;
	private String refundSn;
	private String refundStatus;
	private String labelRefundStatus;
	/**
	 * Amounts, tax and points are kept as the strings received, so nothing here parses or rounds
	 * them; any arithmetic needs the caller to parse them first.
	 */
	private String refundGoodsAmount;
	private String refundInvTax;
	private String refundIntegral;
	private String shippingFee;
	private String refundTotalAmount;
	private String reason;//退货理由
	/**
	 * All four lists start empty rather than null so fromJson can append directly and toJson can
	 * call size() on them; a null passed to a list setter would make toJson throw at that call.
	 */
	private ArrayList<String> returnImages = new ArrayList<String>();
	private ArrayList<REFUND_REASONS> refusedReasons = new ArrayList<REFUND_REASONS>();
	private ArrayList<String> dates = new ArrayList<String>();
	private ArrayList<ActionLog> times = new ArrayList<ActionLog>();

	/**
	 * Returns the live list, not a copy, so a caller's changes show up in this object and in later
	 * toJson output.
	 */
	public ArrayList<String> getDates() {
		return dates;
	}

	public void setDates(ArrayList<String> dates) {
		this.dates = dates;
	}

	public ArrayList<ActionLog> getTimes() {
		return times;
	}

	public void setTimes(ArrayList<ActionLog> times) {
		this.times = times;
	}

	public String getRefund_type() {
		return refundType;
	}

	public void setRefund_type(String refund_type) {
		this.refundType = refund_type;
	}

	public String getLabel_refund_type() {
		return labelRefundType;
	}

	public void setLabel_refund_type(String label_refund_type) {
		this.labelRefundType = label_refund_type;
	}

	public String getRefund_sn() {
		return refundSn;
	}

	public void setRefund_sn(String refund_sn) {
		this.refundSn = refund_sn;
	}

	public String getRefund_status() {
		return refundStatus;
	}

	public void setRefund_status(String refund_status) {
		this.refundStatus = refund_status;
	}

	public String getLabel_refund_status() {
		return labelRefundStatus;
	}

	public void setLabel_refund_status(String label_refund_status) {
		this.labelRefundStatus = label_refund_status;
	}

	public String getRefund_goods_amount() {
		return refundGoodsAmount;
	}

	public void setRefund_goods_amount(String refund_goods_amount) {
		this.refundGoodsAmount = refund_goods_amount;
	}

	public String getRefund_inv_tax() {
		return refundInvTax;
	}

	public void setRefund_inv_tax(String refund_inv_tax) {
		this.refundInvTax = refund_inv_tax;
	}

	public String getRefund_integral() {
		return refundIntegral;
	}

	public void setRefund_integral(String refund_integral) {
		this.refundIntegral = refund_integral;
	}

	public String getShipping_fee() {
		return shippingFee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shippingFee = shipping_fee;
	}

	public String getRefund_total_amount() {
		return refundTotalAmount;
	}

	public void setRefund_total_amount(String refund_total_amount) {
		this.refundTotalAmount = refund_total_amount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public ArrayList<REFUND_REASONS> getRefused_reasons() {
		return refusedReasons;
	}

	public void setRefused_reasons(ArrayList<REFUND_REASONS> refused_reasons) {
		this.refusedReasons = refused_reasons;
	}

	/**
	 * 从json中解析REFUND_INFO
	 *
	 * @param json 待解析的json
	 * @return 解析得到的REFUND_INFO，json为null时返回null。
	 */
	public static REFUND_INFO fromJson(JSONObject json) throws JSONException {
		// A null input gives null rather than an empty object, which lets callers pass an
		// optJSONObject result straight in, as RETURN_WAY_LIST.fromJson does.
		if (json == null) {
			return null;
		}

		REFUND_INFO refundInfo = new REFUND_INFO();

		// optString gives an empty string, not null, for a missing key, so after parsing none of
		// these fields is null and every key reappears in toJson.
		refundInfo.refundType = json.optString("refund_type");
		refundInfo.labelRefundType = json.optString("label_refund_type");
		refundInfo.refundSn = json.optString("refund_sn");
		refundInfo.refundStatus = json.optString("refund_status");
		refundInfo.labelRefundStatus = json.optString("label_refund_status");
		refundInfo.refundGoodsAmount = json.optString("refund_goods_amount");
		refundInfo.refundInvTax = json.optString("refund_inv_tax");
		refundInfo.refundIntegral = json.optString("refund_integral");
		refundInfo.shippingFee = json.optString("shipping_fee");
		refundInfo.refundTotalAmount = json.optString("refund_total_amount");
		refundInfo.reason = json.optString("reason");
		// optJSONArray gives null when the key is absent or not an array; the list then just stays
		// empty instead of failing.
		JSONArray returnImagesArr = json.optJSONArray("return_images");
		if (returnImagesArr != null) {
			for (int i = 0; i < returnImagesArr.length(); i++) {
				String returnImages = returnImagesArr.optString(i);
				refundInfo.returnImages.add(returnImages);
			}
		}


		JSONArray refusedReasons = json.optJSONArray("refused_reasons");
		if (refusedReasons != null) {
			for (int i = 0; i < refusedReasons.length(); i++) {
				// getJSONObject throws JSONException when an entry is not an object, so one bad
				// entry aborts the whole parse rather than being skipped.
				REFUND_REASONS refusedReason = REFUND_REASONS.fromJson(refusedReasons.getJSONObject(i));
				refundInfo.refusedReasons.add(refusedReason);
			}
		}
		JSONArray actionLogs = json.optJSONArray("times");
		if (actionLogs != null) {
			for (int i = 0; i < actionLogs.length(); i++) {
				ActionLog actionLog = ActionLog.fromJson(actionLogs.getJSONObject(i));
				refundInfo.times.add(actionLog);
			}
		}

		JSONArray datesArr = json.optJSONArray("dates");
		if (datesArr != null) {
			for (int i = 0; i < datesArr.length(); i++) {
				// getString can throw JSONException here, unlike the optString used for images, so
				// a bad date entry stops the parse.
				String date = datesArr.getString(i);
				refundInfo.dates.add(date);
			}
		}

		return refundInfo;
	}

	/**
	 * 把自己转换为json
	 *
	 * @return 转换得到的json
	 */
	public JSONObject toJson() throws JSONException {
		// In org.json, put with a null value removes the key, so string fields left null (an
		// object made with new and only partly set) are left out rather than written as null.
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();

		json.put("refund_type", refundType);
		json.put("label_refund_type", labelRefundType);
		json.put("refund_sn", refundSn);
		json.put("refund_status", refundStatus);
		json.put("label_refund_status", labelRefundStatus);
		json.put("refund_goods_amount", refundGoodsAmount);
		json.put("refund_inv_tax", refundInvTax);
		json.put("refund_integral", refundIntegral);
		json.put("shipping_fee", shippingFee);
		json.put("refund_total_amount", refundTotalAmount);
		json.put("reason", reason);

		for (int i = 0; i < returnImages.size(); i++) {
			array.put(returnImages.get(i));
		}
		json.put("return_images", array);

		// Each list needs a fresh array; reusing the previous one would append these entries to
		// the images array already stored under return_images.
		array = new JSONArray();
		for (int i = 0; i < refusedReasons.size(); i++) {
			array.put(refusedReasons.get(i).toJson());
		}
		json.put("refused_reasons", array);

		array = new JSONArray();
		for (int i = 0; i < times.size(); i++) {
			array.put(times.get(i).toJson());
		}
		json.put("times", array);

		array = new JSONArray();
		for (int i = 0; i < dates.size(); i++) {
			array.put(dates.get(i));
		}
		json.put("dates", array);
		return json;
	}
}
