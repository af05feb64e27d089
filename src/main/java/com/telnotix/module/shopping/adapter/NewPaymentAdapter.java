/*
 * Adapts a shared list of PAYMENT items for a grid. Each cell's icon comes from its pay code
 * through PayIcons and its selected state from the item's flag. Nothing here changes the
 * selection: the owner sets the flags and calls notifyDataSetChanged.
 */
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
 * Grid of payment methods at checkout: each cell shows the method's icon and name and is drawn
 * selected while its PAYMENT is flagged selected. The list is held by reference.
 */
public class NewPaymentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's own list, not a copy; after clearing or refilling it, call notifyDataSetChanged
     * so the grid matches.
     */
    private ArrayList<PAYMENT> payments;

    public NewPaymentAdapter(Context context, ArrayList<PAYMENT> payments) {
        this.context = context;
        this.payments = payments;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.new_payment_item, parent, false);
        }
        PAYMENT payment = payments.get(position);
        ((TextView) convertView.findViewById(R.id.tv_payment_name)).setText(payment.getPay_name());
        ((ImageView) convertView.findViewById(R.id.iv_payment_icon)).setImageResource(PayIcons.getPayIconRes(payment.getPay_code()));
        // Set on every bind, so a recycled cell never keeps the state of the item it showed
        // before.
        convertView.setSelected(payment.isSelected());
        return convertView;
    }
}
