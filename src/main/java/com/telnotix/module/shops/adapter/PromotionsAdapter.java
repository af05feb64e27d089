package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.TitledType;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The promotions of a shop's cart, shown above the cart lines: each row has the promotion's type
 * label and its title. The list is held by reference; callers refill it and notify.
 */
public class PromotionsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TitledType> promotions;

    public PromotionsAdapter(Context context, ArrayList<TitledType> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public Object getItem(int position) {
        return promotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.promotions_item, parent, false);
        }
        TitledType promotion = promotions.get(position);
        ((TextView) convertView.findViewById(R.id.tv_promotion_type)).setText(promotion.getTypeLabel());
        ((TextView) convertView.findViewById(R.id.tv_promotion_title)).setText(promotion.getTitle());
        return convertView;
    }
}
