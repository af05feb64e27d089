/*
 * Adapts a list of BONUS records for a list view, one row per packet, showing its name and its
 * preformatted amount text. The list is held by reference, and setData can swap it for another.
 */
package com.telnotix.module.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.BONUS;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The user's red packets (bonuses) of one tab: each row shows the packet's name and amount.
 */
public class RedpaperAdapter extends BaseAdapter {
    private ArrayList<BONUS> bonuses;
    private Context context;

    public RedpaperAdapter(ArrayList<BONUS> bonuses, Context context) {
        this.bonuses = bonuses;
        this.context = context;
    }

    /**
     * This only replaces the reference. The rows show the new list only after the caller calls
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<BONUS> bonuses) {
        this.bonuses = bonuses;
    }

    @Override
    public int getCount() {
        return bonuses.size();
    }

    @Override
    public Object getItem(int position) {
        return bonuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both texts are set again below for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.redpaper_item, parent, false);
        }
        BONUS bonus = bonuses.get(position);
        ((TextView) convertView.findViewById(R.id.tv_redpaper_name)).setText(bonus.getBonus_name());
        ((TextView) convertView.findViewById(R.id.tv_redpaper_amount)).setText(bonus.getFormatted_bonus_amount());
        return convertView;
    }
}
