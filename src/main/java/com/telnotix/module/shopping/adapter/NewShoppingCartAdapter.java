/*
 * Binds each shop entry of a cart list to a reused row view, and routes the row tap and the
 * delete-icon tap to two optional callbacks by position. getView reads the name, goods list and
 * total from the entry on every bind. Both listener fields are read at tap time, so they can be
 * set before or after the list is shown.
 */
package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.NEWGOODITEM;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

/**
 * The cart grouped by shop: one row per shop with its name, number of goods lines and total. A
 * tap on the row and on its delete icon are reported with the shop's position. The list is held
 * by reference.
 */
public class NewShoppingCartAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller, so edits show after notifyDataSetChanged. Every index-based method
     * reads it directly, so a position outside its size throws.
     */
    private ArrayList<NEWGOODITEM> shopItems;
    private ItemClickListener itemClickListener;
    private ItemDeleteListener itemDeleteListener;

    public NewShoppingCartAdapter(Context context, ArrayList<NEWGOODITEM> shopItems) {
        this.context = context;
        this.shopItems = shopItems;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemDeleteListener(ItemDeleteListener listener) {
        this.itemDeleteListener = listener;
    }

    public NEWGOODITEM getShopItem(int position) {
        return shopItems.get(position);
    }

    @Override
    public int getCount() {
        return shopItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shopItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. Passing parent with false
            // gives it the parent's layout params without attaching it.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_shopping_cart_item, parent, false);
        }
        NEWGOODITEM shop = shopItems.get(position);
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(shop.getSeller_name());
        ((TextView) convertView.findViewById(R.id.tv_goods_count)).setText(String.valueOf(shop.getGoods_list().size()));
        ((TextView) convertView.findViewById(R.id.tv_total_fee)).setText(PriceUtils.formatPrice(shop.getTotal().getAmount()));
        // Both click listeners are set again on every bind because a recycled row still holds the
        // ones for the position it showed before. Each new listener captures this bind's final
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is simply dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        convertView.findViewById(R.id.iv_shop_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon has its own listener, so a tap on it goes to onItemDelete and
                // not to the row's onItemClick.
                if (itemDeleteListener != null) {
                    itemDeleteListener.onItemDelete(v, position);
                }
            }
        });
        return convertView;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemDeleteListener {
        void onItemDelete(View view, int position);
    }
}
