/*
 * Feeds a grid from a list of favour entries that it keeps by reference. The grid asks for the
 * count and for each cell, and getView fills either a recycled cell or a newly inflated one from
 * the entry at that position. Changes to the list show only after the grid is told that the data
 * changed.
 */
package com.telnotix.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.FAVOUR;
import com.telnotix.street.R;

import java.util.List;

/**
 * Grid of a shop's favourable activities: each cell shows the activity's type label and its name.
 */
public class FavourAdapter extends BaseAdapter {
    private Context context;
    private List<FAVOUR> favours;

    public FavourAdapter(Context context, List<FAVOUR> favours) {
        this.context = context;
        this.favours = favours;
    }

    @Override
    public int getCount() {
        return favours.size();
    }

    @Override
    public Object getItem(int position) {
        return favours.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its two text views looked up once, then kept in the tag so a
        // recycled cell skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.favour_item, null);
            holder = new ViewHolder();
            holder.type = (TextView) convertView.findViewById(R.id.favour_type);
            holder.name = (TextView) convertView.findViewById(R.id.favour_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, since a recycled cell still shows the entry it held
        // before.
        FAVOUR favour = favours.get(position);
        holder.type.setText(favour.getType_label());
        holder.name.setText(favour.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView type;
        TextView name;
    }
}
