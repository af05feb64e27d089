/*
 * Turns the result returned by the card payment screen into a status toast and, on success,
 * notifies the registered listener.
 */
package com.telnotix.module.paycenter.uppay;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.telnotix.expand.common.StatusToast;
import com.telnotix.module.paycenter.base.PaymentBase;
import com.telnotix.street.R;

/**
 * 银联支付
 */
public class UpPayPayment extends PaymentBase<UpPayParams> {

	/**
	 * 接收从银联返回的数据
	 */
	public void handleActivityResult(int requestCode, int resultCode,
									 Intent data) {
		String message;
		boolean ok = false;
		// pay_result is compared without case: success, fail and cancel pick their messages, and
		// any other value shows the busy message.
		String name = data.getExtras().getString("pay_result");
		if (name.equalsIgnoreCase("success")) {
			ok = true;
			message = successMessage;

		} else if (name.equalsIgnoreCase("fail")) {
			message = failMessage;
		} else if (name.equalsIgnoreCase("cancel")) {
			message = cancelMessage;
		} else {
			message = busyMessage;
		}

		// The third argument is true for every result except success.
		StatusToast toast = new StatusToast(activity, message, !ok);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

		if (ok) {
			// Loads the same string resource already held in successMessage, then passes it to the
			// listener.
			String mes = activity.getResources().getString(R.string.payment_paysuccess);
			onPaySucceed(PaymentType.PAYMENT_UPPAY, mes);
		}

	}

	public UpPayPayment(Activity activity) {
		super(activity);
	}

	@Override
	public void onPaySucceed(PaymentType payType, String data) {
		// Without a listener, a success is shown but goes nowhere else.
		if (listener != null)
			listener.onPaySucceed(payType, data);
	}
}
