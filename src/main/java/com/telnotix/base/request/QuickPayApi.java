/*
 * Drives a store's quick-pay flow: listing its activities, checking an order amount, completing
 * payment, loading or cancelling an order, and listing payment options. Each request method stores
 * its path in apiPath, builds a JSON body and passes it to requestManager. All but checkOrder also
 * show the loading dialog and attach a cancel listener that cancels the path held in apiPath.
 * handleResponse parses the reply, refreshes status, branches on the path to fill the matching
 * public fields, and then calls onResponse. Each group of public fields holds the latest
 * successful reply of its kind and is written before onResponse runs.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.GOODORDER;
import com.telnotix.base.model.ORDER_INFO;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.QUICKPAY;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷支付
 */
public class QuickPayApi extends BaseRequest {

    /**
     * Latest parsed status, handed to onResponse; it is set before any branch runs, so it always
     * belongs to the reply being handled.
     */
    private OperationResult status;

    /**
     * Shared by all request methods; each cancel listener reads it only when fired, so it cancels
     * whatever path was sent last rather than the one it was attached with.
     */
    private String apiPath;
    /**
     * Set from every activity-list reply, including a failed one, because it is parsed before the
     * status check.
     */
    public Paginated paginated;
    /**
     * Activities from the last successful activity-list reply, replaced as a whole rather than
     * appended.
     */
    public ArrayList<QUICKPAY> activityList = new ArrayList<>();
    /**
     * Activities returned by a successful checkOrder reply; a check reply never touches
     * activityList.
     */
    public ArrayList<QUICKPAY> checkedActivities = new ArrayList<>();

    /**
     * Payment options from the last successful merchant/shop/payment reply.
     */
    public ArrayList<PAYMENT> paymentList = new ArrayList<>();

//	检查订单返回
    public String goodsAmount;
    public String excludeAmount;
    public String userIntegral;
    public String orderMaxIntegral;
    public String activityText;

//  订单完成
    public QUICKPAY quickPay = new QUICKPAY();
    /**
     * Filled, together with storeId, orderSn, orderId, storeLogo and storeName, from a successful
     * quickpay/flow/done reply.
     */
    public ORDER_INFO orderInfo = new ORDER_INFO();
    public String storeId;
    public String orderSn;
    public String orderId;
    public String storeLogo;
    public String storeName;

//  订单详情
    public GOODORDER goodOrder = new GOODORDER();

    public QuickPayApi(Context context) {
        super(context);
        requestManager.register(this);
    }

