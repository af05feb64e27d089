package com.telnotix.module.paycenter.base;

/**
 * Told when a payment channel reports an order paid, with the channel and its message.
 */
public interface OnPaySucceedListener {

    /** The channel a payment went through. */
    enum PaymentType {
        PAYMENT_ALIPAY,
        PAYMENT_WXPAY,
        PAYMENT_UPPAY
    }

    void onPaySucceed(PaymentType paymentType, String data);
}
