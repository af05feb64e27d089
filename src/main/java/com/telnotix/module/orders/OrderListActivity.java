/*
 * Shows the user's orders in a pull-to-refresh list and carries out the action buttons on each
 * row. OrderRefundApi loads and pages the orders and CartManager adds goods to the cart. Both
 * report back to onResponse, which tells the replies apart by url. Paying for an order and
 * commenting on one open other screens with request code 1, and a RESULT_OK return reloads the
 * list. Buying again is a chain of cart requests, one goods at a time, driven by the "cart/create"
 * replies and ending in the shopping cart.
 */
package com.telnotix.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.GOODORDER;
import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.orders.adapter.TradeAdapter;
import com.telnotix.module.shopping.ChoosePayActivity;
import com.telnotix.module.shopping.ShoppingCartActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

/**
 * The user's orders of one kind, chosen by the "order_type" extra (await_pay, await_ship, shipped
 * or allow_comment); without it, all orders. Each row can be paid or bought again, commented or
 * confirmed as received.
 */
public class OrderListActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {
    private OrderRefundApi orderManager;
    private CartManager cartManager;
    private TradeAdapter adapter;
    private XListView listView;
    private ErrorView emptyView;
    private String orderType;

    /**
     * Goods of the order being bought again; each "cart/create" reply adds the next one.
     */
    private ArrayList<ORDER_GOODS_LIST> buyAgainGoods = new ArrayList<ORDER_GOODS_LIST>();
    /**
     * Number of goods still to be added in the buy-again chain, counting down; for 3 goods the
     * first is sent at once, then replies leave 2 (index 3-2=1), 1 (index 2) and 0, which opens
     * the cart.
     */
    private int buyAgainCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_list);
        orderType = getIntent().getStringExtra("order_type");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.topview_order_list);
        if ("await_pay".equals(orderType)) {
            topView.setTitleText(R.string.order_await_pay);
        } else if ("await_ship".equals(orderType)) {
            topView.setTitleText(R.string.order_await_ship);
        } else if ("shipped".equals(orderType)) {
            topView.setTitleText(R.string.order_shipped);
        } else if ("allow_comment".equals(orderType)) {
            topView.setTitleText(R.string.order_to_comment);
        } else {
            topView.setTitleText(R.string.order_all);
        }
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderManager = new OrderRefundApi(this);
        orderManager.addResponseListener(this);
        cartManager = new CartManager(this);
        cartManager.addResponseListener(this);

        emptyView = (ErrorView) findViewById(R.id.null_pager);
        listView = (XListView) findViewById(R.id.trade_list);
        // The adapter is given orderManager.orders, and onResponse only calls notifyDataSetChanged
        // after a load, so the rows follow whatever the loads put in that list.
        adapter = new TradeAdapter(this, orderManager.orders);
        adapter.setActionListener(new TradeAdapter.OnTradeActionListener() {
            @Override
            public void onAction(View view, int position) {
                onOrderAction(view, adapter.getOrder(position));
            }
        });
        listView.setAdapter(adapter);
        // Loading more stays on until the first "order/list" reply, which turns it off when the
        // page info reports no more pages.
        listView.setPullLoadEnable(true);
        listView.setRefreshTime();
        // The id 1 comes back to onRefresh and onLoadMore, which both ignore it.
        listView.setXListViewListener(this, 1);

        // The first load passes true, as do the reloads after a returned screen or a confirmed
        // receipt; only the pull refresh passes false.
        orderManager.loadOrders(orderType, "", true);
    }

    private void onOrderAction(View view, GOODORDER order) {
        switch (view.getId()) {
            case R.id.tv_trade_action:
                // Status "0" opens payment; any other status, null included, buys the order's
                // goods again.
                if ("0".equals(order.getOrder_status())) {
                    Intent payIntent = new Intent(this, ChoosePayActivity.class);
                    payIntent.putExtra("pay_type", "order_id");
                    payIntent.putExtra("pay_code", order.getOrder_info().getPay_code());
                    payIntent.putExtra("order_id", order.getOrder_id());
                    payIntent.putExtra("pay_is_create", false);
                    payIntent.putExtra("pay_amount", order.getFormated_total_fee());
                    // The first goods name is used as the payment body, or an empty string for an
                    // order without goods.
                    payIntent.putExtra("pay_body", order.getGoods_list().size() > 0 ? order.getGoods_list().get(0).getName() : "");
                    payIntent.putExtra("quick_Type", "");
                    startActivityForResult(payIntent, 1);
                } else {
                    // The goods are copied into buyAgainGoods, which onResponse reads by index as
                    // each reply arrives; an order without goods sends nothing and never opens the
                    // cart.
                    buyAgainGoods.clear();
                    buyAgainGoods.addAll(order.getGoods_list());
                    buyAgainCount = buyAgainGoods.size();
                    if (buyAgainCount > 0) {
                        addToCart(buyAgainGoods.get(0));
                    }
                }
                break;
            case R.id.tv_trade_comment:
                Intent commentIntent = new Intent(this, OrderDetailCommentListActivity.class);
                commentIntent.putExtra("order_id", order.getOrder_id());
                startActivityForResult(commentIntent, 1);
                break;
            case R.id.tv_trade_receive:
                // The text order id is turned into an int for the request, and the
                // "order/affirmReceived" reply reloads the list.
                orderManager.confirmReceived(PriceUtils.toInt(order.getOrder_id()));
                break;
        }
    }

    /**
     * Adds one goods of the order again, with its spec ids split on commas ("12,15" gives
     * ["12","15"]).
     */
    private void addToCart(ORDER_GOODS_LIST goods) {
        ArrayList<String> specList = new ArrayList<String>();
        // A null or empty attribute id gives an empty spec list rather than one empty spec.
        if (!TextUtils.isEmpty(goods.getGoods_attr_id())) {
            for (String spec : goods.getGoods_attr_id().split(",")) {
                specList.add(spec);
            }
        }
        cartManager.addToCart(goods.getGoods_id(), specList, PriceUtils.toInt(goods.getGoods_number()), "", "");
    }

    @Override
    public void onRefresh(int id) {
        orderManager.loadOrders(orderType, "", false);
    }

    @Override
    public void onLoadMore(int id) {
        orderManager.loadMoreOrders(orderType, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the payment or comment screen reloads; a cancelled screen leaves
        // the list as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            orderManager.loadOrders(orderType, "", true);
        }
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("order/list".equals(url)) {
            // Both animations are stopped, since one reply may answer either a refresh or a
            // load-more.
            listView.stopRefresh();
            listView.stopLoadMore();
            if (result.getSucceed() == 1) {
                listView.setRefreshTime();
                listView.setPullLoadEnable(orderManager.pageInfo.getMore() != 0);
                // An empty result hides the list and shows the empty page; otherwise the reverse.
                if (orderManager.orders.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            } else {
                // On a failed load the list and empty page keep their current visibility.
                showToast(result.getErrorDesc());
            }
        } else if ("order/affirmReceived".equals(url)) {
            if (result.getSucceed() == 1) {
                new MessageToast(this, R.string.tradeitem_receive).show();
                orderManager.loadOrders(orderType, "", true);
            } else {
                showToast(result.getErrorDesc());
            }
        } else if ("cart/create".equals(url)) {
            if (result.getSucceed() == 1) {
                // Each successful add counts down and sends the next goods at index size minus
                // remaining.
                buyAgainCount--;
                if (buyAgainCount > 0) {
                    addToCart(buyAgainGoods.get(buyAgainGoods.size() - buyAgainCount));
                } else {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                }
            } else {
                // A failed add stops the chain: the remaining goods are not sent and the cart is
                // not opened.
                showToast(result.getErrorDesc());
            }
        }
    }

    private void showToast(String text) {
        MessageToast toast = new MessageToast(this, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
