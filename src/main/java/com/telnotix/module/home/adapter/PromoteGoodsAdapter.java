/*
 * Lists promotional GoodsItem entries as tiles with a name, a promotional price, a struck-through
 * shop price, countdown text and a thumbnail. The last tile also shows a "more" strip.
 * onCreateViewHolder inflates home_promote_goods_item into a ButterKnife-bound ViewHolder, and
 * onBindViewHolder hands it to bindData. bindData reads the entry at that position and sets the
 * text and two click handlers. The tile click opens the goods detail screen; the strip opens the
 * full "promotion" list. The tile click casts the Context to Activity, so the adapter must be
 * built with one.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import com.telnotix.base.model.GoodsItem;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.OtherGoodsListActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

public class PromoteGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference; getItemCount and the last-row test both use its live size.
     */
    private ArrayList<GoodsItem> items;


    public PromoteGoodsAdapter(Context context, ArrayList<GoodsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_promote_goods_item,parent,false);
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
        final GoodsItem goodsItem  = items.get(position);
        holder.homeGoodsName.setText(goodsItem.getName());
        // Recycled holders need the explicit GONE branch, or a holder last used for the final row
        // would keep the strip visible. With 3 items, only position 2 shows it.
        if (position == items.size() - 1) {
            holder.market_More.setVisibility(View.VISIBLE);
        } else {
            holder.market_More.setVisibility(View.GONE);
        }
        String promote_price = goodsItem.getPromotePrice();
        // Unlike NewGoodsAdapter, there is no fallback to the shop price: an empty promote price,
        // one that parses to zero, or one already equal to 免费 all show 免费. For example, "0" shows
        // 免费 and "19.90" shows "19.90". The emptiness test comes first so equals never runs on
        // null.
        if (TextUtils.isEmpty(promote_price)|| PriceUtils.toFloat(promote_price) == 0||promote_price.equals("免费")) {
                holder.homeGoodsPrice.setText("免费");
        } else {
            holder.homeGoodsPrice.setText(promote_price);
        }

        // getPhoto() and its thumb are dereferenced directly, so an entry without a photo object
        // throws here.
        ImageLoader2.getInstance(context).displayImage(holder.homeGoodsPhoto,goodsItem.getPhoto().getThumb());
        //价格中间横线
        holder.homeMarketPrice.getPaint().setAntiAlias(true);
        // setFlags replaces the paint's whole flag set with strike-through plus anti-alias. It
        // runs on every bind, so each recycled holder draws the shop price crossed out.
        holder.homeMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.homeMarketPrice.setText(goodsItem.getShopPrice());

        // The countdown text is shown exactly as the item supplies it; nothing here recomputes or
        // refreshes it while the row stays on screen.
        holder.homeTime.setText(goodsItem.getCountdownTime());

        holder.homeGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailActivity.class);
                // The record id, made a String by prefixing "", is passed as "goods_id", the same
                // key NewGoodsAdapter uses with its goods id.
                intent.putExtra("goods_id", "" + goodsItem.getRecordId());
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        holder.market_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherGoodsListActivity.class);
                // Opens OtherGoodsListActivity with type "promotion", with no Activity cast or
                // custom transition.
                intent.putExtra("type", "promotion");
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
        @BindView(R.id.home_market_price)
        TextView homeMarketPrice;
        @BindView(R.id.homefragment_hot_des)
        TextView homeTime;
        @BindView(R.id.home_goods_ll)
        LinearLayout homeGoodsLl;
        @BindView(R.id.market_More)
        LinearLayout market_More;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



}
