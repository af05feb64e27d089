/*
 * Shows an order's status history as a vertical timeline in a list, one row per OrderStatusLog,
 * with the first entry treated as the current status. getCount, getStatus and getView all read the
 * list directly, so the row count follows the list as it stands at each call. getView recycles
 * rows through a ViewHolder stored in the tag and picks a highlighted or gray icon from the status
 * code and position. It then hides the connector lines at the timeline's ends and fills the texts.
 * A tap on the contact icon goes to the listener set through setOnCourierClickListener, together
 * with the row position.
 */
package com.telnotix.module.orders.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.OrderStatusLog;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

import java.util.List;

public class OrderDetailStatusAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is kept by reference, not copied, so a caller that changes it changes what the
     * adapter shows. Position 0 is expected to hold the current status.
     */
    public List<OrderStatusLog> statuses;
    private LayoutInflater inflater;
    private final Resources resources;
    private OnCourierClickListener courierClickListener = null;

    public OrderDetailStatusAdapter(Context context, List<OrderStatusLog> statuses) {
        this.context = context;
        this.statuses = statuses;
        this.inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    public int getCount() {
        return this.statuses.size();
    }

    public OrderStatusLog getStatus(int position) {
        return this.statuses.get(position);
    }

    public Object getItem(int position) {
        return this.getStatus(position);
    }

    /**
     * The row position doubles as the id, so an entry's id changes when entries before it are
     * inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final OrderStatusLog log = statuses.get(position);

        // A fresh row is inflated only when no recycled view is offered, and the holder stored as
        // the tag saves repeated lookups. Every property below is set on each call because a
        // recycled row still carries the previous row's state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_detail_status_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first entry is the current status and is highlighted
        if (position == 0) {
            holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status2);
            holder.llStatusBg.setBackgroundResource(R.drawable.shape_trade_light_green_background);
            holder.ivStatusBg.setColorFilter(resources.getColor(R.color.light_green));
            holder.lineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.llStatusBg.setBackgroundResource(R.drawable.shape_trade_white_background);
            holder.ivStatusBg.setColorFilter(resources.getColor(R.color.white));
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status2_gray);
        }

        // These checks override the icon chosen above, based on the status code. The codes are
        // distinct strings, so at most one block matches, and an unknown code keeps the status2
        // icon. Some codes share an icon: shipped and express_user_pickup use status4, shipping
        // and merchant_process use status3, payed and unpay use status2, and confirm_receipt and
        // finished use status5.
        if ("shipped".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status4);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status4_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        if ("shipping".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status3);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status3_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        if ("payed".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status2);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status2_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        if ("unpay".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status2);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status2_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        if ("place_order".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status1);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status1_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        if ("confirm_receipt".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status5);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status5_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        if ("finished".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status5);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status5_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        // The contact icon is shown only for express_user_pickup. The else branch must stay,
        // because a recycled row from a pickup entry would otherwise keep the icon visible.
        if ("express_user_pickup".equals(log.getStatusCode())) {
            holder.ivContactCourier.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status4);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status4_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivContactCourier.setVisibility(View.GONE);
        }
        if ("merchant_process".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status3);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status3_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        if ("cancel".equals(log.getStatusCode())) {
            if (position == 0) {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status6);
                holder.lineTop.setVisibility(View.INVISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_orderdetail_status6_gray);
                holder.lineTop.setVisibility(View.VISIBLE);
            }
        }
        // The bottom connector is hidden on the last row, just as the top one is on the first.
        // With three entries, row 0 hides its top line and row 2 its bottom line, and a single
        // entry hides both.
        if (position == statuses.size() - 1) {
            holder.lineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.lineBottom.setVisibility(View.VISIBLE);
        }

        holder.tvLogStatus.setText(log.getStatusLabel());
        holder.tvLogTime.setText(log.getTime());
        holder.tvLogText.setText(log.getNote());

        Logger.log("===STATUS_CANCEL==2=" + log.getStatusCode());

        // A new listener is set on every bind so that it captures this call's position. A recycled
        // row therefore reports its current position, not the one it was first created for. With
        // no listener set, taps do nothing.
        holder.ivContactCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courierClickListener != null) {
                    courierClickListener.onCourierClick(view, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Passing null turns off courier clicks. The listener is read at tap time, so it can be set
     * after rows are already shown.
     */
    public void setOnCourierClickListener(OnCourierClickListener listener) {
        courierClickListener = listener;
    }


    /**
     * This is the callback for the contact icon. The position is the row index, which is also an
     * index into statuses.
     */
    public interface OnCourierClickListener {
        void onCourierClick(View view, int position);
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor so that each row does
     * its lookups only once.
     */
    static class ViewHolder {

        @BindView(R.id.line_top)
        View lineTop;
        @BindView(R.id.line_bottom)
        View lineBottom;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.iv_status_bg)
        ImageView ivStatusBg;
        @BindView(R.id.iv_contact_courier)
        ImageView ivContactCourier;
        @BindView(R.id.ll_status_bg)
        LinearLayout llStatusBg;
        @BindView(R.id.tv_log_status)
        TextView tvLogStatus;
        @BindView(R.id.tv_log_time)
        TextView tvLogTime;
        @BindView(R.id.tv_log_text)
        TextView tvLogText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
