/*
 * Adapts a list of shipping methods for an AdapterView. Recycled rows are reused and filled from
 * the method at each position. The fee is shown as the entry's own formatted string; nothing here
 * computes it.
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
 * The shipping methods on the shipping screen, one row each with name and fee.
 */
public class ShippingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the caller's edits show once the adapter is notified.
     */
    private ArrayList<SHIPPING> shippings;

    public ShippingAdapter(Context context, ArrayList<SHIPPING> shippings) {
        this.context = context;
        this.shippings = shippings;
    }

    /**
     * Typed form of getItem, for reading the method behind a chosen row.
     */
    public SHIPPING getShipping(int position) {
        return shippings.get(position);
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
        // Ids are positions and move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_shipping_item, parent, false);
        }
        SHIPPING shipping = shippings.get(position);
        ((TextView) convertView.findViewById(R.id.tv_shipping_name)).setText(shipping.getShipping_name());
        ((TextView) convertView.findViewById(R.id.tv_shipping_fee)).setText(shipping.getFormat_shipping_fee());
        return convertView;
    }
}
