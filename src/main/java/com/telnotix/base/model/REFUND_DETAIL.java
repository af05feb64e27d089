/*
 * Holds the details of one refund request and converts it to and from org.json objects. It covers
 * amounts, status codes with their display labels, store and order identifiers, the progress log,
 * affected goods, uploaded image paths, return options, refusal reasons and the chosen return way.
 * fromJson reads each scalar with optString and fills each list by handing every array entry to
 * the element type's fromJson; return_images is the exception, since its entries are plain
 * strings. toJson mirrors this with the same keys. Getters return the live lists and setters
 * replace references, so the object shares its state with callers.
 */
package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many string fields come in code/label pairs, such as status with labelStatus or refundStatus
 * with labelRefundStatus. The code stores both and never derives one from the other.
 */
public class REFUND_DETAIL implements Serializable {
    /**
     * string 退款单号
     */
    private String refundSn;
    /**
     * string 商家客服电话
     */
    private String storeServicePhone;
    /**
     * string 退款类型
     */
    private String refundType;
    /**
     * string 退款类型显示
     */
    private String labelRefundType;
    /**
     * string 退款状态代码
     */
    private String status;
    /**
     * string 退款状态显示
     */
    private String labelStatus;
    /**
     * string 退款审核状态代码
     */
    private String refundStatus;
    /**string 退款审核状态显示*/
    private String labelRefundStatus;
    /**string 退款商品总额*/
    private String refundGoodsAmount;
    /**string 退款运费*/
    private String refundShippingFee;
    /**string 退款发票费用*/
    private String refundInvTax;
    /**string 退款积分抵扣金额*/
    private String refundIntegral;
    /**string 退款总金额*/
    private String refundTotalAmount;
    /**string 退款理由代码*/
    private String reasonId;
    /**string 退款理由*/
    private String reason;
    /**string 退款说明*/
    private String refundDesc;
    /**string 收货地址*/
    private String userAddress;
    /**
     * array 退款进度
     */
    private ArrayList<ActionLog> refundLogs = new ArrayList<ActionLog>();
    /**
     * array 商品列表
     */
    private ArrayList<ORDER_GOODS_LIST> goodsList = new ArrayList<ORDER_GOODS_LIST>();
    /**
     * array 上传图片
     */
    private ArrayList<String> returnImages = new ArrayList<String>();
    /**
     * array 退货方式
     */
    private ArrayList<RETURN_WAY_LIST> returnWayList = new ArrayList<RETURN_WAY_LIST>();
    /**
     * array 商家拒绝原因
     */
    private ArrayList<REFUND_REASONS> refusedReasons = new ArrayList<REFUND_REASONS>();
    /**string 店铺主键id*/
    private String storeId;
    /**string 商家名*/
    private String sellerName;
    /**string 订单编号*/
    private String orderSn;
    /**string 售后处理状态代码*/
    private String serviceStatusCode;
    /**string 售后处理状态显示*/
    private String labelServiceStatus;
    /**string 提交时间*/
    private String formatedAddTime;
    /**string 商品数量*/
    private String totalGoodsNumber;
    /**string 退款总金额*/
    private String totalRefundAmount;
    /**string 店铺名称*/
    private String storeName;
    /**
     * Stored as a string like the other identifiers. fromJson reads it under order_id, so a
     * missing key gives an empty string.
     */
    private String orderId;
    /**
     * object 商家处理结果
     */
    private RETURN_WAY_LIST selectedReturnwayInfo = new RETURN_WAY_LIST();


    /**
     * Returns the live list, and entries added here are written by toJson under refused_reasons.
     */
    public ArrayList<REFUND_REASONS> getRefused_reasons() {
        return refusedReasons;
    }

    public void setRefused_reasons(ArrayList<REFUND_REASONS> refused_reasons) {
        this.refusedReasons = refused_reasons;
    }


    /**
     * The field starts as a new RETURN_WAY_LIST, but fromJson replaces it with whatever
     * RETURN_WAY_LIST.fromJson returns for selected_returnway_info. After parsing it is therefore
     * not that default instance.
     */
    public RETURN_WAY_LIST getSelected_returnway_info() {
        return selectedReturnwayInfo;
    }

