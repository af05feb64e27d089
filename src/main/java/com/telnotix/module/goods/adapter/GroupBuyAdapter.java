/*
 * Binds each group-buy entry to a row, reusing row views through a holder kept in the view's tag.
 * Each bind writes the name, time left, price and thumbnail, and builds one click listener shared
 * by the row and its button. That listener starts the goods page with the entry's ids and then
 * plays a slide transition, which needs the context to be an Activity.
 */
package com.telnotix.module.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.model.GroupbuyGoods;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * One row per group-buy goods: picture, name, time left and price. Tapping the row or its button
 * opens the goods page with the group-buy's object id and rec type, where it can be bought. The
 * context must be an Activity.
 */
public class GroupBuyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GroupbuyGoods> goods;

    public GroupBuyAdapter(Context context, ArrayList<GroupbuyGoods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is inflated; a recycled row brings its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_groupbuy_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_home_groupbuy);
            holder.name = (TextView) convertView.findViewById(R.id.tv_home_groupbuy_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_home_groupbuy_time);
            holder.price = (TextView) convertView.findViewById(R.id.tv_home_groupbuy_price);
            holder.button = convertView.findViewById(R.id.btn_home_groupbuy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can read it; it is the entry at this position, not
        // whatever the row showed before.
        final GroupbuyGoods item = goods.get(position);
        holder.name.setText(item.getGoodsName());
        holder.time.setText(item.getRemainTime());
        holder.price.setText(item.getFormattedPrice());
        ImageLoader2.getInstance(context).displayImage(holder.image, item.getImg().getThumb());

        // A fresh listener on every bind replaces the old one, so a recycled row opens the goods
        // it now shows rather than the one it showed before.
        View.OnClickListener openDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The goods id is sent as a string; concatenating with "" turns 42 into "42".
                intent.putExtra("goods_id", item.getGoodsId() + "");
                intent.putExtra("object_id", item.getObjectId());
                intent.putExtra("rec_type", item.getRecType());
                // The slide transition is set right after startActivity so that it applies to this
                // switch of screens.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        };
        convertView.setOnClickListener(openDetail);
        holder.button.setOnClickListener(openDetail);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView name, time, price;
        Button button;
    }
}
