/*
 * Lets the user top up their account balance. Payment methods come from app.payments, or are
 * loaded through ShopRequest when that list is empty; the list adapter reports the chosen row
 * through a Handler that sets selectedPaymentIndex. Confirming checks the amount and calls
 * DepositPresenter.deposit. The "user/account/deposit" reply triggers
 * DepositInfoPresenter.requestPay, and the "user/account/pay" reply sends control to Alipay,
 * WeChat or a web payment page according to payCode. An Alipay success reaches onPaySucceed, which
 * refreshes user info and opens DepositSuccessActivity.
 */
package com.telnotix.module.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.DepositInfoPresenter;
import com.telnotix.base.request.DepositPresenter;
import com.telnotix.base.request.UserApi;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.paycenter.alipay.AlipayHelper;
import com.telnotix.module.paycenter.base.OnPaySucceedListener;
import com.telnotix.module.paycenter.wechat.WeChatPayment;
import com.telnotix.module.shopping.PayWebActivity;
import com.telnotix.module.usercenter.adapter.DepositPaymentAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

public class DepositActivity extends BaseActivity implements
        ResponseCallback, OnPaySucceedListener {

    private TextView usernameText;
    private Button confirmButton;
    private EditText moneyEdit;
    private TextView titleText;
    private ImageView backImage;

    DepositPaymentAdapter paymentAdapter;

    private ListView paymentListView;
    private ShopRequest paymentListPresenter;

    private DepositPresenter depositPresenter;
    private DepositInfoPresenter depositInfoPresenter;

    private AlipayHelper payHandler;
    private WeChatPayment weixinPayHelper;
    /**
     * Created in initView. It must exist before either adapter is built, since both constructors
     * receive it.
     */
    public Handler handler;
    /**
     * Indexes app.payments. It starts at 0, matching the first entry being marked as selected when
     * the list is built.
     */
    int selectedPaymentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yue_rechange);

        depositPresenter = new DepositPresenter(this);
        depositPresenter.addResponseListener(this);

        // Must run before the adapter setup below, which needs the handler and paymentListView
        // that initView creates.
        initView();

        //获取支付支付列表
        if (app.payments.size() == 0) {
            paymentListPresenter = new ShopRequest(this);
            paymentListPresenter.addResponseListener(this);
            paymentListPresenter.loadPayments();
        } else {
            ArrayList<PAYMENT> paymentList = new ArrayList<>();
            for (PAYMENT item : app.payments) {
                item.setIsSelected(false);
                paymentList.add(item);
            }
            paymentList.get(0).setIsSelected(true);
            paymentAdapter = new DepositPaymentAdapter(this, paymentList, handler);
            paymentAdapter.handler = handler;
            paymentListView.setAdapter(paymentAdapter);
        }
    }

    void initView() {

        // Adapter messages carry the tapped position in arg1, which the confirm button later uses
        // to pick the pay id.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                selectedPaymentIndex = msg.arg1;
            }
        };

        titleText = (TextView) findViewById(R.id.top_view_text);
        backImage = (ImageView) findViewById(R.id.top_view_back);
        usernameText = (TextView) findViewById(R.id.yue_username);
        confirmButton = (Button) findViewById(R.id.rechange_ok);
        moneyEdit = (EditText) findViewById(R.id.yue_money);
        moneyEdit.setFocusable(true);
        moneyEdit.setFocusableInTouchMode(true);
        moneyEdit.requestFocus();
        //打开实现自动弹出软件盘
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new java.util.TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) moneyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(moneyEdit, 0);
            }

        }, 300);
        paymentListView = (ListView) findViewById(R.id.yue_listview);

        if (app.getUserInfo() != null) {
            usernameText.setText(app.getUserInfo().getName());
        }

        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        titleText.setText(resources.getString(R.string.yue_rechange));
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty text, then an amount of zero or less as parsed by
                // PriceUtils.toFloat, then whether any payment method exists. Each failure shows a
                // toast and stops.
                if ("".equals(moneyEdit.getText().toString())) {
                    MessageToast toast = new MessageToast(DepositActivity.this, resources.getString(R.string.yue_inputnotnull));
                    toast.setDuration(2000);
                    toast.show();
                    return;
                }

                if (PriceUtils.toFloat(moneyEdit.getText().toString()) <= 0) {
                    MessageToast toast = new MessageToast(DepositActivity.this, "金额必须大于零");
                    toast.setDuration(2000);
                    toast.show();
                    return;
                }

                if (app.payments.size() > 0) {
                    // The amount is sent as typed. The pay id is taken from app.payments at the
                    // adapter's selected position, which works because the adapter list is built
                    // in the same order.
                    depositPresenter.deposit(moneyEdit.getText().toString(), "", app.payments.get(selectedPaymentIndex).getPay_id(), "");

                } else {
                    MessageToast toast = new MessageToast(DepositActivity.this, resources.getString(R.string.yue_nopayment));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    @Override
    public void onResponse(String api_name, String request, OperationResult result) {
        // The payment list reply is handled by reading app.payments again rather than the result.
        // The adapter is rebuilt with the first method selected, just as in onCreate.
        if (api_name == "shop/payment") {
            if (result.getSucceed() == 1) {
                if (app.payments.size() == 0 || app.payments == null) {
                    Logger.debug("被调用");
                } else {
                    ArrayList<PAYMENT> paymentList = new ArrayList<>();
                    for (PAYMENT item : app.payments) {
                        item.setIsSelected(false);
                        paymentList.add(item);
                    }
                    paymentList.get(0).setIsSelected(true);
                    paymentAdapter = new DepositPaymentAdapter(this, paymentList, handler);
                    paymentAdapter.handler = handler;
                    paymentListView.setAdapter(paymentAdapter);
                }
                if (paymentAdapter != null) {
                    paymentAdapter.notifyDataSetChanged();
                }
            }
            return;

        } else if (api_name.equals("user/account/deposit")) {

            // Created on the first deposit reply and reused afterwards, registering this activity
            // for its "user/account/pay" reply.
            if (depositInfoPresenter == null) {
                depositInfoPresenter = new DepositInfoPresenter(this);
                depositInfoPresenter.addResponseListener(this);
            }
            // The account and payment ids come from the deposit just made. Pay data is requested
            // only when the deposit succeeded.
            if (result.getSucceed() == 1) {
                // paymentId and accountId are read from depositPresenter, so this must follow the
                // deposit reply that set them.
                depositInfoPresenter.requestPay(depositPresenter.paymentId, depositPresenter.accountId);
            } else {
                MessageToast toast = new MessageToast(this, getResources().getString(R.string.choosepay_network_problem));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        } else if (api_name.equals("user/account/pay")) {
            if (result.getSucceed() == 1) {
                payBySelectedMethod();
            } else {
                Resources res = getResources();
                String strNotLogined = res.getString(R.string.choosepay_network_problem);
                MessageToast toast = new MessageToast(this, strNotLogined);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return;
        }
    }

    //选择支付方式
    private void payBySelectedMethod() {
        Resources res = getResources();
        String strNopay = res.getString(R.string.choosepay_no_unionpay);
        String strWXnot = res.getString(R.string.not_install_wxpay);
        // Sends payment by payCode. Alipay with order info goes to AlipayHelper, and Alipay
        // without it falls back to the web page. "pay_upmp" only shows an unsupported toast.
        // WeChat app pay runs if WeChat is installed. Any other code opens PayWebActivity with
        // payCode and payHtml.
        if (depositInfoPresenter.payCode.equals("pay_alipay")) {//支付宝支付
            Logger.debug(depositInfoPresenter.payCode + "这是paycod");
            if (!TextUtils.isEmpty(depositInfoPresenter.alipayOrder.getOrderInfo())) {
                depositInfoPresenter.alipayOrder.setSubject("余额充值");
                // Created once, with this activity as its success listener, so a completed Alipay
                // payment reaches onPaySucceed.
                if (payHandler == null) {
                    payHandler = new AlipayHelper(this);
                    payHandler.setOnPaySucceedListener(this);
                }
                payHandler.pay(depositInfoPresenter.alipayOrder);
            } else {
                Intent intent = new Intent(this, PayWebActivity.class);
                intent.putExtra("code", depositInfoPresenter.payCode);
                intent.putExtra("html", depositInfoPresenter.payHtml);
                startActivity(intent);
            }
        } else if (depositInfoPresenter.payCode.equals("pay_upmp")) {//银联支付
            MessageToast aa = new MessageToast(this, strNopay);
            aa.show();
        }
        else if (depositInfoPresenter.payCode.equals("pay_wxpay_app")) {
            if(weixinPayHelper == null){
                // Created lazily and reused; the install check comes before each startWeChatPay
                // call.
                weixinPayHelper = new WeChatPayment(this);
            }
            if(weixinPayHelper.isWeChatInstalled()) {
                weixinPayHelper.startWeChatPay(depositInfoPresenter.wxpayOrder);
            }else{
                MessageToast aa = new MessageToast(this, strWXnot);
                aa.show();
            }
        }
        else {//终端支付
            Intent intent = new Intent(this, PayWebActivity.class);
            intent.putExtra("code", depositInfoPresenter.payCode);
            intent.putExtra("html", depositInfoPresenter.payHtml);
            startActivity(intent);
        }
    }

    /**
     * Of the shown payment paths, only AlipayHelper registers this listener. It requests fresh
     * user info so the balance updates, opens the success screen with the pay code so that screen
     * can choose its icon, then finishes this activity.
     */
    @Override
    public void onPaySucceed(OnPaySucceedListener.PaymentType payment_type, String pay_code) {
        if (pay_code.equals(pay_code)) {
            new UserApi(this).requestUserInfo();
            Intent in = new Intent(this, DepositSuccessActivity.class);
            in.putExtra("pay_code", depositInfoPresenter.payCode);
            startActivity(in);
            finish();
            // Called after finish() to replace the default exit animation with the push-right
            // pair.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }
}
