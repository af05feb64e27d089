/*
 * Loads one delivery's detail on creation, using the id from the "express_id" extra, and shows its
 * order id and distance. The finish button asks the presenter to mark that same id delivered.
 * Replies from the ExpressOrders presenter arrive in onResponse and are told apart by their
 * request tag. A successful finish shows a toast and closes the screen, so the screen beneath
 * comes back.
 */
package com.telnotix.module.dispatch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.dispatch.express.ExpressOrders;
import com.telnotix.street.R;

/**
 * One delivery, named by the "express_id" extra: its id and distance, and a button that marks it
 * delivered.
 */
public class DispatchDetialActivity extends BaseActivity implements ResponseCallback {
    private ExpressOrders presenter;
    private TextView expressIdView, distanceView;
    private String expressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_act_detail);
        // Kept in a field because the first fetch and every later finish request both send this
        // id.
        expressId = getIntent().getStringExtra("express_id");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.dispatch_detail_topview);
        topView.setTitleText(R.string.dispatch_detail);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        expressIdView = (TextView) findViewById(R.id.tv_detail_express_id);
        distanceView = (TextView) findViewById(R.id.tv_detail_distance);
        findViewById(R.id.btn_detail_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter is assigned further down in onCreate, but before any tap can reach
                // this listener.
                presenter.finishExpress(expressId);
            }
        });

        presenter = new ExpressOrders(this);
        presenter.addResponseListener(this);
        presenter.fetchDetailById(expressId);
    }

    @Override
    public void onResponse(String tag, String json, OperationResult result) {
        // A failed reply, for either the detail or the finish, shows the server's error text and
        // leaves the screen open.
        if ("admin/express/detail".equals(tag)) {
            if (result.getSucceed() == 1) {
                expressIdView.setText(presenter.expressDetail.getOrderId());
                // Shows an empty distance when the detail has no location, instead of reading
                // through null.
                distanceView.setText(presenter.expressDetail.getLocation() != null
                        ? presenter.expressDetail.getLocation().getDistance() : "");
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        } else if ("admin/express/finished".equals(tag)) {
            if (result.getSucceed() == 1) {
                new MessageToast(this, R.string.dispatch_finished).show();
                finish();
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
