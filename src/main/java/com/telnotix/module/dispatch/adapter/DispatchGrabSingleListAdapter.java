/*
 * Adapts a list of GrabOrder to rows that show the order id and distance, reusing recycled rows
 * through a ViewHolder kept in the view's tag. Each row's grab button reports the row's current
 * position to the listener, which can then look the order up with getOrder.
 */
package com.telnotix.module.dispatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.module.dispatch.model.GrabOrder;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The orders open for grabbing, one row each with the delivery id, its distance and a grab button
 * that tells the OnGrabClickListener the row position.
 */
public class DispatchGrabSingleListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter holds the list it is given, not a copy, so changes to that list show after
     * notifyDataSetChanged.
     */
    private ArrayList<GrabOrder> orders;
    private OnGrabClickListener grabClickListener;

    public interface OnGrabClickListener {
        void onGrabClick(View v, int position);
    }

    public DispatchGrabSingleListAdapter(Context context, ArrayList<GrabOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOnGrabClickListener(OnGrabClickListener listener) {
        this.grabClickListener = listener;
    }

    public GrabOrder getOrder(int position) {
        return orders.get(position);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when orders are added or removed above it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dispatch_grab_item, null);
            holder = new ViewHolder();
            holder.expressId = (TextView) convertView.findViewById(R.id.tv_grab_express_id);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_grab_distance);
            holder.grabButton = convertView.findViewById(R.id.btn_grab);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GrabOrder order = orders.get(position);
        holder.expressId.setText(order.getOrderId());
        // A row with no location shows an empty distance.
        holder.distance.setText(order.getLocation() != null ? order.getLocation().getDistance() : "");
        // Set again on every bind because rows are recycled: the listener must carry this bind's
        // position, not the position of the order the row showed before.
        holder.grabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after the rows are drawn still receives
                // taps; with no listener set, a tap does nothing.
                if (grabClickListener != null) {
                    grabClickListener.onGrabClick(v, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView expressId, distance;
        View grabButton;
    }
}
