/*
 * Lets the user finish a balance top-up. It shows the amount and method name passed in the Intent
 * and lets the user pick Alipay or WeChat Pay. On confirm it asks DepositInfoPresenter to create a
 * payment for the current paymentId and accountId. A successful reply reaches onResponse, which
 * passes the order the presenter now holds to the Alipay helper, the WeChat helper or a
 * PayWebActivity page, depending on selectedPayCode. When a helper reports success through
 * onPaySucceed, the user info is requested again and DepositSuccessActivity opens. The chosen
 * method and paymentId are shared state that each method tap updates from the app-wide payments
 * list.
 */
package com.telnotix.module.usercenter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.DepositInfoPresenter;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.UserApi;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.paycenter.base.OnPaySucceedListener;
import com.telnotix.module.paycenter.wechat.WeChatPayment;
import com.telnotix.module.shopping.PayWebActivity;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.module.paycenter.alipay.AlipayHelper;

/**
 * 充值付款页面
 */
public class RechargePaymentActivity extends BaseActivity implements ResponseCallback, OnPaySucceedListener {

    @BindView(R.id.recharge_in_topview)
    TelnoTixTopView recharge_in_topview;
    @BindView(R.id.payment_money)
    TextView payment_money;
    @BindView(R.id.payment_name)
    TextView payment_name;
    @BindView(R.id.payment_choose_login)
    Button payment_choose_login;
    @BindView(R.id.payment_item_alipay)
    ImageView payment_item_alipay;
    @BindView(R.id.payment_item_select)
    ImageView payment_item_select;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.payment_item_select_lin)
    LinearLayout payment_item_select_lin;

    @BindView(R.id.payment_item_alipay_lin)
    LinearLayout payment_item_alipay_lin;

    private String money; //充值的金额
    private String paymentName; //充值的支付方式
    /**
     * Read once in onCreate; initViews only uses it to preselect a method, and the click handlers
     * only log it.
     */
    private String payCode; //传递的支付方式
    private boolean paying = false;
    /**
     * Both payment helpers are created lazily on first use and then reused for later attempts on
     * this screen.
     */
    private AlipayHelper alipayHelper;
    private WeChatPayment wxPayHelper;
    private DepositInfoPresenter rechargePresenter;
    private ShopRequest paymentPresenter;
    /**
     * Starts as the Intent value and is replaced only when the user taps a method row (see
     * updatePaymentId).
     */
    private String paymentId;
    private String accountId;
    /**
     * One of "pay_alipay", "pay_wxpay_app" or the empty string; empty means nothing chosen, and
     * the confirm button then refuses to send a request.
     */
    private String selectedPayCode; //选中的支付方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recharge_payment_view);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        paymentId = getIntent().getStringExtra("Payment_id");
        accountId = getIntent().getStringExtra("Account_id");
        money = getIntent().getStringExtra("money");
        paymentName = getIntent().getStringExtra("name");
        // initViews calls equals on this value, so the Intent is expected to carry it.
        payCode = getIntent().getStringExtra("Pay_code"); //传递的支付方式

        payment_money.setText(money);
        payment_name.setText(paymentName);

        // This activity listens to both presenters, so onResponse receives replies from each and
        // tells them apart by url.
        rechargePresenter = new DepositInfoPresenter(this);
        rechargePresenter.addResponseListener(this);

        paymentPresenter = new ShopRequest(this);
        paymentPresenter.addResponseListener(this);

        initViews();

        // app.payments is the list updatePaymentId searches; it is requested only when empty, and
        // until it is filled a method tap leaves paymentId at its Intent value.
        if (app.payments.size() == 0){
            paymentPresenter.loadPayments();
        }

    }

    //初始化数据
    private void initViews() {
        recharge_in_topview.setTitleText("继续充值");
        recharge_in_topview.setLeftType(1);
        recharge_in_topview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Logger.debug("===这是paycod" + payCode);
        // Preselection from the incoming code does not call updatePaymentId, so paymentId keeps
        // its Intent value. Any other code clears the choice and shows textView5, and confirm only
        // shows a toast until a row is tapped.
        if (payCode.equals("pay_alipay")) {
            payment_item_select.setBackgroundResource(R.drawable.unselected);
            payment_item_alipay.setBackgroundResource(R.drawable.selected);
            selectedPayCode = "pay_alipay";
            textView5.setVisibility(View.GONE);
        }else if(payCode.equals("pay_wxpay_app")) {
            payment_item_select.setBackgroundResource(R.drawable.selected);
            payment_item_alipay.setBackgroundResource(R.drawable.unselected);
            selectedPayCode = "pay_wxpay_app";
            textView5.setVisibility(View.GONE);
        }else {
            payment_item_select.setBackgroundResource(R.drawable.unselected);
            payment_item_alipay.setBackgroundResource(R.drawable.unselected);
            selectedPayCode = "";
            textView5.setVisibility(View.VISIBLE);
        }



        // WeChat row: marks it selected, records the code and looks up the matching payment id.
        payment_item_select_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.debug("===这是1paycod" + payCode);

                payment_item_select.setBackgroundResource(R.drawable.selected);
                payment_item_alipay.setBackgroundResource(R.drawable.unselected);

                selectedPayCode = "pay_wxpay_app";
                updatePaymentId();
            }
        });
        // Alipay row: the mirror of the WeChat handler, with the two selection images swapped.
        payment_item_alipay_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Logger.debug("===这是2paycod" + payCode);

                payment_item_select.setBackgroundResource(R.drawable.unselected);
                payment_item_alipay.setBackgroundResource(R.drawable.selected);

                selectedPayCode = "pay_alipay";
                updatePaymentId();
            }
        });

        payment_choose_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the chosen method is checked here; paymentId is sent as it stands, either
                // the Intent value or the one found by updatePaymentId.
                if (!TextUtils.isEmpty(selectedPayCode)) {

                    rechargePresenter.requestPay(paymentId, accountId);

                } else {
                    new MessageToast(RechargePaymentActivity.this, "请先选择一个支付方式").show();
                }

            }
        });

    }

    //根据选中的支付方式更新支付id
    private void updatePaymentId() {
        // Scans the whole list without stopping at a match, so if two entries share a pay code the
        // later one wins, and no match leaves paymentId unchanged. Example: with entries
        // (pay_alipay, "3") and (pay_wxpay_app, "5"), choosing WeChat sets paymentId to "5".
        for (int i = 0; i < app.payments.size(); i++) {
            if (selectedPayCode.equals(app.payments.get(i).getPay_code())) {
                paymentId = app.payments.get(i).getPay_id();
            }
        }
    }

    @Override
    public void onResponse(String url, String tag, OperationResult result) {
        // Only the pay request is handled; replies to other requests, such as the payment list
        // load, reach this method and are ignored.
        if (url.equals("user/account/pay")) {
            if (result.getSucceed() == 1) {
                // selectedPayCode is read when the reply arrives, so a tap on the other row
                // between request and reply changes which payment path runs.
                startPayment(selectedPayCode);
            } else {
                MessageToast showmessage = new MessageToast(this, result.getErrorDesc());
                showmessage.setGravity(Gravity.CENTER, 0, 0);
                showmessage.show();
            }
        }

    }

