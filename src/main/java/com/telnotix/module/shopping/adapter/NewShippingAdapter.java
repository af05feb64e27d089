/*
 * Adapts a shared list of SHIPPING items for a list view, binding each row's name, formatted fee
 * and selected state from the item's flag. Row taps go to an optional listener with the row
 * position. The listener's owner decides which method is chosen, sets the flags and then calls
 * notifyDataSetChanged.
 */
package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.SHIPPING;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The shipping methods at checkout: each row shows the method's name and fee, is drawn selected
 * while its SHIPPING is flagged selected, and reports a tap with its position. The list is held
 * by reference.
 */
public class NewShippingAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SHIPPING> shippings;
    /**
     * May be null, and then taps are ignored.
     */
    private OnShippingClickListener listener;

    public NewShippingAdapter(Context context, ArrayList<SHIPPING> shippings) {
        this.context = context;
        this.shippings = shippings;
    }

    public void setOnShippingClickListener(OnShippingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return shippings.size();
    }

    @Override
    public Object getItem(int position) {
        return shippings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_shipping_item, parent, false);
        }
        SHIPPING shipping = shippings.get(position);
        ((TextView) convertView.findViewById(R.id.tv_shipping_name)).setText(shipping.getShipping_name());
        ((TextView) convertView.findViewById(R.id.tv_shipping_fee)).setText(shipping.getFormat_shipping_fee());
        convertView.setSelected(shipping.isSelected());
        // A new listener is attached on every bind, so a recycled row reports its current
        // position, not the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShippingClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the tapped row view and its position in the list.
     */
    public interface OnShippingClickListener {
        void onShippingClick(View v, int position);
    }
}
