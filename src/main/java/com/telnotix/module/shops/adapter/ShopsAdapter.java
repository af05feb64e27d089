/*
 * Lists shops by name, highlighting the selected one in the theme color. Every row gets a short
 * divider except the last, which gets a long one. Each row's views are found once by the
 * ViewHolder through Butter Knife and kept in the row tag for reuse.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.ShopInfo;
import com.telnotix.street.R;

import java.util.ArrayList;

public class ShopsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is public and held by reference, so callers may change it and the count and rows
     * follow it on the next redraw.
     */
    public ArrayList<ShopInfo> shops;

    @Override
    public Object getItem(int position) {
        return getShop(position);
    }

    public ShopsAdapter(Context context, ArrayList<ShopInfo> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    public ShopInfo getShop(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopInfo shopInfo = shops.get(position);

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shops_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Exactly one of the two lines is visible in each row. For example, with three shops, rows
        // 0 and 1 get the short line and row 2 the long one.
        if (position == shops.size() - 1) {
            holder.shopBottomLine.setVisibility(View.GONE);
            holder.shopBottomLongLine.setVisibility(View.VISIBLE);
        } else {
            holder.shopBottomLine.setVisibility(View.VISIBLE);
            holder.shopBottomLongLine.setVisibility(View.GONE);
        }

        // One of the two colors is set on every bind, so a recycled row never keeps a previous
        // row's highlight.
        if (shopInfo.isSelected()) {
            holder.tvShopName.setTextColor(context.getResources().getColor(R.color.public_theme_color_normal));
        } else {
            holder.tvShopName.setTextColor(context.getResources().getColor(R.color.new_textColor));
        }
        holder.tvShopName.setText(shopInfo.getShopName());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.shops_item)
        LinearLayout shopsItem;
        @BindView(R.id.shop_bottom_line)
        View shopBottomLine;
        @BindView(R.id.shop_bottom_long_line)
        View shopBottomLongLine;

        /**
         * ButterKnife.bind fills the annotated fields from the row view through the view binder
         * for this class. A layout missing one of these ids fails here, when the holder is
         * created.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
