/*
 * Supplies one row per property from a list kept by reference. getView inflates a row the first
 * time, keeps its name and value views in the tag, and on each call writes the property at that
 * position into them.
 */
package com.telnotix.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.NameValue;
import com.telnotix.street.R;

import java.util.List;

/**
 * The goods' property list (name and value per row) on the detail tab of the goods page.
 */
public class PropertyAdapter extends BaseAdapter {
    private Context context;
    private List<NameValue> properties;

    public PropertyAdapter(Context context, List<NameValue> properties) {
        this.context = context;
        this.properties = properties;
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    @Override
    public Object getItem(int position) {
        return properties.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id belongs to a place in the list, not to a
        // property.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row needs inflating and lookups; a recycled row carries its holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.property_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.property_name);
            holder.value = (TextView) convertView.findViewById(R.id.property_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are rewritten on every call so that a recycled row drops the previous
        // property's text.
        holder.name.setText(properties.get(position).getName());
        holder.value.setText(properties.get(position).getValue());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView value;
    }
}
