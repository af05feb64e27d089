/*
 * Supplies a list of COUPON items to a list widget, one row per coupon, built from
 * discount_redpacket_item. getView inflates a row only when it is given no recycled view, binds it
 * through ViewHolder and keeps the holder as the view's tag. It then refills the texts, the icon
 * visibility and the click handlers on every call. Clicks on the receive and detail views go to
 * one optional listener with the row position. The coupons list is held by reference, so getCount
 * and getView always read the caller's current contents.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.COUPON;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class SellerRedPacketAdapter extends BaseAdapter {

    /**
     * Public and shared with the caller. It must not be null, because getCount calls size() on it
     * directly.
     */
    public ArrayList<COUPON> coupons;
    private Context context;
    private OnItemClickListener listener = null;
    private Resources resources;

    public SellerRedPacketAdapter(Context context, ArrayList<COUPON> list) {
        this.context = context;
        this.coupons = list;
        // Cached once so that getView can read strings and dimensions without fetching Resources
        // again for every row.
        this.resources = context.getResources();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size-1, and getItem inherits
     * this behaviour.
     */
    public COUPON getCoupon(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when coupons are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final COUPON couponItem = coupons.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.discount_redpacket_item, null);
            viewHolder = new ViewHolder(convertView);

            // The fill-line bitmap is decoded and resized only when a row is newly inflated.
            // Recycled rows keep the bitmap already on ivFillLine. The dimension values are cast
            // to int, which truncates them, so 212.7 px becomes 212.
            Bitmap srcBitmap = BitmapFactory.decodeResource(resources, R.drawable.shop_red_packet_mid);
            int width = (int) resources.getDimension(R.dimen.dim212);
            int height = (int) resources.getDimension(R.dimen.dim14);
            Bitmap dstBitmap = ImageLoader2.resizeBitmap(width, height, srcBitmap);
            viewHolder.ivFillLine.setImageBitmap(dstBitmap);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled row keeps the state of its previous
        // coupon. A value of 0 uses INVISIBLE, so the icon's space stays reserved, and any other
        // value shows the icon.
        if (couponItem.getReceived_coupon() == 0) {
            viewHolder.ivRedPacket.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivRedPacket.setVisibility(View.VISIBLE);
        }
        viewHolder.tvRedPacketAmount.setText(couponItem.getBonus_amount());
        viewHolder.tvSellerName.setText(couponItem.getShop_name());
        // The request amount replaces "#replace#" in the template, and then the bonus amount and
        // the yuan suffix are appended. For example, a template "over #replace# save ", request
        // "100" and bonus "10" give "over 100 save 10" plus the suffix. A null request amount
        // makes String.replace throw.
        viewHolder.tvSellerDiscount.
                setText(resources.getString(R.string.seller_redpacket_request).replace("#replace#", couponItem.getRequest_amount())
                        + couponItem.getBonus_amount() + resources.getString(R.string.yuan));
        // The start and end dates are joined by "-", and the validity suffix follows.
        viewHolder.tvSellerTime.
                setText(couponItem.getFormatted_start_date() + "-" + couponItem.getFormatted_end_date() + resources.getString(R.string.seller_redpacket_valid));

        // A fresh listener is attached on each call so that the captured position matches the
        // coupon now shown, replacing the one left by a recycled row. The listener field is read
        // at click time, so calling setListener after the rows exist still takes effect.
        viewHolder.tvReceivePacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        // This view reports to the same callback as the receive view. The callback tells the two
        // apart through the View argument.
        viewHolder.tvSellerDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return convertView;

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Holds the row's views. The constructor fills them through ButterKnife, and the holder is
     * then stored as the row's tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.iv_red_packet)
        ImageView ivRedPacket;
        @BindView(R.id.tv_red_packet_type)
        TextView tvRedPacketType;
        @BindView(R.id.tv_seller_name)
        TextView tvSellerName;
        @BindView(R.id.tv_seller_discount)
        TextView tvSellerDiscount;
        @BindView(R.id.tv_seller_time)
        TextView tvSellerTime;
        @BindView(R.id.tv_seller_detail)
        TextView tvSellerDetail;
        @BindView(R.id.iv_fill_line)
        ImageView ivFillLine;
        @BindView(R.id.tv_receive_packet)
        TextView tvReceivePacket;
        @BindView(R.id.tv_red_packet_amount)
        TextView tvRedPacketAmount;
        @BindView(R.id.ll_receive_packet)
        LinearLayout llReceivePacket;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
