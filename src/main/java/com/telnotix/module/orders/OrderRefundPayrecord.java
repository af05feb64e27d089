/*
 * Shows the progress of one after-sales case, identified by the refund_sn extra. The type extra
 * picks the mode in initView: "customer" hides the summary layout and requests the refund detail,
 * and any other value shows it and requests the pay record. onResponse then fills the status list
 * from whichever reply arrives, setting the summary texts only in pay-record mode, and passes type
 * on to the list adapter.
 */
package com.telnotix.module.orders;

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
import com.telnotix.module.orders.adapter.OrderRefundPayrecordAdapter;
import com.telnotix.module.orders.adapter.OrderRefundPayrecordsAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

/*
* 售后服务 处理进度页面
* */

public class OrderRefundPayrecord extends BaseActivity implements ResponseCallback {

	private OrderRefundApi presenter;


	@BindView(R.id.refund_payrecord_topview) TelnoTixTopView refund_payrecord_topview;
	@BindView(R.id.payrecord_monye) TextView payrecord_monye;
	@BindView(R.id.payrecord_type) TextView payrecord_type;
	@BindView(R.id.payrecord_name) TextView payrecord_name;
	@BindView(R.id.lv_payrecord_status) ListView lv_payrecord_status;
    private OrderRefundPayrecordAdapter payrecordAdapter;
    private OrderRefundPayrecordsAdapter payrecordsAdapter;
	@BindView(R.id.refund_payrecord_lin) LinearLayout refund_payrecord_lin;

	/**
	 * Sent unchanged to whichever request initView makes; never parsed here.
	 */
	private String refundSn;
    /**
     * Compared against "customer" in initView and handed to both list adapters.
     */
    private String type;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_refund_payrecord);
		ButterKnife.bind(this);
		refundSn = getIntent().getStringExtra("refund_sn");
		type = getIntent().getStringExtra("type");
		presenter = new OrderRefundApi(this);
		presenter.addResponseListener(this);
		initView();

	}
	
	private void initView() {
		refund_payrecord_topview.setLeftType(1);
		refund_payrecord_topview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

        // The launching intent has to carry the type extra, since equals is called on it directly.
        if (type.equals("customer")){
            refund_payrecord_lin.setVisibility(View.GONE);
            // The title here is a literal, while the other branch takes it from a string resource.
            refund_payrecord_topview.setTitleText("售后进度");
            // The reply comes back as "refund/detail" in onResponse.
            presenter.loadRefundDetail(refundSn);
        }else {
            refund_payrecord_lin.setVisibility(View.VISIBLE);
            refund_payrecord_topview.setTitleText(resources.getString(R.string.order_refund_details));
            // The reply comes back as "refund/payrecord" in onResponse.
            presenter.loadPayRecord(refundSn);
        }
	}

	@Override
	public void onResponse(String url, String json, OperationResult result) {
		if (url == "refund/payrecord") { //退款详情
			// Fills the amount, account and status texts from presenter.payRecord; this layout is
			// visible only in this mode.
			payrecord_monye.setText(presenter.payRecord.getFormat_back_amount()); //退款金额
			payrecord_type.setText(presenter.payRecord.getBack_account()); //退款账户
			payrecord_name.setText(presenter.payRecord.getLabel_back_status()); //退款状态
            // A fresh adapter over the record's back logs is built for each reply, with type
            // passed along.
            payrecordAdapter = new OrderRefundPayrecordAdapter(OrderRefundPayrecord.this, presenter.payRecord.getBack_logs(),type);
            lv_payrecord_status.setAdapter(payrecordAdapter);

		}else if (url == "refund/detail") { // 退货详情
            if (result.getSucceed() == 1) {

                Logger.log("===refund_detail==" + presenter.refundDetail.getRefund_logs().size());
                // Detail mode uses the other adapter class, over refundDetail's refund logs; the
                // summary texts are not set, as their layout is hidden in this mode.
                payrecordsAdapter = new OrderRefundPayrecordsAdapter(OrderRefundPayrecord.this, presenter.refundDetail.getRefund_logs(),type);
                lv_payrecord_status.setAdapter(payrecordsAdapter);
            } else {
                // On failure the error text from the result is shown as a centered toast and the
                // list keeps what it showed before.
                MessageToast mToast = new MessageToast(OrderRefundPayrecord.this, result.getErrorDesc());
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }

        }
	}



}
