package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.model.PAYMENT;
import com.telnotix.street.R;
import com.telnotix.utils.PayIcons;

import java.util.ArrayList;

/**
 * The online payment methods on the payment screen, one row each with icon and name.
 */
public class OnlinePaymentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PAYMENT> payments;

    public OnlinePaymentAdapter(Context context, ArrayList<PAYMENT> payments) {
        this.context = context;
        this.payments = payments;
    }

    public PAYMENT getPayment(int position) {
        return payments.get(position);
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.payment_list_item, parent, false);
        }
        PAYMENT payment = payments.get(position);
        ((TextView) convertView.findViewById(R.id.tv_payment_name)).setText(payment.getPay_name());
        ((ImageView) convertView.findViewById(R.id.iv_payment_icon)).setImageResource(PayIcons.getPayIconRes(payment.getPay_code()));
        return convertView;
    }
}