    // 获取快捷支付活动
    public void loadActivities(String storeId) {
        apiPath = "quickpay/activity/list";
        // Unlike the other requests this one carries no token, only the store id, the device and a
        // first page of 10.
        loadingDialog.show();
        Pagination pagination = new Pagination();
        pagination.setPage(1);
        pagination.setCount(10);
        JSONObject params = new JSONObject();
        try {
            params.put("store_id", storeId);
            params.put("device", deviceInfo.toJson());
            params.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.send(apiPath, params.toString());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                requestManager.cancel(apiPath);
            }
        });
    }

    // 检查快捷支付订单
    public void checkOrder(String storeId, String activityId, String goodsAmount, String isExcludeAmount, String excludeAmount) {
        // No loading dialog is shown for this request; its reply fills goodsAmount, excludeAmount,
        // userIntegral, orderMaxIntegral, checkedActivities and activityText.
        apiPath = "quickpay/flow/checkOrder";
        Pagination pagination = new Pagination();
        pagination.setPage(1);
        pagination.setCount(10);
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
            params.put("device", deviceInfo.toJson());
            params.put("store_id", storeId);
            params.put("activity_id", activityId);
            params.put("goods_amount", goodsAmount);
            params.put("is_exclude_amount", isExcludeAmount);
            params.put("exclude_amount", excludeAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.send(apiPath, params.toString());
    }

    // 完成支付
    public void finishPayment(String goodsAmount, String isExcludeAmount, String excludeAmount, String storeId, String activityId, String bonusId, String integral, String surplus) {
        // The amounts, flag, bonus id, integral and surplus are sent exactly as the caller passes
        // them, with no parsing or checks here.
        apiPath = "quickpay/flow/done";
        loadingDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
            params.put("device", deviceInfo.toJson());
            params.put("goods_amount", goodsAmount);
            params.put("is_exclude_amount", isExcludeAmount);
            params.put("exclude_amount", excludeAmount);
            params.put("store_id", storeId);
            params.put("activity_id", activityId);
            params.put("bonus_id", bonusId);
            params.put("integral", integral);
            params.put("surplus", surplus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.send(apiPath, params.toString());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                requestManager.cancel(apiPath);
            }
        });
    }

    // 获取快捷支付订单详情
    public void loadOrderDetail(String orderId) {
        // The reply lands in goodOrder, which keeps its previous value if the reply reports
        // failure.
        apiPath = "quickpay/order/detail";
        loadingDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
            params.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.send(apiPath, params.toString());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                requestManager.cancel(apiPath);
            }
        });
    }

    // 获取为您自己店铺提供的与付款方式相关的信息
    public void loadPayments(String storeId) {
        apiPath = "merchant/shop/payment";
        loadingDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
            params.put("store_id", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.send(apiPath, params.toString());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                requestManager.cancel(apiPath);
            }
        });
    }

    // 取消未支付的快捷支付订单
    public void cancelOrder(String orderId) {
        // The reply only updates status, because the cancel branch in handleResponse stores
        // nothing.
        apiPath = "quickpay/order/cancel";
        loadingDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
            params.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.send(apiPath, params.toString());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                requestManager.cancel(apiPath);
            }
        });
    }

    @Override
    public void handleResponse(String apiName, String response) {
        super.handleResponse(apiName, response);

        try {
            JSONObject json = new JSONObject(response);
            Logger.log("===" + apiName + "返回===" + json.toString());

            status = OperationResult.fromJson(json.optJSONObject("status"));

            // Branches are chosen by comparing apiName with the same path literals that the
            // request methods assign to apiPath.
            if (apiName == "quickpay/activity/list") {        // 快捷支付活动

                paginated = Paginated.fromJson(json.optJSONObject("paginated"));

                if (status.getSucceed() == 1) {

                    JSONObject data = json.optJSONObject("data");

                    // getJSONArray throws when activity_list is absent, which jumps to the catch
                    // block, so onResponse is not called for that reply.
                    JSONArray activitiesResponse = data.getJSONArray("activity_list");

                    // Cleared only on success, so a failed reply leaves the previous list in
                    // place.
                    activityList.clear();
                    if (activitiesResponse != null && activitiesResponse.length() > 0) {
                        for (int i = 0; i < activitiesResponse.length(); i++) {
                            QUICKPAY activity = QUICKPAY.fromJson(activitiesResponse.getJSONObject(i));
                            activityList.add(activity);

                        }
                    }
                }

            } else if (apiName == "quickpay/flow/checkOrder") {    // 检查快捷支付订单

                if (status.getSucceed() == 1) {
                    JSONObject data = json.optJSONObject("data");
                    // optString does not throw for a missing key; the getJSONArray call below
                    // does, and a missing activity_list aborts the branch through the catch block.
                    goodsAmount = data.optString("goods_amount");
                    excludeAmount = data.optString("exclude_amount");
                    userIntegral = data.optString("user_integral");
                    orderMaxIntegral = data.optString("order_max_integral");

                    JSONArray activities = data.getJSONArray("activity_list");

                    checkedActivities.clear();
                    if (activities != null && activities.length() > 0) {
                        for (int i = 0; i < activities.length(); i++) {
                            QUICKPAY activity = QUICKPAY.fromJson(activities.getJSONObject(i));
                            checkedActivities.add(activity);

                        }
                    }
                    // Stores ArrayList's bracketed, comma-separated rendering of each activity's
                    // toString; two activities give "[a, b]".
                    activityText = checkedActivities.toString();

                }

            } else if (apiName == "quickpay/flow/done") {        // 完成支付

                if (status.getSucceed() == 1) {

                    JSONObject data = json.optJSONObject("data");
                    // Each getString throws if its key is missing. If store_logo is absent,
                    // storeId and orderSn are already overwritten when control reaches the catch
                    // block, while orderId, storeName and orderInfo keep their old values.
                    storeId = data.getString("store_id");
                    orderSn = data.getString("order_sn");
                    storeLogo = data.getString("store_logo");
                    orderId = data.getString("order_id");
                    storeName = data.getString("store_name");
                    orderInfo = ORDER_INFO.fromJson(data.optJSONObject("order_info"));
                }

            } else if (apiName == "quickpay/order/detail") {        // 获取快捷支付订单详情

                if (status.getSucceed() == 1) {

                    JSONObject data = json.optJSONObject("data");
                    // The whole data object is parsed as one GOODORDER rather than read field by
                    // field.
                    goodOrder = GOODORDER.fromJson(data);
                }

            } else if (apiName == "merchant/shop/payment") {        // 获取为您自己店铺提供的与付款方式相关的信息

                if (status.getSucceed() == 1) {

                    JSONObject data = json.optJSONObject("data");
                    // As with the other arrays, a missing payment key throws, so onResponse is
                    // skipped and paymentList is left unchanged.
                    JSONArray paymens = data.getJSONArray("payment");

                    // Replaced only on success, so failed replies keep the old options.
                    paymentList.clear();
                    if (paymens != null && paymens.length() > 0) {
                        for (int i = 0; i < paymens.length(); i++) {
                            PAYMENT payment = PAYMENT.fromJson(paymens.getJSONObject(i));
                            paymentList.add(payment);
                        }
                    }

                }

            } else if (apiName == "quickpay/order/cancel") {        // 取消未支付的快捷支付订单

                // A successful cancel stores nothing, and callers learn the outcome only from
                // status in onResponse.
                if (status.getSucceed() == 1) {
                }

            }

            // Reached only when nothing above threw a JSONException. Otherwise the raw response is
            // logged and onResponseFinished runs instead.
            onResponse(apiName, response, status);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("===" + apiName + "返回===" + response);
            this.onResponseFinished(response);
        }
    }


}
