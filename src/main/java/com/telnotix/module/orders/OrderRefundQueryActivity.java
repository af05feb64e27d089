/*
 * Loads one order's refund list on create, shows it in query_list, and opens OrderRefundActivity
 * in refund or return mode. When that screen returns RESULT_OK, this one reports RESULT_OK to its
 * caller and closes. It uses the act_order_refund_query_view layout and has no progress label, so
 * an empty list just shows an empty ListView.
 */
package com.telnotix.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public class OrderRefundQueryActivity extends BaseActivity implements ResponseCallback {

	private OrderRefundApi presenter;
	private OrderRefundQueryListAdapter adapter;
	@BindView(R.id.refund_retun_topview) TelnoTixTopView wrefund_retun_topview;
	@BindView(R.id.refund_only) LinearLayout refund_only;
	@BindView(R.id.returned_only) LinearLayout returned_only;
	@BindView(R.id.query_list) ListView query_list;
	
	private int orderId;
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_refund_query_view);
		ButterKnife.bind(this);
		// Defaults to 0 when the extra is absent; that 0 is then used in the request and forwarded
		// to both buttons' screens.
		orderId = getIntent().getIntExtra("order_id", 0);
		// Not read here; only passed on to OrderRefundActivity.
		flag = getIntent().getIntExtra("flag", 0);
		presenter = new OrderRefundApi(this);
		presenter.addResponseListener(this);

		// The id goes out as a string, e.g. order 7 is requested as "7".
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
				Intent intent = new Intent(OrderRefundQueryActivity.this, OrderRefundActivity.class);
				intent.putExtra("order_id", orderId);
				intent.putExtra("flag", flag);
				intent.putExtra("refund_type", "refund");
				// Shares request code 110 with the return button, so onActivityResult treats a
				// success from either one alike.
				startActivityForResult(intent, 110);
			}
		});
		returned_only.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//退货-仅退货
				Intent intent = new Intent(OrderRefundQueryActivity.this, OrderRefundActivity.class);
				intent.putExtra("order_id", orderId);
				intent.putExtra("flag", flag);
				// Only refund_type differs from the refund_only handler.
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
			// Reports success upward with an empty intent, then closes this page.
			setResult(RESULT_OK, new Intent());
			finish();
		} 
	}

	
	/*************  网络回调  *****************/
	
	@Override
	public void onResponse(String url, String json, OperationResult result) {
		// Replies for any other url are ignored.
		if (url == "refund/list") {//退款退货list
			if (result.getSucceed() == 1) {
				// A new adapter is built on each success over presenter.refunds; no empty-state
				// view is toggled here.
				adapter = new OrderRefundQueryListAdapter(OrderRefundQueryActivity.this, presenter.refunds);
				query_list.setAdapter(adapter);

			} else {
				// On failure the result's error text is shown as a centered toast and the list is
				// left unchanged.
				MessageToast mToast = new MessageToast(OrderRefundQueryActivity.this, result.getErrorDesc());
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
			}
		}
	}


}