    /**
     * A null value is allowed here: toJson checks for it and then leaves out the
     * selected_returnway_info key.
     */
    public void setSelected_returnway_info(RETURN_WAY_LIST selected_returnway_info) {
        this.selectedReturnwayInfo = selected_returnway_info;
    }

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String order_id) {
        this.orderId = order_id;
    }

    public String getStore_name() {
        return storeName;
    }

    public void setStore_name(String store_name) {
        this.storeName = store_name;
    }

    public String getStore_id() {
        return storeId;
    }

    public void setStore_id(String store_id) {
        this.storeId = store_id;
    }

    public String getSeller_name() {
        return sellerName;
    }

    public void setSeller_name(String seller_name) {
        this.sellerName = seller_name;
    }

    public String getOrder_sn() {
        return orderSn;
    }

    public void setOrder_sn(String order_sn) {
        this.orderSn = order_sn;
    }

    public String getService_status_code() {
        return serviceStatusCode;
    }

    public void setService_status_code(String service_status_code) {
        this.serviceStatusCode = service_status_code;
    }

    public String getLabel_service_status() {
        return labelServiceStatus;
    }

    public void setLabel_service_status(String label_service_status) {
        this.labelServiceStatus = label_service_status;
    }

    public String getFormated_add_time() {
        return formatedAddTime;
    }

    public void setFormated_add_time(String formated_add_time) {
        this.formatedAddTime = formated_add_time;
    }

    public String getTotal_goods_number() {
        return totalGoodsNumber;
    }

    public void setTotal_goods_number(String total_goods_number) {
        this.totalGoodsNumber = total_goods_number;
    }

    public String getTotal_refund_amount() {
        return totalRefundAmount;
    }

    public void setTotal_refund_amount(String total_refund_amount) {
        this.totalRefundAmount = total_refund_amount;
    }

    public ArrayList<RETURN_WAY_LIST> getReturn_way_list() {
        return returnWayList;
    }

    public void setReturn_way_list(ArrayList<RETURN_WAY_LIST> return_way_list) {
        this.returnWayList = return_way_list;
    }


    /**
     * Holds plain path strings rather than model objects, copied one by one from the return_images
     * array.
     */
    public ArrayList<String> getReturn_images() {
        return returnImages;
    }

    public void setReturn_images(ArrayList<String> return_images) {
        this.returnImages = return_images;
    }

    public String getRefund_sn() {
        return refundSn;
    }

    public void setRefund_sn(String refund_sn) {
        this.refundSn = refund_sn;
    }

    public String getStore_service_phone() {
        return storeServicePhone;
    }

    public void setStore_service_phone(String store_service_phone) {
        this.storeServicePhone = store_service_phone;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLabel_status() {
        return labelStatus;
    }

    public void setLabel_status(String label_status) {
        this.labelStatus = label_status;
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

    public String getRefund_shipping_fee() {
        return refundShippingFee;
    }

    public void setRefund_shipping_fee(String refund_shipping_fee) {
        this.refundShippingFee = refund_shipping_fee;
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

    public String getRefund_total_amount() {
        return refundTotalAmount;
    }

    public void setRefund_total_amount(String refund_total_amount) {
        this.refundTotalAmount = refund_total_amount;
    }

    public String getReason_id() {
        return reasonId;
    }

    public void setReason_id(String reason_id) {
        this.reasonId = reason_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefund_desc() {
        return refundDesc;
    }

    public void setRefund_desc(String refund_desc) {
        this.refundDesc = refund_desc;
    }

    public String getUser_address() {
        return userAddress;
    }

    public void setUser_address(String user_address) {
        this.userAddress = user_address;
    }

    /**
     * Returns the live progress list. toJson serializes its entries in order, so appending here
     * adds a step at the end of the refund_logs array.
     */
    public ArrayList<ActionLog> getRefund_logs() {
        return refundLogs;
    }

    public void setRefund_logs(ArrayList<ActionLog> refund_logs) {
        this.refundLogs = refund_logs;
    }

    /**
     * Returns the live list like the other getters. toJson calls toJson on every entry, so no
     * element may be null.
     */
    public ArrayList<ORDER_GOODS_LIST> getGoods_list() {
        return goodsList;
    }

    public void setGoods_list(ArrayList<ORDER_GOODS_LIST> goods_list) {
        this.goodsList = goods_list;
    }

    /**
     * A null argument returns null. Scalar keys are read with optString, so absent keys become
     * empty strings. List keys are read with optJSONArray, so an absent or non-array key leaves
     * that list empty. For example, {"refund_sn":"R1","goods_list":[{},{}]} yields refundSn "R1",
     * two goods entries and empty lists for the other four arrays. A non-object entry in an object
     * array makes getJSONObject throw JSONException, which aborts the whole parse.
     */
    public static REFUND_DETAIL fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // A fresh instance means every list starts empty, so the loops below only append what this
        // JSON holds.
        REFUND_DETAIL refund_detail = new REFUND_DETAIL();
        refund_detail.refundSn = json.optString("refund_sn");
        refund_detail.storeServicePhone = json.optString("store_service_phone");
        refund_detail.refundType = json.optString("refund_type");
        refund_detail.labelRefundType = json.optString("label_refund_type");
        refund_detail.status = json.optString("status");
        refund_detail.labelStatus = json.optString("label_status");
        // The label is read before its code, both here and in toJson. The order has no effect
        // because each line reads its own key.
        refund_detail.labelRefundStatus = json.optString("label_refund_status");
        refund_detail.refundStatus = json.optString("refund_status");
        refund_detail.refundGoodsAmount = json.optString("refund_goods_amount");
        refund_detail.refundInvTax = json.optString("refund_inv_tax");
        refund_detail.refundIntegral = json.optString("refund_integral");
        refund_detail.refundShippingFee = json.optString("refund_shipping_fee");
        refund_detail.refundTotalAmount = json.optString("refund_total_amount");
        refund_detail.reason = json.optString("reason");
        refund_detail.reasonId = json.optString("reason_id");
        refund_detail.refundDesc = json.optString("refund_desc");
        refund_detail.userAddress = json.optString("user_address");

        // Each log entry is parsed by ActionLog.fromJson and kept in array order, so the refund
        // progress stays in sequence.
        JSONArray refund_logs = json.optJSONArray("refund_logs");
        if (refund_logs != null) {
            for (int i = 0; i < refund_logs.length(); ++i) {
                ActionLog refund_log = ActionLog.fromJson(refund_logs.getJSONObject(i));
                refund_detail.refundLogs.add(refund_log);
            }
        }
        JSONArray goods_list = json.optJSONArray("goods_list");
        if (goods_list != null) {
            for (int i = 0; i < goods_list.length(); ++i) {
                ORDER_GOODS_LIST detial_goods = ORDER_GOODS_LIST.fromJson(goods_list.getJSONObject(i));
                refund_detail.goodsList.add(detial_goods);
            }
        }
        // Image entries are read with getString and stored directly. Unlike the other arrays, they
        // pass through no model class.
        JSONArray keys = json.optJSONArray("return_images");
        if (keys != null) {
            for (int j = 0; j < keys.length(); j++) {
                String path = keys.getString(j);
                refund_detail.returnImages.add(path);
            }
        }

        JSONArray return_way_list = json.optJSONArray("return_way_list");
        if (return_way_list != null) {
            for (int k = 0; k < return_way_list.length(); k++) {
                RETURN_WAY_LIST key = RETURN_WAY_LIST.fromJson(return_way_list.getJSONObject(k));
                refund_detail.returnWayList.add(key);
            }
        }
        // Refusal reasons use the REFUND_REASONS model. An absent key leaves the list empty, and
        // toJson still writes it as [].
        JSONArray refused_reasons = json.optJSONArray("refused_reasons");
        if (refused_reasons != null) {
            for (int k = 0; k < refused_reasons.length(); k++) {
                REFUND_REASONS key = REFUND_REASONS.fromJson(refused_reasons.getJSONObject(k));
                refund_detail.refusedReasons.add(key);
            }
        }
        // These scalar fields are read after the arrays, and the order does not matter since each
        // assignment reads its own key.
        refund_detail.storeId = json.optString("store_id");
        refund_detail.sellerName = json.optString("seller_name");
        refund_detail.orderSn = json.optString("order_sn");
        refund_detail.serviceStatusCode = json.optString("service_status_code");
        refund_detail.labelServiceStatus = json.optString("label_service_status");
        refund_detail.formatedAddTime = json.optString("formated_add_time");
        refund_detail.totalGoodsNumber = json.optString("total_goods_number");
        refund_detail.totalRefundAmount = json.optString("total_refund_amount");
        refund_detail.storeName = json.optString("store_name");
        refund_detail.orderId = json.optString("order_id");

        // optJSONObject returns null when the key is absent or holds no object, and that null is
        // passed to RETURN_WAY_LIST.fromJson. Its result replaces the default instance, so callers
        // should not assume this field is non-null after parsing.
        RETURN_WAY_LIST selected_returnway_info = RETURN_WAY_LIST.fromJson(json.optJSONObject("selected_returnway_info"));
        refund_detail.selectedReturnwayInfo = selected_returnway_info;

        return refund_detail;
    }

    /**
     * Every list field must be non-null, because each loop calls size() on it. Each array is
     * written even when it is empty, so the output always carries all five list keys.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray goods_list = new JSONArray();
        // put drops null values, so only fields set to null through a setter are missing from the
        // output. Values that came from fromJson are empty strings at worst and are kept.
        json.put("refund_sn", refundSn);
        json.put("store_service_phone", storeServicePhone);
        json.put("refund_type", refundType);
        json.put("label_refund_type", labelRefundType);
        json.put("status", status);
        json.put("label_status", labelStatus);
        json.put("label_refund_status", labelRefundStatus);
        json.put("refund_status", refundStatus);
        json.put("refund_goods_amount", refundGoodsAmount);
        json.put("refund_inv_tax", refundInvTax);
        json.put("refund_integral", refundIntegral);
        json.put("refund_shipping_fee", refundShippingFee);
        json.put("refund_total_amount", refundTotalAmount);
        json.put("reason", reason);
        json.put("reason_id", reasonId);
        json.put("refund_desc", refundDesc);
        json.put("user_address", userAddress);

        JSONArray refund_logs = new JSONArray();
        for (int i = 0; i < refundLogs.size(); ++i) {
            refund_logs.put(refundLogs.get(i).toJson());
        }
        json.put("refund_logs", refund_logs);

        // Fills the goods_list array created at the top of the method, after refund_logs has been
        // written.
        for (int j = 0; j < goodsList.size(); ++j) {
            goods_list.put(goodsList.get(j).toJson());
        }
        json.put("goods_list", goods_list);

        // Image paths are put as plain strings, matching how fromJson reads them back.
        JSONArray return_images = new JSONArray();
        for (int k = 0; k < returnImages.size(); ++k) {
            return_images.put(returnImages.get(k));
        }
        json.put("return_images", return_images);

        JSONArray return_way_list = new JSONArray();
        for (int k = 0; k < returnWayList.size(); ++k) {
            return_way_list.put(returnWayList.get(k).toJson());
        }
        json.put("return_way_list", return_way_list);
        JSONArray refused_reasons = new JSONArray();
        for (int k = 0; k < refusedReasons.size(); ++k) {
            refused_reasons.put(refusedReasons.get(k).toJson());
        }
        json.put("refused_reasons", refused_reasons);

        json.put("store_id", storeId);
        json.put("seller_name", sellerName);
        json.put("order_sn", orderSn);
        json.put("service_status_code", serviceStatusCode);
        json.put("label_service_status", labelServiceStatus);
        json.put("formated_add_time", formatedAddTime);
        json.put("total_goods_number", totalGoodsNumber);
        json.put("total_refund_amount", totalRefundAmount);
        json.put("store_name", storeName);
        json.put("order_id", orderId);

        // This is the only null check in toJson. A null selectedReturnwayInfo leaves out the key,
        // and on the next fromJson the missing key reaches RETURN_WAY_LIST.fromJson as null.
        if(selectedReturnwayInfo != null) {
            json.put("selected_returnway_info", selectedReturnwayInfo.toJson());
        }

        // Each call builds a new JSONObject with fresh JSONArrays, so later additions to or
        // removals from this object's lists do not change the arrays already returned.
        return json;
    }
}
