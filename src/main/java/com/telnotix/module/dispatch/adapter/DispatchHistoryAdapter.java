/*
 * Adapts a list of GrabOrder to rows that show the order id and distance, reusing recycled rows
 * through a ViewHolder in the view's tag. A tap on a row opens DispatchDetialActivity with that
 * order's id in the "express_id" extra, which is the key the detail screen reads.
 */
package com.telnotix.module.dispatch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.module.dispatch.activity.DispatchDetialActivity;
import com.telnotix.module.dispatch.model.GrabOrder;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The courier's deliveries, one row each with the delivery id and its distance. Tapping a row
 * opens the delivery's detail.
 */
public class DispatchHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so a screen can fill this list and then call notifyDataSetChanged.
     */
    private ArrayList<GrabOrder> orders;

    public DispatchHistoryAdapter(Context context, ArrayList<GrabOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dispatch_history_item, null);
            holder = new ViewHolder();
            holder.expressId = (TextView) convertView.findViewById(R.id.tv_history_express_id);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_history_distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GrabOrder order = orders.get(position);
        holder.expressId.setText(order.getOrderId());
        // A row with no location shows an empty distance.
        holder.distance.setText(order.getLocation() != null ? order.getLocation().getDistance() : "");
        // Replaced on every bind so that a recycled row opens the order it now shows, not the one
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DispatchDetialActivity.class);
                intent.putExtra("express_id", order.getOrderId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView expressId, distance;
    }
}
