/*
 * Shows a shop's offers as ListView rows, using one layout with two sections and choosing between
 * them by the type string given at construction. For "quick", the quick section shows each item's
 * title and its time limit text. For "quickpay", the favour section shows the title and a label
 * that only the first row displays. The holder is inflated once per row view and reused through
 * the view tag.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.QUICKPAY;
import com.telnotix.street.R;

import java.util.ArrayList;

public class ShopQuickpayAdapter extends BaseAdapter {
    public ArrayList<QUICKPAY> items;
    private Context context;
    /**
     * Only "quick" and "quickpay" are handled; any other value leaves both sections as the layout
     * or a recycled row left them.
     */
    private String type;

    public ShopQuickpayAdapter(Context cxt, ArrayList<QUICKPAY> items, String type) {
        this.context = cxt;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // The item is read before the recycling check, and the list is kept by reference, not
        // copied.
        QUICKPAY item = items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.favour_shop_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (type.equals("quick")) {
            viewHolder.favourLin.setVisibility(View.GONE);
            viewHolder.quickLin.setVisibility(View.VISIBLE);

            viewHolder.quickType.setText(item.getTitle());
            // "nolimit" clears the time text; any other limit type shows the weekly value and the
            // daily value in parentheses.
            if (item.getLimit_time_type().equals("nolimit")) {
                viewHolder.quickName.setText("");
            } else {
                String daily = String.valueOf(item.getLimit_time_daily());
                // If the daily value prints as "null", it becomes empty, so the text reads
                // "(weekly  )" with the two spaces kept.
                viewHolder.quickName.setText("(" + item.getLimit_time_weekly() + "  " + ("null".equals(daily) ? "" : daily) + ")");
            }

            // Visibility depends only on the weekly text, so a "nolimit" item that has weekly text
            // still shows an empty quickName.
            if (!TextUtils.isEmpty(item.getLimit_time_weekly())) {
                viewHolder.quickName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.quickName.setVisibility(View.GONE);
            }
        } else if (type.equals("quickpay")) {
            viewHolder.favourLin.setVisibility(View.VISIBLE);
            viewHolder.quickLin.setVisibility(View.GONE);

            viewHolder.favourName.setText(item.getTitle());
            // Both branches set the same text and background, so a recycled row is always in the
            // same state. Only the visibility differs: INVISIBLE keeps the label's space on later
            // rows, so names line up under the first row's label.
            if (position == 0) {
                viewHolder.favourType.setText("买单");
                viewHolder.favourType.setBackgroundResource(R.drawable.shape_public_huang_corner_bg);
                viewHolder.favourType.setVisibility(View.VISIBLE);
            } else {
                viewHolder.favourType.setText("买单");
                viewHolder.favourType.setBackgroundResource(R.drawable.shape_public_huang_corner_bg);
                viewHolder.favourType.setVisibility(View.INVISIBLE);
            }


        }

        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the favour_shop_item view.
     */
    static class ViewHolder {
        @BindView(R.id.favour_type)
        TextView favourType;
        @BindView(R.id.favour_name)
        TextView favourName;
        @BindView(R.id.favour_item)
        LinearLayout favourItem;
        @BindView(R.id.favour_lin)
        LinearLayout favourLin;
        @BindView(R.id.quick_lin)
        LinearLayout quickLin;
        @BindView(R.id.quick_type)
        TextView quickType;
        @BindView(R.id.quick_name)
        TextView quickName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
