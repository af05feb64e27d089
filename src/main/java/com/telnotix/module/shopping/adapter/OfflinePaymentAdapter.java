package com.telnotix.module.shopping.adapter;

import android.content.Context;

import com.telnotix.base.model.PAYMENT;

import java.util.ArrayList;

/**
 * The offline payment methods (such as cash on delivery) on the payment screen, in the same rows
 * as the online ones.
 */
public class OfflinePaymentAdapter extends OnlinePaymentAdapter {

    public OfflinePaymentAdapter(Context context, ArrayList<PAYMENT> payments) {
        super(context, payments);
    }
}
