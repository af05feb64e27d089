/*
 * Shows a list of RecommendGoods, one row per entry, and opens the goods detail screen when a row
 * is tapped. getView reuses a recycled row if one is passed in, finding its ViewHolder through the
 * view tag. Otherwise it inflates goods_in_shops_item and binds a new holder. It then fills the
 * image, name and price from the entry at that position and sets a click listener. The context
 * must be an Activity, because the click handler casts it to start the transition.
 */
package com.telnotix.module.shops.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.RecommendGoods;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceFormatter;

import java.util.ArrayList;

public class GoodsInShopsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, not copied, and getCount and getView read it on every call.
     */
    public ArrayList<RecommendGoods> goods;

    public GoodsInShopsAdapter(Context context, ArrayList<RecommendGoods> goods) {
        super();
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    public RecommendGoods getGoodsAt(int index) {
        return goods.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getGoodsAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so it follows the row rather than the goods entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecommendGoods goodsItem = goods.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the XML root's layout params are not applied. The tag
            // stores the holder so recycled rows can reuse it.
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_in_shops_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoader2.getInstance().displayImage(viewHolder.ivShopGoods, goodsItem.getPhoto().getThumb());
        viewHolder.tvShopGoodsName.setText(goodsItem.getName());
        PriceFormatter.setPrice(viewHolder.tvShopGoodsPrice, goodsItem);
        // A new listener is set on every bind and replaces the one from the row's last use, so a
        // recycled row opens the goods it now shows.
        viewHolder.llShopGoodsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsItem.getGoodsId());
                // object_id is put as a String, not a number, so the receiving screen must read it
                // as a string extra.
                intent.putExtra("object_id", "" + goodsItem.getObjectId());
                intent.putExtra("rec_type", goodsItem.getRecType());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_shop_goods)
        ImageView ivShopGoods;
        @BindView(R.id.tv_shop_goods_name)
        TextView tvShopGoodsName;
        @BindView(R.id.tv_shop_goods_price)
        TextView tvShopGoodsPrice;
        @BindView(R.id.ll_shop_goods_item)
        LinearLayout llShopGoodsItem;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
