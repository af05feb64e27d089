/*
 * Binds each goods of a list to a thumbnail cell, with the image loaded from the goods' thumb url
 * by ImageLoader2. The item count is the size of the list passed in, read each time it is asked.
 * The click listener is optional and can be set after the adapter is built. A tap reports the
 * cell's current adapter position to it.
 */
package com.telnotix.module.orders.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * Horizontal strip of goods thumbnails inside an order or refund row. Tapping a thumbnail calls
 * the item click listener with its position.
 */
public class TradeGoodsAdapter extends RecyclerView.Adapter<TradeGoodsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ORDER_GOODS_LIST> goods;
    private GoodsItemClickListener itemClickListener;

    public TradeGoodsAdapter(Context context, ArrayList<ORDER_GOODS_LIST> goods) {
        this.context = context;
        this.goods = goods;
    }

    public interface GoodsItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(GoodsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trade_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageLoader2.getInstance(context).displayImage(holder.goodsImage, goods.get(position).getImg().getThumb());
        // A new click listener is set on every bind, replacing the one left on a recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (itemClickListener != null) {
                    // The position is read at click time, so it follows items that moved since
                    // binding; RecyclerView gives NO_POSITION (-1) while a change is pending.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;

        ViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_trade_goods);
        }
    }
}
