/*
 * Holds one checkout promotion record and converts it to and from org.json objects: its time
 * limits, discount threshold, bonus and points allowances, and the payment methods that can be
 * chosen. fromJson builds a fresh instance by copying each string field by key. It appends one
 * BONUS or PAYMENT per array entry, handing each entry to that type's own fromJson. toJson writes
 * the same keys back and hands list entries to their toJson. The two Boolean flags sit outside
 * this mapping and exist only through their accessors, and the getters hand out the live lists, so
 * callers edit the stored state directly.
 */
package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field except the two Boolean flags has a matching JSON key, and fromJson and toJson use
 * the same key names. A record read from JSON and written back therefore keeps those keys.
 */
public class QUICKPAY implements Serializable {

    //快捷方式活动
    /**
     * string 活动id
     */
    private String activityId;
    /**
     * String 活动标题
     */
    private String title;
    /**
     * string 活动类型
     */
    private String activityType;
    /**
     * string 活动标签显示
     */
    private String labelActivityType;
    /**
     * string 活动时间限制-限制时间类型(周期/日期)
     */
    private String limitTimeType;
    /**
     * string 活动时间限制-周期
     */
    private String limitTimeWeekly;
    /**
     * 活动时间限制-日期
     */
    private String limitTimeDaily;
    /**
     * string 活动时间限制-不使用日期
     */
    private String limitTimeExclude;
    /**
     * string 活动消费下单限制
     */
    private String totalOrderCount;
    /**
     * Never read from or written to JSON. It stays null until setIsQuick is called, and it is lost
     * on a fromJson/toJson round trip.
     */
    private Boolean isQuick;
    /**
     * Like isQuick, this flag is set only through its setter, and neither conversion method
     * touches it.
     */
    private Boolean isEen;

    //折让
    /**string 优惠满足金额*/
    private String goodsAmount;
    /**string 优惠折让金额*/
    private String discount;
    /**string 排除金额*/
    private String excludeAmount;
    /**string 优惠金额显示*/
    private String formatedDiscount;
    /**string 优惠开始时间*/
    private String formatedStartTime;
    /**string 优惠结束时间*/
    private String formatedEndTime;
    /**string 是否可同时使用活动*/
    private String isFavorable;
    /**string 是否可用*/
    private String isAllowUse;

    //红包
    /**string 是否可用红包*/
    private String allowUseBonus;
    /**
     * Starts empty and fromJson appends to it. toJson needs the list and each of its elements to
     * be non-null, because it calls size() and then toJson on every entry.
     */
    private ArrayList<BONUS> bonusList = new ArrayList<>();
    //积分
    /**string 是否可用积分*/
    private String allowUseIntegral;
    /**string 积分抵扣的最大数量*/
    private String orderMaxIntegral;
    /**string 会员当前积分*/
    private String userIntegral;

    //支付
    private ArrayList<PAYMENT> payments = new ArrayList<>();

    /**
     * Returns the boxed value, so a caller that unboxes it gets a NullPointerException if it was
     * never set.
     */
    public Boolean getIsQuick() {
        return isQuick;
    }

    public void setIsQuick(Boolean isQuick) {
        this.isQuick = isQuick;
    }

    public String getIs_favorable() {
        return isFavorable;
    }

    public void setIs_favorable(String isFavorable) {
        this.isFavorable = isFavorable;
    }

    public String getIs_allow_use() {
        return isAllowUse;
    }

    public void setIs_allow_use(String isAllowUse) {
        this.isAllowUse = isAllowUse;
    }

    public String getFormated_end_time() {
        return formatedEndTime;
    }

    public void setFormated_end_time(String formatedEndTime) {
        this.formatedEndTime = formatedEndTime;
    }

    public String getFormated_start_time() {
        return formatedStartTime;
    }

    public void setFormated_start_time(String formatedStartTime) {
        this.formatedStartTime = formatedStartTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries changes
     * what toJson later writes under payment_list.
     */
    public ArrayList<PAYMENT> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<PAYMENT> payments) {
        this.payments = payments;
    }

