/*
 * Shows the refund and return records of one order and offers two buttons, refund-only and return,
 * that both open OrderRefundActivity. onCreate reads order_id and flag from the launching intent,
 * registers itself as listener on an OrderRefundApi and asks it for that order's refund list.
 * onResponse then fills query_list from presenter.refunds and shows order_jindu only when the list
 * has entries. When either child screen comes back with RESULT_OK, this screen reports RESULT_OK
 * to its own caller and closes.
 */
package com.telnotix.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.orders.adapter.OrderRefundQueryListAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

public class OrderRefundAndReturnActivity extends BaseActivity implements ResponseCallback {

	private OrderRefundApi presenter;
	private OrderRefundQueryListAdapter adapter;
	@BindView(R.id.refund_retun_topview) TelnoTixTopView wrefund_retun_topview;
	@BindView(R.id.refund_only) LinearLayout refund_only;
	@BindView(R.id.returned_only) LinearLayout returned_only;
	@BindView(R.id.query_list) ListView query_list;
	@BindView(R.id.order_jindu) TextView order_jindu;
	
	/**
	 * Read from the order_id extra with default 0, so a launch without it queries and forwards
	 * order 0.
	 */
	private int orderId;
	/**
	 * Passed through unchanged to OrderRefundActivity; nothing else here reads it.
	 */
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_refund_and_return_view);
		ButterKnife.bind(this);
		orderId = getIntent().getIntExtra("order_id", 0);
		flag = getIntent().getIntExtra("flag", 0);
		presenter = new OrderRefundApi(this);
		presenter.addResponseListener(this);

		// The order id is sent as a decimal string, e.g. 42 becomes "42"; the reply comes back
		// through onResponse.
		presenter.loadRefunds(orderId+"",false);
		initView();
	}
	
	private void initView() {
		wrefund_retun_topview.setTitleText(resources.getString(R.string.order_service_refund));
		wrefund_retun_topview.setLeftType(1);
		wrefund_retun_topview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		refund_only.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(OrderRefundAndReturnActivity.this, OrderRefundActivity.class);
				intent.putExtra("order_id", orderId);
				intent.putExtra("flag", flag);
				intent.putExtra("refund_type", "refund");
				// Request code 110 is the one onActivityResult checks, and both buttons use it, so
				// a success from either screen closes this page.
				startActivityForResult(intent, 110);
			}
		});
		returned_only.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//退货-仅退货
				Intent intent = new Intent(OrderRefundAndReturnActivity.this, OrderRefundActivity.class);
				intent.putExtra("order_id", orderId);
				intent.putExtra("flag", flag);
				// Same target screen as the refund_only handler; only the refund_type extra
				// differs.
				intent.putExtra("refund_type", "return");
				startActivityForResult(intent, 110);

			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		//退款/退货中退款申请成功后返回都finish掉此页
		if (requestCode == 110 && resultCode == RESULT_OK) {
			// Passes an empty intent upward, so the caller sees RESULT_OK without extra data.
			setResult(RESULT_OK, new Intent());
			finish();
		} 
	}

	
	/*************  网络回调  *****************/
	
	@Override
	public void onResponse(String url, String json, OperationResult result) {
		// Only the refund list reply is handled; replies for any other url are ignored.
		if (url == "refund/list") {//退款退货list
			if (result.getSucceed() == 1) {
				Logger.log("===reasons_list=="+presenter.refunds.size());
				// The progress label is shown only when at least one record exists; a size of 0
				// hides it.
				if ( presenter.refunds.size() > 0) {
					order_jindu.setVisibility(View.VISIBLE);
				}else{
					order_jindu.setVisibility(View.GONE);
				}
				// A new adapter is built on each successful reply, over the presenter's list as it
				// stands then.
				adapter = new OrderRefundQueryListAdapter(OrderRefundAndReturnActivity.this, presenter.refunds);
				query_list.setAdapter(adapter);

			} else {
				// On failure the server's error text is shown as a centered toast and the list
				// keeps what it showed before.
				MessageToast mToast = new MessageToast(OrderRefundAndReturnActivity.this, result.getErrorDesc());
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
			}
		}
	}


}
