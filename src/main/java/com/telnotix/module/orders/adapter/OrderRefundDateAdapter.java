/*
 * Lists date strings and draws one of them as selected. getView recycles rows through a holder
 * stored in the tag, sets the date text and chooses text and background colors by comparing the
 * position with selectedPosition.
 */
package com.telnotix.module.orders.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.street.R;

import java.util.List;

public class OrderRefundDateAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, and getCount and getView read it on each call.
     */
    private List<String> dates;
    private LayoutInflater inflater;
    private final Resources resources;
    /**
     * Only the constructor sets this, so the highlighted row stays fixed for the adapter's life. A
     * value outside 0 to size minus 1, such as -1, highlights no row.
     */
    private int selectedPosition;

    public OrderRefundDateAdapter(Context context, List<String> dates, int position) {
        this.context = context;
        this.dates = dates;
        this.inflater = LayoutInflater.from(context);
        resources = context.getResources();
        selectedPosition = position;
    }

    public int getCount() {
        return dates.size();
    }

    public String getDate(int position) {
        return dates.get(position);
    }

    public Object getItem(int position) {
        return getDate(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shipping_date_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the text and background colors because a recycled row may still carry
        // the selected look. With three dates and selectedPosition 1, only the second row gets the
        // selected colors.
        if (position == selectedPosition) {
            holder.tvShippingDateName.setTextColor(resources.getColor(R.color.btn_login_color_normal));
            holder.tvShippingDateName.setBackgroundColor(resources.getColor(R.color.my_white));
        } else {
            holder.tvShippingDateName.setTextColor(resources.getColor(R.color.my_dark));
            holder.tvShippingDateName.setBackgroundColor(resources.getColor(R.color.color_b));
        }

        holder.tvShippingDateName.setText(dates.get(position));

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_shipping_date_name)
        TextView tvShippingDateName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