//    判断银联支付，微信支付，其他支付
    private void startPayment(String pay_code) {
        Resources resources = getResources();
        String none_unionpay = resources.getString(R.string.choosepay_no_unionpay);
        String notInstallWx = resources.getString(R.string.not_install_wxpay);
        switch (pay_code) {
            //官网支付方式获取不到时跳支付链接
            case "pay_alipay":

                Logger.debug(rechargePresenter.payCode+"这是paycod");
                // Native Alipay is used only when the presenter's Alipay order carries order info;
                // otherwise the presenter's payHtml is shown in PayWebActivity instead.
                if(!TextUtils.isEmpty(rechargePresenter.alipayOrder.getOrderInfo())){
                    rechargePresenter.alipayOrder.setSubject("余额充值");
                    // The listener is registered once, when the helper is created, so the callback
                    // is in place for later attempts that reuse it.
                    if(alipayHelper == null) {
                        alipayHelper = new AlipayHelper(RechargePaymentActivity.this);
                        alipayHelper.setOnPaySucceedListener(RechargePaymentActivity.this);
                    }
                    alipayHelper.pay(rechargePresenter.alipayOrder);
                }
                else{
                    Intent intent = new Intent(RechargePaymentActivity.this,PayWebActivity.class);
                    intent.putExtra("code",pay_code);
                    intent.putExtra("html",rechargePresenter.payHtml);
                    startActivity(intent);
                }
                break;
                    //微信支付
            case "pay_wxpay_app":
                if (wxPayHelper == null) {
                    wxPayHelper = new WeChatPayment(RechargePaymentActivity.this);
                }

                // If WeChat is not installed, no order is sent and only a toast is shown.
                if (wxPayHelper.isWeChatInstalled()) {
                    wxPayHelper.startWeChatPay(rechargePresenter.wxpayOrder);
                } else {
                    MessageToast toast = new MessageToast(RechargePaymentActivity.this, notInstallWx);
                    toast.show();
                }
                break;
            // The UnionPay code only shows the "not available" message; no payment starts.
            case "pay_upmp":
                MessageToast toast = new MessageToast(RechargePaymentActivity.this, none_unionpay);
                toast.show();
                break;
            // Any code not matched above goes to the web page built from the presenter's payHtml.
            default:
                //其他支付方式走支付链接
                Intent payweb = new Intent(RechargePaymentActivity.this, PayWebActivity.class);
                payweb.putExtra("code", pay_code);
                payweb.putExtra("html", rechargePresenter.payHtml);
                startActivity(payweb);
                break;
        }
    }

    @Override
    public void onPaySucceed(PaymentType paytype, String status) {
        // After a payment succeeds, the user info is requested again, and the success screen
        // receives the pay code recorded by the presenter rather than selectedPayCode.
        if (status.equals(status)) { //支付功能回调
            UserApi api = new UserApi(this);
            api.requestUserInfo();
            Intent chargesuccess = new Intent(RechargePaymentActivity.this, DepositSuccessActivity.class);
            chargesuccess.putExtra("pay_code", rechargePresenter.payCode);
            startActivity(chargesuccess);
            finish();
            // Called right after finish so the slide animation applies to leaving this screen.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

        }
    }

}
