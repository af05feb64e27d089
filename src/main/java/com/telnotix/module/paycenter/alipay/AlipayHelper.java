package com.telnotix.module.paycenter.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import com.alipay.sdk.app.PayTask;
import com.telnotix.expand.common.StatusToast;
import com.telnotix.module.paycenter.base.OnPaySucceedListener;
import com.telnotix.module.paycenter.base.PaymentBase;

import java.util.Map;

/**
 * 支付宝支付. Hands the order string to the Alipay SDK off the main thread, shows the outcome, and
 * tells the listener when the order is paid (resultStatus 9000).
 */
public class AlipayHelper extends PaymentBase<AlipayParams> {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public AlipayHelper(Activity activity) {
		super(activity);
	}

	public void setOnPaySucceedListener(OnPaySucceedListener listener) {
		this.listener = listener;
	}

	/**
	 * 启动支付宝支付
	 */
	public void pay(final AlipayParams order) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until Alipay answers, so it runs here and the answer goes back to
				// the main thread.
				final Map<String, String> result = new PayTask(activity).payV2(order.getOrderInfo(), true);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						handlePayResult(result.get("resultStatus"));
					}
				});
			}
		}).start();
	}

	/**
	 * 9000 is paid, 8000 is still being confirmed, 6001 is cancelled by the user, 6002 is a
	 * network failure; anything else failed.
	 */
	private void handlePayResult(String resultStatus) {
		String message;
		boolean ok = false;
		if ("9000".equals(resultStatus)) {
			ok = true;
			message = successMessage;
		} else if ("8000".equals(resultStatus)) {
			message = waitMessage;
		} else if ("6001".equals(resultStatus)) {
			message = cancelMessage;
		} else if ("6002".equals(resultStatus)) {
			message = busyMessage;
		} else {
			message = failMessage;
		}

		StatusToast toast = new StatusToast(activity, message, !ok);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

		if (ok) {
			onPaySucceed(PaymentType.PAYMENT_ALIPAY, successMessage);
		}
	}

	@Override
	public void onPaySucceed(PaymentType payType, String data) {
		if (listener != null)
			listener.onPaySucceed(payType, data);
	}
}
