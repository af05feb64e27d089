/*
 * Loads the payment methods, preselects the one already on the order, and on the pay button either
 * pays at once or first changes the order's method. One ResponseCallback handles all three
 * requests by url. shop/payment fills the grid, order/update records the new code and then sends
 * order/pay, and order/pay hands off to startPay. Because orderPayCode tracks the server's method,
 * a retry with the same choice skips the update.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.request.DepositInfoPresenter;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.paycenter.alipay.AlipayHelper;
import com.telnotix.module.paycenter.base.OnPaySucceedListener;
import com.telnotix.module.paycenter.wechat.WeChatPayment;
import com.telnotix.module.shopping.adapter.NewPaymentAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * Pays an unpaid order. The order comes in the "order_id" extra with its amount ("pay_amount")
 * and its current payment method ("pay_code"). The user picks a method; a changed method is first
 * stored on the order (order/update), then the order is paid (order/pay). Balance payments are
 * settled by the server; other methods go to their payment app or to the payment page. Once paid
 * the screen closes with RESULT_OK.
 */
public class ChoosePayActivity extends BaseActivity implements ResponseCallback, OnPaySucceedListener {

    private String orderId;
    /**
     * The pay code the order carries on the server. pay() compares the selection with it, and it
     * changes only after order/update succeeds.
     */
    private String orderPayCode;
    /**
     * Shared by reference with paymentAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<PAYMENT> payments = new ArrayList<PAYMENT>();
    private PAYMENT selectedPayment;
    private NewPaymentAdapter paymentAdapter;

    private ShopRequest paymentListRequest;
    private OrderRefundApi orderRequest;
    private DepositInfoPresenter payRequest;
    private AlipayHelper alipayHelper;
    private WeChatPayment weChatPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_pay);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        orderPayCode = intent.getStringExtra("pay_code");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.choose_pay_topview);
        topView.setTitleText(R.string.balance_pay);
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(intent.getStringExtra("pay_amount"));
        ((TextView) findViewById(R.id.tv_pay_body)).setText(intent.getStringExtra("pay_body"));

        MyGridView paymentGrid = (MyGridView) findViewById(R.id.gv_payment);
        paymentAdapter = new NewPaymentAdapter(this, payments);
        paymentGrid.setAdapter(paymentAdapter);
        paymentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPayment(payments.get(position));
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        orderRequest = new OrderRefundApi(this);
        orderRequest.addResponseListener(this);
        payRequest = new DepositInfoPresenter(this);
        payRequest.addResponseListener(this);
        paymentListRequest = new ShopRequest(this);
        paymentListRequest.addResponseListener(this);
        paymentListRequest.loadPayments();
    }

    /**
     * Compares by identity, so only the given instance is flagged and every other item is cleared,
     * leaving at most one selected cell.
     */
    private void selectPayment(PAYMENT payment) {
        for (PAYMENT item : payments) {
            item.setIsSelected(item == payment);
        }
        selectedPayment = payment;
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * Handles three cases. With nothing picked it shows a prompt. The order's own method pays at
     * once through order/pay. A different method first goes through order/update, and its answer
     * in onResponse then pays. orderId is parsed to an int for the update call, so it must be
     * numeric text.
     */
    private void pay() {
        if (selectedPayment == null) {
            showMessage(getResources().getString(R.string.balance_choose_payment));
        } else if (selectedPayment.getPay_code().equals(orderPayCode)) {
            payRequest.payOrder(orderId, orderPayCode);
        } else {
            orderRequest.updatePayment(Integer.parseInt(orderId), selectedPayment.getPay_id());
        }
    }

    /**
     * Every request registered in onCreate reports here, and the url tells them apart; any other
     * url is ignored.
     */
    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("shop/payment".equals(url)) {
            if (result.getSucceed() == 1) {
                payments.clear();
                payments.addAll(paymentListRequest.payments);
                // The order's own method is chosen at first.
                for (PAYMENT payment : payments) {
                    // If several items share the order's code, each selectPayment call clears the
                    // earlier match, so the last one stays selected. If none matches, nothing is
                    // selected and pay() asks for a choice.
                    if (payment.getPay_code().equals(orderPayCode)) {
                        selectPayment(payment);
                    }
                }
                paymentAdapter.notifyDataSetChanged();
            }
        } else if ("order/update".equals(url)) {
            if (result.getSucceed() == 1) {
                // Recorded only on success, so orderPayCode keeps matching the server; order/pay
                // is then sent with the new code.
                orderPayCode = selectedPayment.getPay_code();
                payRequest.payOrder(orderId, orderPayCode);
            } else {
                showMessage(result.getErrorDesc());
            }
        } else if ("order/pay".equals(url)) {
            if (result.getSucceed() == 1) {
                startPay();
            } else {
                showMessage(result.getErrorDesc());
            }
        }
    }

    /**
     * Goes on by the pay code the server returned with the order/pay answer.
     */
    private void startPay() {
        // Reads payCode, alipayOrder, weChatPayRequest and html from payRequest after a successful
        // order/pay. A balance payment is reported as paid at once, with a null payment type.
        // Alipay needs a non-empty order string; with an empty one, as with any unmatched code,
        // the page HTML opens in PayWebActivity.
        if (payRequest.payCode.equals("pay_balance")) {
            onPaySucceed(null, getResources().getString(R.string.payment_paysuccess));
        } else if (payRequest.payCode.equals("pay_alipay") && !TextUtils.isEmpty(payRequest.alipayOrder.getOrderInfo())) {
            // Created on first use and reused for later attempts on this screen.
            if (alipayHelper == null) {
                alipayHelper = new AlipayHelper(this);
                alipayHelper.setOnPaySucceedListener(this);
            }
            alipayHelper.pay(payRequest.alipayOrder);
        } else if (payRequest.payCode.equals("pay_wxpay_app")) {
            if (weChatPayment == null) {
                weChatPayment = new WeChatPayment(this);
            }
            if (weChatPayment.isWeChatInstalled()) {
                weChatPayment.startWeChatPay(payRequest.weChatPayRequest);
            } else {
                showMessage(getResources().getString(R.string.not_install_wxpay));
            }
        } else {
            Intent intent = new Intent(this, PayWebActivity.class);
            intent.putExtra("code", payRequest.payCode);
            intent.putExtra("html", payRequest.html);
            startActivity(intent);
        }
    }

    /**
     * Reached from balance payments and from AlipayHelper on status 9000. It closes with RESULT_OK
     * so the caller learns the order was paid.
     */
    @Override
    public void onPaySucceed(PaymentType paymentType, String data) {
        showMessage(data);
        setResult(RESULT_OK);
        finish();
    }

    private void showMessage(String text) {
        MessageToast toast = new MessageToast(this, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
