/*
 * Adapts a list of PAYMENT records for a list view. Each row shows the record's name, an icon
 * looked up from its pay code, and a selected or unselected mark taken from its flag. Tapping a
 * row rewrites every flag so that only that row is selected, redraws the list and posts the
 * position to the handler, which is how the list's owner learns the choice. The PAYMENT objects
 * are the caller's, and their flags are changed in place.
 */
package com.telnotix.module.usercenter.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
 * The payment methods for a balance top-up: each row shows icon, name and a mark on the chosen
 * one. A tap chooses that row alone and sends handler a Message whose arg1 is its position.
 */
public class DepositPaymentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PAYMENT> payments;
    /**
     * This handler receives one Message per tap. It is public, so it can be replaced after
     * construction.
     */
    public Handler handler;

    public DepositPaymentAdapter(Context context, ArrayList<PAYMENT> payments, Handler handler) {
        this.context = context;
        this.payments = payments;
        this.handler = handler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so the name, icon, mark and click listener below are all set
        // again for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deposit_payment_item, parent, false);
        }
        PAYMENT payment = payments.get(position);
        ((TextView) convertView.findViewById(R.id.tv_payment_name)).setText(payment.getPay_name());
        ((ImageView) convertView.findViewById(R.id.iv_payment_icon)).setImageResource(PayIcons.getPayIconRes(payment.getPay_code()));
        ((ImageView) convertView.findViewById(R.id.iv_payment_select)).setImageResource(
                payment.isSelected() ? R.drawable.selected : R.drawable.unselected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < payments.size(); i++) {
                    // Clears the flag on every other row. For example, tapping position 2 of 4
                    // leaves only index 2 selected.
                    payments.get(i).setIsSelected(i == position);
                }
                // Redraws the rows so the marks match the new flags before the owner is told.
                notifyDataSetChanged();
                Message message = new Message();
                // The position is the only data sent. The message's what field keeps its default
                // of 0.
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        return convertView;
    }
}
