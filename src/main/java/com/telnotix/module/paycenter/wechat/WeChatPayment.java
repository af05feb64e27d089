/*
 * Starts a payment through the IWXAPI SDK: startWeChatPay checks the server's result code, copies
 * the order fields into one reused PayReq, registers the app ID and sends the request.
 * isWeChatInstalled lets a caller check beforehand by scanning installed packages. A success
 * reported back is forwarded to the listener in onPaySucceed.
 */
package com.telnotix.module.paycenter.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telnotix.module.paycenter.base.PaymentBase;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 微信支付
 */
public class WeChatPayment extends PaymentBase<WeChatPayParams> {
	private final IWXAPI wxApi;//微信支付

	/**
	 * One request object per instance; each send overwrites all seven fields first.
	 */
	private PayReq payReq = new PayReq();

	public WeChatPayment(Activity activity) {
		super(activity);
		// Created without an app ID; the ID comes from each payment's data and is registered just
		// before sending.
		wxApi = WXAPIFactory.createWXAPI(activity, null);
	}

	/**
	 * 启动微信支付
	 */
	public void startWeChatPay(WeChatPayParams data) {
		// Uses contains, so any code with SUCCESS inside it sends; any other code makes this call
		// do nothing.
		if (data.getResultCode().contains("SUCCESS")) {
			sendPayRequest(data);
		}
	}

	/**
	 * 发送微信支付请求
	 */
	private void sendPayRequest(WeChatPayParams data) {
		payReq.appId = data.getAppId();
		payReq.partnerId = data.getPartnerId();
		payReq.prepayId = data.getPrepayId();
		payReq.packageValue = data.getPackageValue();
		payReq.nonceStr = data.getNonceStr();
		payReq.timeStamp = data.getTimeStamp();
		payReq.sign = data.getSign();

		wxApi.registerApp(payReq.appId);//注册微信APP_ID
		wxApi.sendReq(payReq);
	}

	/**
	 * 是否安装微信
	 */
	public boolean isWeChatInstalled() {
		return hasWeChatInstalled(activity);
	}

	/**
	 * 判断是否安装微信
	 */
	private boolean hasWeChatInstalled(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// Stops at the first package named com.tencent.mm and returns false when none matches.
		List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
		for (int i = 0; i < pInfo.size(); i++) {
			if ("com.tencent.mm".equals(pInfo.get(i).packageName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onPaySucceed(PaymentType payType, String data) {
		if (listener != null)
			listener.onPaySucceed(payType, data);
	}

}
