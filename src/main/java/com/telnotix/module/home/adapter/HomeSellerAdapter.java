/*
 * Shows a list of ShopInfo entries in a RecyclerView as seller tiles, each with a name, a round
 * logo and a tap area that opens that shop's goods screen. onCreateViewHolder inflates
 * home_seller_item and wraps it in a ViewHolder, whose constructor binds its views through
 * ButterKnife. onBindViewHolder casts the holder back and hands it to bindData, which reads the
 * entry at that position. The Context must be an Activity, because the click handler casts it to
 * one.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.ShopInfo;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class HomeSellerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference rather than copied, so later edits to this list reach the adapter only
     * once the caller notifies it; a null list throws in getItemCount.
     */
    private ArrayList<ShopInfo> items;

    public HomeSellerAdapter(Context context, ArrayList<ShopInfo> items) {
        this.context = context;
        this.items = items;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_seller_item,parent,false);
        return new ViewHolder(view);
    }

    public void bindData(ViewHolder holder, int position) {
        final ShopInfo shopInfo = items.get(position);
        holder.homeSellerName.setText(shopInfo.getShopName());

        // Passes the shop's logo value to the shared ImageLoader2 instance, which fills the
        // CircleImage for this row.
        ImageLoader2.getInstance(context).displayImage(holder.homeSellerPhoto,shopInfo.getLogo());

        // A fresh listener replaces the previous one on every bind, so a recycled tile opens the
        // shop it now shows; shopInfo is final so the listener captures this row's entry.
        holder.homeSellerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
                intent.putExtra("merchant_id", shopInfo.getMerchantId());
                // The merchant id travels under the key "merchant_id"; the Activity cast on the
                // next line throws ClassCastException if the adapter was built with a non-Activity
                // context.
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow slots rather than shops: after an
        // insert at index 0, every existing shop's id grows by one.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_seller_name)
        TextView homeSellerName;
        @BindView(R.id.home_seller_photo)
        CircleImage homeSellerPhoto;
        @BindView(R.id.home_seller_ll)
        LinearLayout homeSellerLl;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields; if home_seller_item lacks one of the ids, holder
            // creation fails here.
            ButterKnife.bind(this,itemView);
        }
    }
}
