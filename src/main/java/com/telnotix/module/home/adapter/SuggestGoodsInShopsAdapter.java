/*
 * Adapts a list of recommended goods one per row, showing each item's thumbnail and its price set
 * by PriceFormatter. Rows reuse recycled views through a holder kept in the view's tag.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.RecommendGoods;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceFormatter;

import java.util.ArrayList;

public class SuggestGoodsInShopsAdapter extends BaseAdapter {


    /**
     * Public and held by reference, so callers may change it; getCount reads its size each time,
     * so changes show on the next layout pass.
     */
    public ArrayList<RecommendGoods> goodsList;
    private Context context;

    @Override
    public Object getItem(int position) {
        // Returns the item at the same index that getView displays.
        return getGoodsItem(position);
    }

    public SuggestGoodsInShopsAdapter(Context context, ArrayList<RecommendGoods> list) {
        this.context = context;
        this.goodsList = list;
    }

    @Override
    public int getCount() {
        // One row per item; an empty list gives no rows.
        return goodsList.size();
    }

    public RecommendGoods getGoodsItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the view is set up, so a position outside the list fails here.
        RecommendGoods item = goodsList.get(position);
        ViewHolder holder;
        // Inflates only when nothing can be recycled, then stores the holder in the tag for later
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_suggest_goods_in_shop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getPhoto() is dereferenced directly, so each item needs a photo to show its thumbnail.
        ImageLoader2.getInstance().displayImage(holder.ivGoodsImage, item.getPhoto().getThumb());
        PriceFormatter.setPrice(holder.tvGoodsPrice, item);

        return convertView;
    }

    /**
     * Holds the image and price views of one row, bound by ButterKnife in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_goods_image)
        ImageView ivGoodsImage;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
