/*
 * Fills a list widget with action-log time slots, one text row per entry showing its start and end
 * joined by a dash. timeList is read on every call, not copied, so the count, the items and the
 * row text follow what the list holds when the rows are drawn. Rows are recycled through a holder
 * kept as the view tag. Each entry's selected flag picks a highlighted or a plain style.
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

import com.telnotix.base.model.ActionLog;
import com.telnotix.street.R;

import java.util.List;

public class OrderRefundTimeAdapter extends BaseAdapter {
    private Context context;
    public List<ActionLog> timeList;
    private LayoutInflater inflater;
    private final Resources resources;

    public OrderRefundTimeAdapter(Context context, List<ActionLog> timeList) {
        this.context = context;
        this.timeList = timeList;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return timeList.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public ActionLog getItemAt(int i) {
        return timeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an entry's id changes when entries before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shipping_date_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set colour and background because a recycled row still carries the style
        // of the entry it showed before.
        if (timeList.get(i).isSelected()){
            holder.tvShippingDateName.setTextColor(resources.getColor(R.color.btn_login_color_normal));
            holder.tvShippingDateName.setBackgroundResource(R.drawable.shape_rad3_solid_fbe9e8);
        }else{
            holder.tvShippingDateName.setTextColor(resources.getColor(R.color.my_dark));
            holder.tvShippingDateName.setBackgroundResource(R.drawable.shape_rad3_solid_colorb);
        }
        // Start and end are joined with string concatenation, so if getStartTime yields 9 and
        // getEndTime yields 12 the row reads 9-12.
        holder.tvShippingDateName.setText(timeList.get(i).getStartTime()+"-"+timeList.get(i).getEndTime());

        return convertView;
    }

    //内部类，为view定义内容
    static class ViewHolder {
        @BindView(R.id.tv_shipping_date_name)
        TextView tvShippingDateName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
