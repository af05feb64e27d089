package com.telnotix.module.paycenter.uppay;

/**
 * The order a UnionPay payment is made for. UnionPay is not offered in the app, so no order
 * data is carried; UpPayPayment only reads the result the UnionPay screen sends back.
 */
public class UpPayParams {
}
