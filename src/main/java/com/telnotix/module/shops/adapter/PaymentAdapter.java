/*
 * Lists payment methods as rows, each with a name, an icon picked by payment code and a selected
 * or unselected marker. Views are cached in a PaymentHolder stored in the row tag. Each getView
 * call rebinds the name, icon and marker from the PAYMENT at that position, so changing isSelected
 * on an entry and redrawing the list moves the marker.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.model.PAYMENT;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends BaseAdapter {

    private Context context;
    private List<PAYMENT> payments;
    private LayoutInflater inflater;
    private PaymentCallback callback = null;


    public PaymentAdapter(Context context, ArrayList<PAYMENT> payments) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so selection changes made on its
        // entries are visible to this adapter.
        this.payments = payments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int arg0) {
        return payments.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        PaymentHolder holder = null;
        if (arg1 == null) {
            holder = new PaymentHolder();
            arg1 = inflater.inflate(R.layout.quickpay_payment_itme, null);

            holder.payName = (TextView) arg1.findViewById(R.id.payment_txt);
            holder.payIcon = (ImageView) arg1.findViewById(R.id.payment_img);
            holder.selectIcon = (ImageView) arg1.findViewById(R.id.payment_item_select);
            arg1.setTag(holder);
        } else
            holder = (PaymentHolder) arg1.getTag();

        holder.payName.setText(payments.get(arg0).getPay_name());

        // Only the three codes checked here set an icon. Any other code leaves whatever image the
        // layout or a recycled row last showed. getPay_code must be non-null.
        if (payments.get(arg0).getPay_code().equals("pay_alipay")) {
            holder.payIcon.setImageResource(R.drawable.pay_alipay);
        } else if (payments.get(arg0).getPay_code().equals("pay_wxpay_app")) {
            holder.payIcon.setImageResource(R.drawable.pay_wxpay);
        } else if (payments.get(arg0).getPay_code().equals("pay_balance")) {
            holder.payIcon.setImageResource(R.drawable.pay_yuepay);
        }

        Logger.log("albumArrayList3===" + payments.get(arg0).isSelected());
        // Both branches set the background, so a recycled row never keeps the previous entry's
        // marker.
        if (payments.get(arg0).isSelected()) {
            holder.selectIcon.setBackgroundResource(R.drawable.selected);
        } else {
            holder.selectIcon.setBackgroundResource(R.drawable.unselected);
        }

        return arg1;
    }

    public interface PaymentCallback {
    }

    class PaymentHolder {
        private TextView payName;
        private ImageView payIcon;
        private ImageView selectIcon;

    }


}
