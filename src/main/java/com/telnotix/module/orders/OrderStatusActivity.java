/*
 * Shows the status log of one order under a title bar with the store name, and lets the user phone
 * the courier from the list. onCreate reads order_id and store_name, registers as the listener of
 * an OrderRefundApi, and builds the title bar and the list. It then loads the order detail. The
 * adapter is given requester.orderStatusLogs when the list is built, and a successful
 * "order/detail" response only calls notifyDataSetChanged without passing new data. A courier tap
 * opens a confirm dialog, and the call starts only once CALL_PHONE has been granted.
 */
package com.telnotix.module.orders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.orders.adapter.OrderDetailStatusAdapter;
import com.telnotix.street.R;

public class OrderStatusActivity extends BaseActivity implements ResponseCallback
{
    private ListView                    statusList;
    private OrderDetailStatusAdapter    statusAdapter;
    private TelnoTixTopView                topView;
    private String                      storeName;
    /**
     * Both orderStatusLogs and orderInfo are read from this object.
     */
    private OrderRefundApi              requester;
    private String                      orderId;
    /**
     * Each courier tap replaces this field with a new dialog, and that dialog's button listeners
     * act on it through the field.
     */
    private MyDialog                    callDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_status_itme);

        orderId = getIntent().getStringExtra("order_id");
        storeName = getIntent().getStringExtra("store_name");
        requester = new OrderRefundApi(this);
        requester.addResponseListener(this);
        initTopView();
        // This has to follow the creation of the requester, because it hands
        // requester.orderStatusLogs to the adapter.
        initStatusList();
        // Integer.parseInt throws NumberFormatException when order_id is missing or not numeric.
        requester.loadOrderDetail(Integer.parseInt(orderId));
    }

    private void initStatusList()
    {
        statusList = (ListView) findViewById(R.id.lv_order_status);
        statusAdapter = new OrderDetailStatusAdapter(this, requester.orderStatusLogs);
        statusList.setAdapter(statusAdapter);
        
        statusAdapter.setOnCourierClickListener(new OrderDetailStatusAdapter.OnCourierClickListener() {
            @Override
            public void onCourierClick(View v, final int position) {
                // The number is read from the order info at tap time, and position is not used. If
                // the number is empty, the tap does nothing and no dialog is shown.
                final String courier_mobile = requester.orderInfo.getExpressMobile(); 
                String content = resources.getString(R.string.setting_call_or_not);
                if(!TextUtils.isEmpty(courier_mobile)){
                    // The dialog shows the call-confirmation text together with the courier's
                    // number.
                    callDialog = new MyDialog(OrderStatusActivity.this, content, courier_mobile);
                    callDialog.showDialog();
                    callDialog.okButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismissDialog();
                            Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+courier_mobile));
                            // ACTION_CALL needs CALL_PHONE. Without the granted permission the
                            // call is skipped and the permission is requested.
                            if (ActivityCompat.checkSelfPermission(OrderStatusActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            } else {
                                ActivityCompat.requestPermissions(OrderStatusActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                            }
                        }
                    });
                    
                    callDialog.cancelButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismissDialog();
                        }
                    });
                }
                
            }
        });
    }

    public void initTopView()
    {
        topView = (TelnoTixTopView) findViewById(R.id.order_status_topview);
        // The title is the store name from the intent, not a fixed string.
        topView.setTitleText(storeName);
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void onResponse(String hr, String act, OperationResult result)
    {
        if (hr == "order/detail")
        {
            // The list is refreshed only when the order-detail request reports succeed == 1. Other
            // results leave it unchanged.
            if (result.getSucceed() == 1)
            {
                statusAdapter.notifyDataSetChanged();
            }
        }
    }
}
