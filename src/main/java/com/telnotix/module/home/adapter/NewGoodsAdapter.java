/*
 * Lists SIMPLEGOODS entries as goods tiles showing a name, a price and a thumbnail, with a "more"
 * strip shown only on the last tile. onCreateViewHolder inflates home_goods_item into a ViewHolder
 * bound through ButterKnife. onBindViewHolder delegates to bindData, which picks the price text
 * and attaches two click handlers. Tapping a tile opens the goods detail screen; tapping the strip
 * opens the full "new" goods list. The Context must be an Activity for the tile click to work.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.OtherGoodsListActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

public class NewGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference; both the item count and the last-row check read its current size.
     */
    private ArrayList<SIMPLEGOODS> items;

    public NewGoodsAdapter(Context context, ArrayList<SIMPLEGOODS> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_goods_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindData(ViewHolder holder, int position) {
        final SIMPLEGOODS goods  = items.get(position);
        holder.homeGoodsName.setText(goods.getName());

        // Both branches are needed because holders are recycled: without the GONE branch, a holder
        // reused from the last row would keep showing the strip. With 5 items, only position 4
        // shows it.
        if (position == items.size() - 1) {
            holder.new_More.setVisibility(View.VISIBLE);
        } else {
            holder.new_More.setVisibility(View.GONE);
        }
        String promote_price = goods.getPromote_price();
        String shop_price = goods.getShop_price();
        // TextUtils.isEmpty is checked first so equals is never reached on null. The promote price
        // is shown unless it is empty, parses to zero or is already the 免费 label; otherwise the
        // shop price is shown, or 免费 when that parses to zero. For example, promote "0" with shop
        // "12.50" shows "12.50", promote "" with shop "0" shows 免费, and promote "9.90" shows
        // "9.90".
        if (TextUtils.isEmpty(promote_price)|| PriceUtils.toFloat(promote_price) == 0||promote_price.equals("免费")){
            if (PriceUtils.toFloat(shop_price) == 0) {
                holder.homeGoodsPrice.setText("免费");
            } else {
                holder.homeGoodsPrice.setText(shop_price);
            }
        } else {
            holder.homeGoodsPrice.setText(promote_price);
        }

        // getImg() and its thumb are dereferenced directly, so an entry without an image object
        // throws here.
        ImageLoader2.getInstance(context).displayImage(holder.homeGoodsPhoto,goods.getImg().getThumb());

        holder.homeGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                // Prefixing "" turns the id into a String, so the detail screen gets a string
                // extra whatever type getId returns.
                intent.putExtra("goods_id", "" + goods.getId());
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        // Set on every row but reachable only on the last, where the strip is visible; unlike the
        // tile click, it uses no Activity cast and no custom transition.
        holder.new_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherGoodsListActivity.class);
                intent.putExtra("type", "new");
                context.startActivity(intent);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_goods_photo)
        ImageView homeGoodsPhoto;
        @BindView(R.id.home_goods_name)
        TextView homeGoodsName;
        @BindView(R.id.home_goods_price)
        TextView homeGoodsPrice;
        @BindView(R.id.new_More)
        LinearLayout new_More;
        @BindView(R.id.home_goods_ll)
        LinearLayout homeGoodsLl;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
