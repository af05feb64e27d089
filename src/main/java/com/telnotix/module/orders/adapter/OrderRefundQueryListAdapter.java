/*
 * Feeds a list view with one row per REFUND_DETAIL, showing a refund request with its store,
 * status, time and goods. getView inflates act_order_refund_query_list when no recycled row is
 * offered and stores a ViewHolder in the row's tag. It sets the action views' visibility from the
 * service status code and picks the refund icon from the refund type. Goods appear either as a
 * single-goods block or as a horizontal RecyclerView driven by a TradeGoodsAdapter. Clicks on the
 * refund action text, the single-goods block or a goods item each start OrderRefundDetailActivity
 * for a result with request code 1, so the context passed in must be an Activity.
 */
package com.telnotix.module.orders.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.REFUND_DETAIL;
import com.telnotix.module.orders.OrderRefundDetailActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

public class OrderRefundQueryListAdapter extends BaseAdapter {
    private RefundClickListener listener = null;
    public ArrayList<REFUND_DETAIL> refunds;
    private Context context;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Overwritten each time a multi-goods row is bound, so it refers only to the adapter of the
     * most recently bound such row. Each row's RecyclerView keeps its own adapter.
     */
    private TradeGoodsAdapter tradeGoodsAdapter;

    public OrderRefundQueryListAdapter(Context context, ArrayList<REFUND_DETAIL> refunds) {
        this.context = context;
        this.refunds = refunds;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    /**
     * 获取条目数
     */
    @Override
    public int getCount() {
        // refunds is the caller's list, read on each call, so a null list throws here.
        return refunds.size();
    }

    /**
     * 获取条目
     */
    @Override
    public Object getItem(int position) {
        return getRefund(position);
    }

    public REFUND_DETAIL getRefund(int position) {
        return refunds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when refunds are inserted or removed.
        return position;
    }

    /**
     * 获取每一个条目布局
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // 获取当前条目数据
        final REFUND_DETAIL data = refunds.get(position);
        // 判断view是否为空
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.act_order_refund_query_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder set in its tag when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Only "going", "refunded" and "refused" change visibility. For "canceled" and any other
        // code, tvTradeAction, tv_refund_action and tvTradeComment stay as the reused row last had
        // them, and a fresh row keeps the layout's defaults. A null status code throws here.
        if (data.getService_status_code().equals("going")) {
            holder.tvTradeAction.setVisibility(View.GONE);
            holder.tv_refund_action.setVisibility(View.VISIBLE);
            holder.tvTradeComment.setVisibility(View.GONE);
        } else if (data.getService_status_code().equals("refunded")) {
            holder.tvTradeAction.setVisibility(View.VISIBLE);
            holder.tv_refund_action.setVisibility(View.VISIBLE);
            holder.tvTradeComment.setVisibility(View.VISIBLE);
        } else if (data.getService_status_code().equals("canceled")) {

        } else if (data.getService_status_code().equals("refused")) {
            // "refused" differs from "refunded" only in hiding tvTradeAction.
            holder.tvTradeAction.setVisibility(View.GONE);
            holder.tv_refund_action.setVisibility(View.VISIBLE);
            holder.tvTradeComment.setVisibility(View.VISIBLE);
        }
        // Only the exact value "return" selects refund_icon_wallet_two; every other type gets
        // refund_icon_wallet, and a null type throws.
        if (data.getRefund_type().equals("return")) {
            holder.order_refund_img.setImageResource(R.drawable.refund_icon_wallet_two);
        } else {
            holder.order_refund_img.setImageResource(R.drawable.refund_icon_wallet);
        }
        holder.order_fefund_txt.setText(data.getRefund_sn());
        // Joins the two labels with a comma, so labels "A" and "B" show as "A,B".
        holder.order_refund_ss.setText(data.getLabel_refund_type() + "," + data.getLabel_service_status());
        holder.tvTradeSellerName.setText(data.getStore_name());
        // tvTradeCost shows the refund's formatted add time, and tvTradeType shows the same
        // service-status label that order_refund_ss uses.
        holder.tvTradeCost.setText(data.getFormated_add_time());
        holder.tvTradeType.setText(data.getLabel_service_status());
        // The listener is replaced on each bind and captures this row's data, so a recycled row
        // opens the refund it currently shows.
        holder.tv_refund_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context field is cast to Activity when the click starts the screen, so an
                // adapter built with a non-Activity context throws ClassCastException on click.
                // Request code 1 is returned to that activity.
                Intent intent2 = new Intent(context, OrderRefundDetailActivity.class);
                intent2.putExtra("refund_sn", data.getRefund_sn());
                intent2.putExtra("order_sn", data.getOrder_id());
                // Only this entry point adds the "chakan" extra; the single-goods and goods-item
                // clicks send just refund_sn and order_sn, where order_sn carries getOrder_id.
                intent2.putExtra("chakan", "chakan");
                Logger.log("===position===" + data.getOrder_id());
                Logger.log("===position===" + position);
                ((Activity) context).startActivityForResult(intent2, 1);
            }
        });

        // Exactly one goods entry shows the single-goods block, more than one shows the horizontal
        // list, and an empty list hides both. Each branch sets both layouts' visibility so a
        // reused row never shows the wrong one. A null goods list throws here.
        if (data.getGoods_list().size() == 1) {
            holder.llSingleTradeGoods.setVisibility(View.VISIBLE);
            holder.llMultipleTradeGoods.setVisibility(View.GONE);
            holder.tvSingleTradeGoods.setText(data.getGoods_list().get(0).getName());
            // The spec line is hidden when attr is null or empty, so a reused row never shows a
            // previous item's spec.
            if (!TextUtils.isEmpty(data.getGoods_list().get(0).getAttr())) {
                holder.tvSingleTradeGoodsSpec.setVisibility(View.VISIBLE);
                holder.tvSingleTradeGoodsSpec.setText(data.getGoods_list().get(0).getAttr());
            } else {
                holder.tvSingleTradeGoodsSpec.setVisibility(View.GONE);
            }
            // Loads the first goods item's thumbnail through ImageLoader2. A goods entry whose
            // getImg returns null throws here.
            ImageLoader2.getInstance(context).displayImage(holder.ivSingleTradeGoods, data.getGoods_list().get(0).getImg().getThumb());
            //商品件数和退款金额
            holder.tv_single_trade_num.setText("共" + data.getGoods_list().get(0).getGoods_number() + "件");
            // For example, goods_number 2 and a total refund amount of 30 produce "共2件" in the
            // count label and "退款：30" in the amount label.
            holder.tv_single_trade_moeny.setText("退款：" + data.getTotal_refund_amount());

        } else if (data.getGoods_list().size() > 1) {
            holder.llSingleTradeGoods.setVisibility(View.GONE);
            holder.llMultipleTradeGoods.setVisibility(View.VISIBLE);
            // A new horizontal LinearLayoutManager and TradeGoodsAdapter are created on every bind
            // of a multi-goods row, replacing whatever the reused RecyclerView held.
            LinearLayoutManager layout = new LinearLayoutManager(context);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rlvTradeGoods.setLayoutManager(layout);
            tradeGoodsAdapter = new TradeGoodsAdapter(context, data.getGoods_list());
            holder.rlvTradeGoods.setAdapter(tradeGoodsAdapter);
            // Every goods item opens the same refund detail. itemPosition is not used, and the
            // position logged is the list row's.
            tradeGoodsAdapter.setOnItemClickListener(new TradeGoodsAdapter.GoodsItemClickListener() {
                @Override
                public void onItemClick(View view, int itemPosition) {
                    Intent intent2 = new Intent(context, OrderRefundDetailActivity.class);
                    intent2.putExtra("refund_sn", data.getRefund_sn());
                    intent2.putExtra("order_sn", data.getOrder_id());
                    Logger.log("===position===" + data.getOrder_id());
                    Logger.log("===position===" + position);
                    ((Activity) context).startActivityForResult(intent2, 1);
                }
            });

        } else {
            // With no goods, both goods layouts are hidden and the row shows only the refund
            // header fields.
            holder.llSingleTradeGoods.setVisibility(View.GONE);
            holder.llMultipleTradeGoods.setVisibility(View.GONE);
        }

        // Set on every row, whatever its goods count. The block is visible, and so clickable, only
        // for single-goods rows.
        holder.llSingleTradeGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(context, OrderRefundDetailActivity.class);
                intent2.putExtra("refund_sn", data.getRefund_sn());
                intent2.putExtra("order_sn", data.getOrder_id());
                Logger.log("===position===" + position);
                Logger.log("===position===" + data.getOrder_id());
                ((Activity) context).startActivityForResult(intent2, 1);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views, found once by ButterKnife.bind in the constructor, so getView can
     * reuse them on recycled rows without searching the layout again.
     */
    static class ViewHolder {
        @BindView(R.id.tv_trade_seller_name)
        TextView tvTradeSellerName;
        @BindView(R.id.tv_trade_type)
        TextView tvTradeType;
        @BindView(R.id.iv_single_trade_goods)
        ImageView ivSingleTradeGoods;
        @BindView(R.id.tv_single_trade_goods)
        TextView tvSingleTradeGoods;
        @BindView(R.id.tv_single_trade_goods_spec)
        TextView tvSingleTradeGoodsSpec;
        @BindView(R.id.ll_single_trade_goods)
        LinearLayout llSingleTradeGoods;
        @BindView(R.id.ll_multiple_trade_goods)
        LinearLayout llMultipleTradeGoods;
        @BindView(R.id.rlv_trade_goods)
        RecyclerView rlvTradeGoods;
        @BindView(R.id.tv_trade_cost)
        TextView tvTradeCost;
        @BindView(R.id.tv_trade_receive)
        TextView tvTradeReceive;
        @BindView(R.id.tv_trade_comment)
        TextView tvTradeComment;
        @BindView(R.id.tv_trade_action)
        TextView tvTradeAction;
        @BindView(R.id.ll_trade_item)
        LinearLayout llTradeItem;
        @BindView(R.id.ll_trade_seller_enter)
        LinearLayout llTradeSellerEnter;
        @BindView(R.id.shop_consumer)
        TextView shop_consumer;
        @BindView(R.id.tv_refund_action)
        TextView tv_refund_action;
        @BindView(R.id.order_refund_ss)
        TextView order_refund_ss;
        @BindView(R.id.order_fefund_txt)
        TextView order_fefund_txt;
        @BindView(R.id.order_refund_img)
        ImageView order_refund_img;
        @BindView(R.id.tv_single_trade_num)
        TextView tv_single_trade_num;
        @BindView(R.id.tv_single_trade_moeny)
        TextView tv_single_trade_moeny;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * click event
     */
    public interface RefundClickListener {
    }
}
