/*
 * Holds the hosting activity, an optional success listener and five status messages read once from
 * string resources in the constructor, so subclasses can show a result without their own resource
 * lookups.
 */
package com.telnotix.module.paycenter.base;

import android.app.Activity;

import com.telnotix.street.R;

public abstract class PaymentBase<T extends Object> implements OnPaySucceedListener {
	protected Activity activity;
	/**
	 * May be null; subclasses check it before forwarding a success.
	 */
	public OnPaySucceedListener listener;
	public String successMessage;
	public String waitMessage;
	public String failMessage;
	public String cancelMessage;
	public String busyMessage;

	public PaymentBase(Activity activity) {
		this.activity = activity;
		successMessage = activity.getResources().getString(R.string.payment_paysuccess);
		waitMessage = activity.getResources().getString(R.string.payment_paywait);
		failMessage = activity.getResources().getString(R.string.payment_payfail);
		cancelMessage = activity.getResources().getString(R.string.payment_cancel_pay);
		busyMessage = activity.getResources().getString(R.string.payment_system_busy);
	}

}
