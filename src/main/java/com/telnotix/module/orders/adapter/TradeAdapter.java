/*
 * Shows a list of orders as rows of an Android list, inflating one trade_item layout per GOODORDER
 * and reusing rows through the ViewHolder stored as each row's tag. getView fills a row from its
 * order: status text and colour, pay-now or buy-again label, receive and comment buttons chosen by
 * status code, and either a single goods block or a horizontal list of up to three goods. Clicking
 * the row or a goods thumbnail calls openOrderDetail. That method picks a detail screen by order
 * mode and passes a numeric flag that mapStatusToFlag writes into the shared statusFlag field.
 * Clicks on the action, comment and receive views go to the OnTradeActionListener set with
 * setActionListener, along with the row position.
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

import com.telnotix.base.model.GOODORDER;
import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.module.orders.OrderDetailActivity;
import com.telnotix.module.orders.OrderShopConsumerDetailActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

public class TradeAdapter extends BaseAdapter {

    /**
     * Status codes compared against getOrder_status_code in getView and mapStatusToFlag. The
     * cancelled code is written as a literal in getView instead of a constant here.
     */
    private final String statusFinished = "finished"; // 已完成
    private final String statusShipped = "shipped"; //已发货
    private final String statusAwaitShip = "await_ship"; //待发货
    private final String statusAwaitPay = "await_pay"; //待付款
    /**
     * Written by mapStatusToFlag just before a detail screen opens and sent as the "flag" extra.
     * mapStatusToFlag resets it to 0 before mapping.
     */
    public int statusFlag;
    private Context context;
    /**
     * The caller's list itself is stored and read by index on every call. Changes the caller makes
     * show once the list view is told the data changed.
     */
    public ArrayList<GOODORDER> orders;
    private LayoutInflater inflater;//解析器
    private Resources resources;
    /**
     * The list of the most recently bound row that has more than one goods item. getView replaces
     * it with a new list before each use.
     */
    private ArrayList<ORDER_GOODS_LIST> displayGoods = new ArrayList<>();
    private OnTradeActionListener actionListener = null;

    @Override
    public Object getItem(int position) {
        // Returns the GOODORDER at that position, the same object getOrder returns.
        return getOrder(position);
    }

    /**
     * The Context is used for inflation, resources, image loading and starting screens. The click
     * handlers cast it to Activity, so a non-Activity context fails with ClassCastException only
     * when a shop or detail click happens.
     */
    public TradeAdapter(Context context, ArrayList<GOODORDER> orders) {
        super();
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        // orders must be non-null. The constructor accepts null, but this call would then throw
        // NullPointerException.
        return orders.size();
    }

    public GOODORDER getOrder(int position) {
        return orders.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when orders are inserted or removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GOODORDER goodorder = orders.get(position);
        ViewHolder holder;
        // Only a fresh row is inflated and gets a new holder. A recycled row brings its holder
        // back from the tag, so every view below must be set on every bind, or it keeps the
        // previous order's state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.trade_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTradeSellerName.setText(goodorder.getSeller_name());
        holder.tvTradeCost.setText(goodorder.getFormated_total_fee());
        holder.tvTradeType.setText(goodorder.getLabel_order_status());
        holder.tv_trade_time.setText(goodorder.getOrder_time());
        // For example, a goods_number of 3 gives "共3件". The same text fills both count views.
        holder.tv_single_trade_num.setText("共" + goodorder.getGoods_number() + "件");
        holder.tv_trade_cost_one.setText(goodorder.getFormated_total_fee());
        holder.tv_single_trade_num_one.setText("共" + goodorder.getGoods_number() + "件");
        holder.oder_label_order_mode.setText("【" + goodorder.getLabel_order_mode() + "】");
        /** 订单的状态设置文字颜色*/
        if (goodorder.getOrder_status_code().equals(statusAwaitPay)) {
            // await_pay, await_ship, shipped and any unknown code all use the theme colour. Only
            // finished gets my_black and canceled gets my_dark. A null status code throws
            // NullPointerException at the first equals.
            holder.tvTradeType.setTextColor(context.getResources().getColor(R.color.public_theme_color_normal)); // 待付款

        } else if (goodorder.getOrder_status_code().equals(statusAwaitShip)) {
            holder.tvTradeType.setTextColor(context.getResources().getColor(R.color.public_theme_color_normal)); //待发货

        } else if (goodorder.getOrder_status_code().equals(statusShipped)) {
            holder.tvTradeType.setTextColor(context.getResources().getColor(R.color.public_theme_color_normal)); // 已发货

        } else if (goodorder.getOrder_status_code().equals(statusFinished)) {
            holder.tvTradeType.setTextColor(context.getResources().getColor(R.color.my_black)); // 已完成

        } else if (goodorder.getOrder_status_code().equals("canceled")) {
            holder.tvTradeType.setTextColor(context.getResources().getColor(R.color.my_dark)); // 已取消

        } else {
            holder.tvTradeType.setTextColor(context.getResources().getColor(R.color.public_theme_color_normal)); // 订单显示
        }

        //判断"立即支付"
        if (goodorder.getOrder_status().equals("0")) {
            // An order_status of exactly "0" shows the pay-now text, and any other value shows
            // buy-again. Only the label changes, because the click still goes to the same listener
            // call.
            holder.tvTradeAction.setText(resources.getString(R.string.order_paynow));
        } else {
            holder.tvTradeAction.setText(resources.getString(R.string.trade_buy_again));
        }

        // Both listed modes hide the shop_consumer view, and no branch in this method makes it
        // visible.
        if (goodorder.getOrder_mode().equals("default")) {
            holder.shop_consumer.setVisibility(View.GONE);
        } else if (goodorder.getOrder_mode().equals("storebuy")) {
            holder.shop_consumer.setVisibility(View.GONE);
        }


        // The receive button shows only for shipped orders. The comment button below shows only
        // for finished orders.
        if (goodorder.getOrder_status_code().equals(statusShipped)) {
            holder.tvTradeReceive.setVisibility(View.VISIBLE);
        } else {
            holder.tvTradeReceive.setVisibility(View.GONE);
        }

        if (goodorder.getOrder_status_code().equals(statusFinished)) {
            holder.tvTradeComment.setVisibility(View.VISIBLE);
        } else {
            holder.tvTradeComment.setVisibility(View.GONE);
        }

        // Three cases by goods count: exactly one item fills the single block, more than one fills
        // the horizontal list, and zero clears the single block.
        if (goodorder.getGoods_list().size() == 1) {
            holder.llSingleTradeGoods.setVisibility(View.VISIBLE);
            holder.llMultipleTradeGoods.setVisibility(View.GONE);
            holder.tvSingleTradeGoods.setText(goodorder.getGoods_list().get(0).getName());
            if (!TextUtils.isEmpty(goodorder.getGoods_list().get(0).getAttr())) {
                holder.tvSingleTradeGoodsSpec.setVisibility(View.VISIBLE);
                holder.tvSingleTradeGoodsSpec.setText(goodorder.getGoods_list().get(0).getAttr());
            } else {
                holder.tvSingleTradeGoodsSpec.setVisibility(View.GONE);
            }


            // Loads the first item's thumbnail. getImg() must be non-null for single-item orders.
            ImageLoader2.getInstance(context).displayImage(holder.ivSingleTradeGoods, goodorder.getGoods_list().get(0).getImg().getThumb());
        } else if (goodorder.getGoods_list().size() > 1) {
            holder.llSingleTradeGoods.setVisibility(View.GONE);
            holder.llMultipleTradeGoods.setVisibility(View.VISIBLE);

            // A new horizontal layout manager is attached on every bind of a multi-item row.
            LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
            layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rlvTradeGoods.setLayoutManager(layoutmanager);

            // Caps the strip at the first three items. Five goods give items 0 to 2, and two goods
            // give both.
            if (goodorder.getGoods_list().size() > 3) {
                displayGoods = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    displayGoods.add(goodorder.getGoods_list().get(i));
                }
            } else {
                displayGoods = new ArrayList<>();
                for (int i = 0; i < goodorder.getGoods_list().size(); i++) {
                    displayGoods.add(goodorder.getGoods_list().get(i));
                }
            }

            // A new adapter is built on every bind over this row's displayGoods list.
            goodsAdapter = new TradeGoodsAdapter(context, displayGoods);
            // A click on any thumbnail opens the whole order's detail, because the item index
            // passed in is ignored and the row position is used.
            holder.rlvTradeGoods.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(new TradeGoodsAdapter.GoodsItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    openOrderDetail(position);
                }
            });

        } else {
            // An empty goods list still shows the single block, but with empty text, a hidden spec
            // line and no image.
            holder.llSingleTradeGoods.setVisibility(View.VISIBLE);
            holder.llMultipleTradeGoods.setVisibility(View.GONE);
            holder.tvSingleTradeGoods.setText("");
            holder.tvSingleTradeGoodsSpec.setVisibility(View.GONE);
            holder.ivSingleTradeGoods.setImageDrawable(null);
        }

        //进入商铺
        holder.llTradeSellerEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the seller's shop with the seller id as the merchant_id extra. The
                // listener is reattached on each bind, so it captures the order currently shown in
                // this row.
                Intent intent = new Intent();
                intent.setClass(context, ShopGoodsFragmentActivity.class);
                intent.putExtra("merchant_id", goodorder.getSeller_id());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        // A tap on the row body opens the same detail screen as a thumbnail tap.
        holder.llTradeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderDetail(position);
            }
        });

        // The action, comment and receive views all forward to the listener the same way. The
        // receiver can tell them apart by the view passed, and with no listener set the tap is
        // ignored.
        holder.tvTradeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, position);
                }
            }
        });

        holder.tvTradeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, position);
                }
            }
        });

        holder.tvTradeReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, position);
                }
            }
        });
        return convertView;
    }

    //打开订单详情
    private void openOrderDetail(int position) {
        // getOrder_info() must be non-null for any clicked order, because this log line already
        // dereferences it.
        Logger.debug("===Pay_code==" + orders.get(position).getOrder_info().getPay_code());
        //flag ： 1 == 待付款、2 == 待发货、3 == 待收货、4 == 待评价/已完成
        if (orders.get(position).getOrder_mode().equals("default")) {
            // default and storepickup open OrderDetailActivity, storebuy opens
            // OrderShopConsumerDetailActivity, and any other mode opens nothing. Each uses request
            // code 1, so results return to the hosting activity.
            mapStatusToFlag(orders.get(position).getOrder_status_code());
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id", orders.get(position).getOrder_id());
            intent.putExtra("pay_code", orders.get(position).getOrder_info().getPay_code());
            intent.putExtra("flag", statusFlag);
            Logger.debug("===flag===" + statusFlag);
            Logger.debug("===position===" + position);
            ((Activity) context).startActivityForResult(intent, 1);
        } else if (orders.get(position).getOrder_mode().equals("storebuy")) {
            mapStatusToFlag(orders.get(position).getOrder_status_code());
            Intent intent = new Intent(context, OrderShopConsumerDetailActivity.class);
            intent.putExtra("order_id", orders.get(position).getOrder_id());
            intent.putExtra("pay_code", orders.get(position).getOrder_info().getPay_code());
            intent.putExtra("flag", statusFlag);
            Logger.debug("===flag==1=" + statusFlag);
            Logger.debug("===position===" + position);
            ((Activity) context).startActivityForResult(intent, 1);
        } else if (orders.get(position).getOrder_mode().equals("storepickup")) {
            mapStatusToFlag(orders.get(position).getOrder_status_code());
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id", orders.get(position).getOrder_id());
            intent.putExtra("pay_code", orders.get(position).getOrder_info().getPay_code());
            intent.putExtra("flag", statusFlag);
            Logger.debug("===flag===" + statusFlag);
            Logger.debug("===position===" + position);
            ((Activity) context).startActivityForResult(intent, 1);
        }


    }

    /**
     * Passing null turns off the action, comment and receive callbacks.
     */
    public void setActionListener(OnTradeActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Maps await_pay→1, await_ship→2, shipped→3, finished→4. Any other code, for example
     * "canceled", sets statusFlag to 0. A null code throws
     * NullPointerException.
     */
    private void mapStatusToFlag(String code) {
        statusFlag = 0;
        if (code.equals(statusAwaitPay)) {
            statusFlag = 1; // 待付款
        } else if (code.equals(statusAwaitShip)) {
            statusFlag = 2; //待发货
        } else if (code.equals(statusShipped)) {
            statusFlag = 3; // 已发货
        } else if (code.equals(statusFinished)) {
            statusFlag = 4; // 已完成
        }
    }




    /**
     * Holds the row's views. The constructor fills the fields through ButterKnife, which goes
     * through TradeAdapter$ViewHolder$$ViewBinder, so a view missing from trade_item fails here.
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
        @BindView(R.id.tv_trade_time)
        TextView tv_trade_time;
        @BindView(R.id.tv_single_trade_num)
        TextView tv_single_trade_num;
        @BindView(R.id.tv_trade_cost_one)
        TextView tv_trade_cost_one;
        @BindView(R.id.tv_single_trade_num_one)
        TextView tv_single_trade_num_one;
        @BindView(R.id.oder_label_order_mode)
        TextView oder_label_order_mode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the goods adapter created by the last multi-item bind. Each such bind replaces it.
     */
    private TradeGoodsAdapter goodsAdapter;

    /**
     * Receives the tapped view, which is tvTradeAction, tvTradeComment or tvTradeReceive, and the
     * position of its row in orders.
     */
    public interface OnTradeActionListener {

        void onAction(View view, int position);
    }
}
