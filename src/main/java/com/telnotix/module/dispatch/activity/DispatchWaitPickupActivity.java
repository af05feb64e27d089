/*
 * Shows one of two lists of the courier's deliveries in a single XListView whose adapter is
 * swapped on each tab tap. The status string selects both the list and the server request. showTab
 * is the entry point for a full reload: tab taps and every onResume call it with the remembered
 * status. Pull-down refresh and load-more send the same status to the ExpressOrders presenter, and
 * replies come back to onResponse by tag. An accepted pickup code opens the delivery's detail.
 */
package com.telnotix.module.dispatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.dispatch.adapter.DispatchHistoryAdapter;
import com.telnotix.module.dispatch.express.ExpressOrders;
import com.telnotix.street.R;

/**
 * The courier's current deliveries in two tabs: waiting for pickup and being delivered. A
 * delivery is picked up by entering the pickup code the shop gives; its detail then opens.
 */
public class DispatchWaitPickupActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {
    /**
     * Each status is both the value sent to the server and the end of the reply tag matched in
     * onResponse.
     */
    private static final String WAIT_PICKUP = "wait_pickup";
    private static final String WAIT_SHIPPING = "wait_shipping";

    private ExpressOrders presenter;
    private XListView listView;
    private ErrorView nullPager;
    private TextView pickupTab, shippingTab;
    private EditText deliverySnInput;
    private DispatchHistoryAdapter pickupAdapter, shippingAdapter;
    /**
     * Starts on the pickup tab and is kept across onResume, so returning to this screen reloads
     * the tab last shown.
     */
    private String status = WAIT_PICKUP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_act_wait_pickup);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.dispatch_wait_pickup_topview);
        topView.setTitleText(R.string.dispatch_wait_pickup);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        presenter = new ExpressOrders(this);
        presenter.addResponseListener(this);
        pickupAdapter = new DispatchHistoryAdapter(this, presenter.expressList);
        shippingAdapter = new DispatchHistoryAdapter(this, presenter.waitShippingList);

        nullPager = (ErrorView) findViewById(R.id.null_pager);
        listView = (XListView) findViewById(R.id.lv_wait_pickup);
        // Load-more stays off until a list reply says whether a next page exists.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this, 0);

        pickupTab = (TextView) findViewById(R.id.tab_wait_pickup);
        shippingTab = (TextView) findViewById(R.id.tab_wait_shipping);
        pickupTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(WAIT_PICKUP);
            }
        });
        shippingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(WAIT_SHIPPING);
            }
        });

        deliverySnInput = (EditText) findViewById(R.id.et_delivery_sn);
        findViewById(R.id.btn_pickup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deliverySn = deliverySnInput.getText().toString().trim();
                // A blank or all-space code sends nothing.
                if (!TextUtils.isEmpty(deliverySn)) {
                    presenter.pickup(deliverySn);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showTab(status);
    }

    /**
     * Shows the list of one status and reloads it from its first page.
     */
    private void showTab(String status) {
        this.status = status;
        pickupTab.setSelected(WAIT_PICKUP.equals(status));
        shippingTab.setSelected(WAIT_SHIPPING.equals(status));
        // XListView adds its footer only on the first setAdapter, so swapping adapters on every
        // tap adds no extra rows.
        listView.setAdapter(WAIT_PICKUP.equals(status) ? pickupAdapter : shippingAdapter);
        presenter.fetchExpressListByStatus(status, "", true, "");
    }

    @Override
    public void onRefresh(int id) {
        // Sends the same request as showTab, but with false as the third argument and without
        // swapping the adapter.
        presenter.fetchExpressListByStatus(status, "", false, "");
    }

    @Override
    public void onLoadMore(int id) {
        presenter.loadMoreExpressByStatus(status, "", "");
    }

    @Override
    public void onResponse(String tag, String json, OperationResult result) {
        // The tag is built from the current status. A reply for a tab no longer shown is therefore
        // dropped, for example when the shipping tab is tapped before the pickup list answers.
        if (("admin/express/express/list/" + status).equals(tag)) {
            // Both stop calls are made because either gesture may have sent the request; each does
            // nothing when its state is not active.
            listView.stopRefresh();
            listView.stopLoadMore();
            if (result.getSucceed() == 1) {
                // Also clears the list's loading flag and shows or hides the load-more footer.
                listView.setPullLoadEnable(presenter.hasNextPage());
                int size = WAIT_PICKUP.equals(status) ? presenter.expressList.size() : presenter.waitShippingList.size();
                // An empty list is hidden and the empty page shows in its place.
                nullPager.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
                listView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                pickupAdapter.notifyDataSetChanged();
                shippingAdapter.notifyDataSetChanged();
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        } else if ("admin/express/pickup".equals(tag)) {
            if (result.getSucceed() == 1) {
                // The input is cleared only on success, so a refused code stays in the box for
                // correction.
                deliverySnInput.setText("");
                Intent intent = new Intent(this, DispatchDetialActivity.class);
                intent.putExtra("express_id", presenter.pickupResult.getOrderId());
                startActivity(intent);
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
