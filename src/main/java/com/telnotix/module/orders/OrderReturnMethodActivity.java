/*
 * Lists the return methods of one refund and forwards the chosen method to the commodity-return
 * screen. onCreate reads refund_sn, registers this activity as the listener of an OrderRefundApi,
 * sets up the views and then requests the refund detail. When the "refund/detail" response
 * arrives, onResponse fills the list from the detail's return-way list. Tapping a row opens
 * OrderCommodityReturnActivity with that row's return_way_code under request code 110. An OK
 * result from that screen closes this one with OK as well.
 */
package com.telnotix.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.RETURN_WAY_LIST;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.orders.adapter.OrderReturnMethodAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

/**
 * 订单-商品返还方式页
 *
 */
public class OrderReturnMethodActivity extends BaseActivity implements ResponseCallback
{
    @BindView(R.id.refund_method_topview)
    TelnoTixTopView refund_method_topview;
    @BindView(R.id.method_list)
    ListView     method_list;

    /**
     * Holds refundDetail, which both the response handler and the row click handler read.
     */
    private OrderRefundApi       refundRequester;
    private OrderReturnMethodAdapter methodAdapter;
    private ArrayList<RETURN_WAY_LIST> returnWays=new ArrayList<RETURN_WAY_LIST>();
    private String                refundSn;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_method_view);
        ButterKnife.bind(this);
        refundSn = getIntent().getStringExtra("refund_sn");
        refundRequester = new OrderRefundApi(this);
        // The listener is registered before loadRefundDetail is called, so the detail response
        // reaches onResponse.
        refundRequester.addResponseListener(this);
        initViews();
        refundRequester.loadRefundDetail(refundSn);
    }

    private void initViews() {
        refund_method_topview.setTitleText("商品返还方式");
        refund_method_topview.setLeftType(1);
        refund_method_topview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        method_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent return_method_intent=new Intent(OrderReturnMethodActivity.this,OrderCommodityReturnActivity.class);
                // position indexes the same return-way list the adapter was built from, so the
                // tapped row and the code sent always correspond.
                return_method_intent.putExtra("return_way_code",refundRequester.refundDetail.getReturn_way_list().get(position).getReturn_way_code());
                return_method_intent.putExtra("refund_sn",refundSn);
                startActivityForResult(return_method_intent,110);
            }
        });
    }


    @Override
    public void onResponse(String hr, String act, OperationResult result)
    {
        // Only the refund-detail response builds the list. Any other response leaves the screen
        // unchanged.
        if (hr == "refund/detail")
        {
            Logger.log("===method_list==" + refundRequester.refundDetail.getReturn_way_list().size());
            methodAdapter=new OrderReturnMethodAdapter(OrderReturnMethodActivity.this,refundRequester.refundDetail.getReturn_way_list());
            method_list.setAdapter(methodAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code used by the row click. On OK this screen sends back an empty OK
        // intent and closes, so the result travels up one more level.
        if(requestCode==110&&resultCode==RESULT_OK){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
