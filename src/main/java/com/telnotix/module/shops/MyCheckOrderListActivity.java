/*
 * Lists the user's quick-pay orders in a pull-to-refresh list and reloads them when the activity
 * resumes, on pull, and after certain activity results. OrderRefundApi fetches pages into its
 * orders list and calls back onResponse. A successful list response enables or disables load-more
 * and calls updateList, which creates the adapter once over that list and afterwards only notifies
 * it. A CartManager also reports to onResponse: each successful "cart/create" adds the next entry
 * of goodsList until buyAgainCount reaches zero, then opens the cart.
 */
package com.telnotix.module.shops;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shopping.ShoppingCartActivity;
import com.telnotix.module.shops.adapter.MyCheckAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.item.StreetItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单列表
 *
 */
public class MyCheckOrderListActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {

    private TelnoTixTopView topView;
    private XListView listView; // 订单列表

    private MyCheckAdapter adapter;
    private ErrorView emptyView;
    private OrderRefundApi orderManager;

    private CartManager cartManager;

    /**
     * Counts the cart additions still pending for goodsList; the cart/create branch decrements it
     * and uses goodsList.size() - buyAgainCount as the next index.
     */
    private int buyAgainCount;
    private ArrayList<ORDER_GOODS_LIST> goodsList;

    /**
     * When true, the next updateList that already has an adapter scrolls to the first row and then
     * resets this flag.
     */
    private boolean scrollToTop = false;
    private int listPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_list);
        // Registered here and unregistered in onDestroy, so the subscription lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);

        topView = (TelnoTixTopView) findViewById(R.id.topview_order_list);
        topView.setTitleText(R.string.my_check);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        emptyView = (ErrorView) findViewById(R.id.null_pager);
        listView = (XListView) findViewById(R.id.trade_list);
        // Load-more starts enabled; onResponse turns it off whenever the page total is 0.
        listView.setPullLoadEnable(true);
        listView.setRefreshTime();
        orderManager = new OrderRefundApi(this);
        orderManager.setCallback(this);
        cartManager = new CartManager(this);
        cartManager.setCallback(this);
        listView.setXListViewListener(this,1);

        // onResume also calls loadQuickPayOrders(true), so a fresh start issues this request
        // twice.
        orderManager.loadQuickPayOrders(true);
    }



    /**
     * The adapter is given orderManager.orders itself; after the first build, calls only toggle
     * visibility and call notifyDataSetChanged.
     */
    public void updateList() {
        if (adapter == null) {
            // With an empty first result, no adapter is created and the empty view shows; the
            // adapter waits for a non-empty response.
            if (orderManager.orders.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                Logger.debug("TradeAdapter===" + orderManager.orders.size());
                adapter = new MyCheckAdapter(this, orderManager.orders);
                listView.setAdapter(adapter);
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            if (orderManager.orders.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();

            // 滚动元素至头部
            if (scrollToTop) {
                listView.setSelection(0);
                scrollToTop = false;
            }

        }
    }

    @Override
    public void onRefresh(int id) {
        // Pull-to-refresh calls loadQuickPayOrders(false), unlike the true passed on create,
        // resume and result.
        orderManager.loadQuickPayOrders(false);
    }

    @Override
    public void onLoadMore(int id) {
        orderManager.loadMoreQuickPayOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the activity returns to the foreground.
        orderManager.loadQuickPayOrders(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * The subscriber only logs; it changes no state.
     */
    @Subscribe
    public void onEvent(StreetItem event) {
        Logger.debug("运行===Tader=====");
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("===requestCode===" + requestCode + "===resultCode===" + resultCode);
        // Each of the two request codes triggers a reload only when the result is RESULT_OK; code
        // 1 loads directly and code 4096 goes through onRefresh.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            orderManager.loadQuickPayOrders(true);
        }
        if(requestCode == 4096 && resultCode == RESULT_OK){
            onRefresh(1);
        }
    }

    @Override
    public void onResponse(String apiName, String url, OperationResult result) {
        // Both loading indicators are stopped on every response, whatever its API or outcome.
        listView.stopRefresh();
        listView.stopLoadMore();
        if (apiName == "quickpay/order/list") {
            if (result.getSucceed() == 1) {
                listView.setRefreshTime();
                // A total of 0 disables load-more; any other total enables it again.
                if (orderManager.pageInfo.getTotal() == 0) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
                updateList();
            }

        } else if (apiName == "cart/create") {
            if (result.getSucceed() == 1) {
                // Example: with 3 goods and buyAgainCount 3, the first success leaves 2 and adds
                // index 1, the next leaves 1 and adds index 2, and the last leaves 0 and opens the
                // cart.
                buyAgainCount--;
                Logger.info("===buyAgain===" + buyAgainCount);
                if (buyAgainCount > 0) {
                    ArrayList<String> specList = new ArrayList<String>();

                    // goods_attr_id is a comma-separated list split into specList; an empty value
                    // adds the item with no specs.
                    if (!TextUtils.isEmpty(goodsList.get(goodsList.size() - buyAgainCount).getGoods_attr_id())) {
                        String[] goods_attr_id_array =
                                goodsList.get(goodsList.size() - buyAgainCount).getGoods_attr_id().split(",");
                        for (int j = 0; j < goods_attr_id_array.length; j++) {
                            specList.add(goods_attr_id_array[j]);
                        }
                    }

                    // The quantity string is turned into an int by PriceUtils.toInt.
                    cartManager.addToCart(goodsList.get(goodsList.size() - buyAgainCount).getGoods_id(), specList,
                            PriceUtils.toInt(goodsList.get(goodsList.size() - buyAgainCount).getGoods_number()), "",
                            "");
                } else {
                    startActivity(new Intent(MyCheckOrderListActivity.this , ShoppingCartActivity.class));
                }
            } else {
                // A failure stops the chain, so the remaining goods are not added.
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (apiName == "order/affirmReceived") {
            // A confirmed receipt shows a 3000 ms toast and reloads the list.
            if (result.getSucceed() == 1) {
                MessageToast message = new MessageToast(this, R.string.tradeitem_receive);
                message.setDuration(3000);
                message.show();
                orderManager.loadQuickPayOrders(true);
            } else {
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

    }

}