    /**
     * Exposes the field bonusList under the name getBonus, and like getPayments it hands back the
     * live list.
     */
    public ArrayList<BONUS> getBonus() {
        return bonusList;
    }

    /**
     * Replaces the list reference and drops any entries added by fromJson. The new list must be
     * non-null before toJson runs, because toJson calls size() on it.
     */
    public void setBonus(ArrayList<BONUS> bonus) {
        this.bonusList = bonus;
    }

    public String getGoods_amount() {
        return goodsAmount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goodsAmount = goods_amount;
    }

    public String getExclude_amount() {
        return excludeAmount;
    }

    public void setExclude_amount(String exclude_amount) {
        this.excludeAmount = exclude_amount;
    }

    public String getAllow_use_bonus() {
        return allowUseBonus;
    }

    public void setAllow_use_bonus(String allow_use_bonus) {
        this.allowUseBonus = allow_use_bonus;
    }

    public String getAllow_use_integral() {
        return allowUseIntegral;
    }

    public void setAllow_use_integral(String allow_use_integral) {
        this.allowUseIntegral = allow_use_integral;
    }

    public String getOrder_max_integral() {
        return orderMaxIntegral;
    }

    public void setOrder_max_integral(String order_max_integral) {
        this.orderMaxIntegral = order_max_integral;
    }

    public String getUser_integral() {
        return userIntegral;
    }

