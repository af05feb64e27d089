package com.telnotix.module.shopping.adapter;

import android.content.Context;

import com.telnotix.base.model.PAYMENT;

import java.util.ArrayList;

/**
 * The online payment methods on the payment screen, one row each with icon and name, drawn as the
 * checkout's payment cells.
 */
public class OnlinePaymentAdapter extends NewPaymentAdapter {

    public OnlinePaymentAdapter(Context context, ArrayList<PAYMENT> payments) {
        super(context, payments);
    }

    public PAYMENT getPayment(int position) {
        return (PAYMENT) getItem(position);
    }
}
