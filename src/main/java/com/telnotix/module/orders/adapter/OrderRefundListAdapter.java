/*
 * Supplies the rows of an AdapterView that lists refunds, one row per REFUND_DETAIL in refunds,
 * and reuses recycled views through a ButterKnife-bound ViewHolder kept as the view's tag. getView
 * fills the seller, status, time and total texts, then chooses a goods layout by count. One entry
 * shows a single line with name, optional spec and thumbnail; more than one shows a horizontal
 * RecyclerView of up to three items through TradeGoodsAdapter; none hides both. Taps on the goods
 * open OrderRefundDetailActivity for result, and taps on the seller strip open
 * ShopGoodsFragmentActivity for that store.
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

import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.base.model.REFUND_DETAIL;
import com.telnotix.module.orders.OrderRefundDetailActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

public class OrderRefundListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stored by reference from the constructor, and getCount, getRefund and getView all read it,
     * so a caller that edits it must call notifyDataSetChanged for the rows to follow.
     */
    public ArrayList<REFUND_DETAIL> refunds;

    private OnItemActionListener listener = null;

    private Resources resources;

    @Override
    public Object getItem(int position)
    {
        return getRefund(position);
    }

    public OrderRefundListAdapter(Context context, ArrayList<REFUND_DETAIL> refunds)
    {

        this.context = context;
        this.refunds = refunds;

        inflater = LayoutInflater.from(context);
        resources = context.getResources();

    }

    @Override
    public int getCount()
    {
        return refunds.size();
    }

    public REFUND_DETAIL getRefund(int position)
    {
        return refunds.get(position);
    }

    @Override
    public long getItemId(int item)
    {
        // The position doubles as the id, so ids shift when the list changes, and BaseAdapter
        // reports them as not stable.
        return item;
    }

    /**
     * The fields are package-private and filled by ButterKnife.bind in the constructor, so every
     * id here must exist in act_order_refund_list or binding fails when a row is first inflated.
     */
    static class ViewHolder
    {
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

        @BindView(R.id.tv_trade_total_fee)
        TextView tv_trade_total_fee;

        @BindView(R.id.tv_single_trade_num)
        TextView tv_single_trade_num;

        @BindView(R.id.tv_trade_cost_one)
        TextView tv_trade_cost_one;

        @BindView(R.id.tv_single_trade_num_one)
        TextView tv_single_trade_num_one;

        @BindView(R.id.ll_trade_seller_enter_Lin)
        LinearLayout ll_trade_seller_enter_Lin;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Shared by all rows: each multi-goods bind replaces both fields, so they refer only to the
     * last such row, while each row's RecyclerView keeps the adapter it was given.
     */
    private TradeGoodsAdapter goodsAdapter;
    private ArrayList<ORDER_GOODS_LIST> goodsList = new ArrayList<>();

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {

        // Final so the listeners created below capture this row's refund and position; a recycled
        // view gets fresh listeners on each call, which replace those of its previous record.
        final REFUND_DETAIL refund = refunds.get(position);

        final ViewHolder holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.act_order_refund_list, null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();

        }
        holder.tvTradeSellerName.setText(refund.getStore_name());
        // tvTradeCost receives the formatted add time, not an amount; the refund amount goes to
        // tv_trade_total_fee and tv_trade_cost_one.
        holder.tvTradeCost.setText(refund.getFormated_add_time());
        holder.tvTradeType.setText(refund.getLabel_service_status());

        holder.tv_refund_action.setText(refund.getLabel_refund_type());
        holder.tv_trade_total_fee.setText(refund.getTotal_refund_amount());
        // For example, a total_goods_number of 5 becomes 共5件.
        holder.tv_single_trade_num.setText("共" + refund.getTotal_goods_number() + "件");

        holder.tv_trade_cost_one.setText(refund.getTotal_refund_amount());
        holder.tv_single_trade_num_one.setText("共" + refund.getTotal_goods_number() + "件");

        // Exactly one entry picks the single line, more than one picks the strip, and zero falls
        // to the last branch. Each branch sets both visibilities because a recycled view may still
        // show the previous row's choice.
        if (refund.getGoods_list().size() == 1)
        {
            holder.llSingleTradeGoods.setVisibility(View.VISIBLE);
            holder.llMultipleTradeGoods.setVisibility(View.GONE);

            holder.tvSingleTradeGoods.setText(refund.getGoods_list().get(0).getName());
            // A null or empty attribute hides the spec line, and both outcomes are set for the
            // same recycling reason.
            if (!TextUtils.isEmpty(refund.getGoods_list().get(0).getAttr()))
            {
                holder.tvSingleTradeGoodsSpec.setVisibility(View.VISIBLE);
                holder.tvSingleTradeGoodsSpec.setText(refund.getGoods_list().get(0).getAttr());
            }
            else
            {
                holder.tvSingleTradeGoodsSpec.setVisibility(View.GONE);
            }
            ImageLoader2.getInstance(context).display(holder.ivSingleTradeGoods, refund.getGoods_list().get(0).getImg().getThumb());

        }
        else if (refund.getGoods_list().size() > 1)
        {
            holder.llSingleTradeGoods.setVisibility(View.GONE);
            holder.llMultipleTradeGoods.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rlvTradeGoods.setLayoutManager(layoutManager);

            // show at most the first three goods
            if (refund.getGoods_list().size() > 3)
            {
                // For example, 5 goods copy indices 0 to 2, and 2 goods copy both. A fresh list
                // each time keeps the adapter of a previously bound row from seeing this row's
                // items.
                goodsList = new ArrayList<>();
                for (int i = 0; i < 3; i++)
                {
                    goodsList.add(refund.getGoods_list().get(i));
                }
            }
            else
            {
                goodsList = new ArrayList<>();
                for (int i = 0; i < refund.getGoods_list().size(); i++)
                {
                    goodsList.add(refund.getGoods_list().get(i));
                }
            }

            Logger.log("===goods_list===" + goodsList.size());

            goodsAdapter = new TradeGoodsAdapter(context, goodsList);
            holder.rlvTradeGoods.setAdapter(goodsAdapter);
            // goodsPosition is unused, so tapping any goods item opens the same detail as tapping
            // the single-goods line.
            goodsAdapter.setOnItemClickListener(new TradeGoodsAdapter.GoodsItemClickListener()
            {
                @Override
                public void onItemClick(View v, int goodsPosition)
                {
                    // The detail screen gets the refund number under refund_sn and getOrder_id
                    // under order_sn. context is cast to Activity to start the screen for result
                    // with request code 1, so this adapter needs an Activity context or the tap
                    // throws ClassCastException.
                    Intent intent = new Intent(context, OrderRefundDetailActivity.class);
                    intent.putExtra("refund_sn", refund.getRefund_sn());
                    intent.putExtra("order_sn", refund.getOrder_id());
                    Logger.log("===position===" + refund.getOrder_id());
                    Logger.log("===position===" + position);
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            });

        }
        else
        {
            holder.llSingleTradeGoods.setVisibility(View.GONE);
            holder.llMultipleTradeGoods.setVisibility(View.GONE);

        }


        // Attached on every bind, even while the line is hidden, so it always opens the refund now
        // shown in the row.
        holder.llSingleTradeGoods.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, OrderRefundDetailActivity.class);
                intent.putExtra("refund_sn", refund.getRefund_sn());
                intent.putExtra("order_sn", refund.getOrder_id());
                Logger.log("===position===" + position);
                Logger.log("===position===" + refund.getOrder_id());
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });

        holder.ll_trade_seller_enter_Lin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setClass(context, ShopGoodsFragmentActivity.class);
                // The store id travels under merchant_id, and the transition override below also
                // needs an Activity context.
                intent.putExtra("merchant_id", refund.getStore_id());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        return view;
    }

    public interface OnItemActionListener
    {

    }


}
