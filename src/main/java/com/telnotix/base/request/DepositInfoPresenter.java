package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.OperationResult;
import com.telnotix.module.paycenter.alipay.AlipayParams;
import com.telnotix.module.paycenter.wechat.WeChatPayParams;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server how to pay a balance deposit (user/account/pay), a quick-pay order
 * (quickpay/order/pay) or a shop order (order/pay): the pay code chosen, the web page to pay
 * in and the Alipay and WeChat orders for the apps. Paying itself is left to the payment helpers.
 */
public class DepositInfoPresenter extends BaseRequest {
    public String payCode;
    /** The order paid, and the server's message when the quick-pay request failed. */
    public String orderId;
    public String errorMessage;
    /** The page to pay in; html is the same text. */
    public String payHtml, html;
    /** The Alipay order; alipayInfo is the same order. Its order info is empty for web paying. */
    public AlipayParams alipayOrder, alipayInfo;
    /** The WeChat order; wxpayInfo and weChatPayRequest are the same order. */
    public WeChatPayParams wxpayOrder, wxpayInfo, weChatPayRequest;

    public DepositInfoPresenter(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    /** Asks how to pay the deposit accountId with the payment paymentId. */
    public void requestPay(String paymentId, String accountId) {
        pay("user/account/pay", "account_id", accountId, "payment_id", paymentId);
    }

    /** Asks how to pay the quick-pay order orderId with the payment payCode. */
    public void submitPayment(String orderId, String payCode) {
        pay("quickpay/order/pay", "order_id", orderId, "pay_code", payCode);
    }

    /** Asks how to pay the shop order orderId with the payment payCode. */
    public void payOrder(String orderId, String payCode) {
        pay("order/pay", "order_id", orderId, "pay_code", payCode);
    }

    private void pay(String path, String idKey, String id, String paymentKey, String payment) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put(idKey, id);
            json.put(paymentKey, payment);
        } catch (JSONException e) {
        }
        requestManager.sendRequest(path, json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            if (status.getSucceed() == 1) {
                JSONObject data = root.optJSONObject("data");
                orderId = data.optString("order_id");
                payCode = data.optString("pay_code");
                payHtml = html = data.optString("pay_html");
                AlipayParams alipay = AlipayParams.fromJson(data.optJSONObject("alipay"));
                alipayOrder = alipayInfo = alipay != null ? alipay : AlipayParams.fromJson(new JSONObject());
                wxpayOrder = wxpayInfo = weChatPayRequest = WeChatPayParams.fromJson(data.optJSONObject("wxpay"));
            } else {
                errorMessage = status.getErrorDesc();
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