    public void setUser_integral(String user_integral) {
        this.userIntegral = user_integral;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFormated_discount() {
        return formatedDiscount;
    }

    public void setFormated_discount(String formated_discount) {
        this.formatedDiscount = formated_discount;
    }

    public Boolean getIsEen() {
        return isEen;
    }

    public void setIsEen(Boolean isEen) {
        this.isEen = isEen;
    }

    public String getActivity_id() {
        return activityId;
    }

    public void setActivity_id(String activity_id) {
        this.activityId = activity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivity_type() {
        return activityType;
    }

    public void setActivity_type(String activity_type) {
        this.activityType = activity_type;
    }

    public String getLabel_activity_type() {
        return labelActivityType;
    }

    public void setLabel_activity_type(String label_activity_type) {
        this.labelActivityType = label_activity_type;
    }

    public String getLimit_time_type() {
        return limitTimeType;
    }

    public void setLimit_time_type(String limit_time_type) {
        this.limitTimeType = limit_time_type;
    }

    public String getLimit_time_weekly() {
        return limitTimeWeekly;
    }

    public void setLimit_time_weekly(String limit_time_weekly) {
        this.limitTimeWeekly = limit_time_weekly;
    }

    public String getLimit_time_daily() {
        return limitTimeDaily;
    }

    public void setLimit_time_daily(String limit_time_daily) {
        this.limitTimeDaily = limit_time_daily;
    }

    public String getTotal_order_count() {
        return totalOrderCount;
    }

    public void setTotal_order_count(String total_order_count) {
        this.totalOrderCount = total_order_count;
    }

    public String getLimit_time_exclude() {
        return limitTimeExclude;
    }

    public void setLimit_time_exclude(String limit_time_exclude) {
        this.limitTimeExclude = limit_time_exclude;
    }

    /**
     * A null argument returns null, not an empty record. Each string field comes from optString,
     * so a missing key becomes an empty string rather than null. For example,
     * {"title":"A","discount":5} gives title "A", discount "5" and activityId "". An array entry
     * that is not a JSON object makes getJSONObject throw JSONException, which propagates and
     * discards the partly built record.
     */
    public static QUICKPAY fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // A new instance guarantees that bonusList and payments start empty, so the loops below
        // append without mixing in earlier entries.
        QUICKPAY quickpay = new QUICKPAY();
        quickpay.activityId = json.optString("activity_id");
        quickpay.title = json.optString("title");
        quickpay.activityType = json.optString("activity_type");
        quickpay.labelActivityType = json.optString("label_activity_type");
        quickpay.limitTimeType = json.optString("limit_time_type");
        quickpay.limitTimeWeekly = json.optString("limit_time_weekly");
        quickpay.limitTimeDaily = json.optString("limit_time_daily");
        quickpay.limitTimeExclude = json.optString("limit_time_exclude");
        quickpay.totalOrderCount = json.optString("total_order_count");
        quickpay.goodsAmount = json.optString("goods_amount");
        quickpay.excludeAmount = json.optString("exclude_amount");
        quickpay.allowUseBonus = json.optString("allow_use_bonus");
        quickpay.allowUseIntegral = json.optString("allow_use_integral");
        quickpay.orderMaxIntegral = json.optString("order_max_integral");
        quickpay.userIntegral = json.optString("user_integral");
        quickpay.discount = json.optString("discount");
        quickpay.formatedDiscount = json.optString("formated_discount");
        quickpay.formatedStartTime = json.optString("formated_start_time");
        quickpay.formatedEndTime = json.optString("formated_end_time");

        // These two flags are kept as strings, unlike isQuick and isEen, and are copied as they
        // are without any parsing.
        quickpay.isFavorable = json.optString("is_favorable");
        quickpay.isAllowUse = json.optString("is_allow_use");


        // optJSONArray returns null when the key is absent or holds no array, and then bonusList
        // stays empty. A two-element bonus_list yields a list of size two, in array order.
        JSONArray bonuses = json.optJSONArray("bonus_list");
        if (bonuses != null) {
            int len = bonuses.length();
            for (int i = 0; i < len; ++i) {
                // Whatever BONUS.fromJson returns is added as is, with no null filtering.
                BONUS bonus = BONUS.fromJson(bonuses.getJSONObject(i));

                quickpay.bonusList.add(bonus);
            }
        }
        // Read under the key payment_list even though the field is named payments. An absent key
        // leaves the list empty.
        JSONArray payments = json.optJSONArray("payment_list");
        if (payments != null) {
            int len = payments.length();
            for (int i = 0; i < len; ++i) {
                PAYMENT payment = PAYMENT.fromJson(payments.getJSONObject(i));
                quickpay.payments.add(payment);
            }
        }
        return quickpay;
    }

    /**
     * Strings are put without conversion, and org.json drops a key whose value is null, so fields
     * holding null are left out. The empty strings that fromJson produces are kept. Both arrays
     * are always written, as [] when their list is empty.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("activity_id", activityId);
        json.put("title", title);
        json.put("activity_type", activityType);
        json.put("label_activity_type", labelActivityType);
        json.put("limit_time_type", limitTimeType);
        json.put("limit_time_weekly", limitTimeWeekly);
        json.put("limit_time_daily", limitTimeDaily);
        json.put("limit_time_exclude", limitTimeExclude);
        json.put("total_order_count", totalOrderCount);
        json.put("goods_amount", goodsAmount);
        json.put("exclude_amount", excludeAmount);
        json.put("allow_use_bonus", allowUseBonus);
        json.put("allow_use_integral", allowUseIntegral);
        json.put("order_max_integral", orderMaxIntegral);
        json.put("user_integral", userIntegral);
        json.put("discount", discount);
        json.put("formated_discount", formatedDiscount);
        json.put("formated_start_time", formatedStartTime);
        json.put("formated_end_time", formatedEndTime);

        json.put("is_favorable", isFavorable);
        json.put("is_allow_use", isAllowUse);
        // Entries are serialized in list order by their own toJson, so the output array keeps the
        // order in which fromJson read them.
        JSONArray bonuses = new JSONArray();
        for (int i = 0; i < bonusList.size(); ++i) {
            bonuses.put(bonusList.get(i).toJson());
        }
        json.put("bonus_list", bonuses);

        JSONArray paymentArray = new JSONArray();
        for (int i = 0; i < payments.size(); ++i) {
            paymentArray.put(payments.get(i).toJson());
        }
        json.put("payment_list", paymentArray);


        // The returned object never includes isQuick or isEen.
        return json;
    }


}
