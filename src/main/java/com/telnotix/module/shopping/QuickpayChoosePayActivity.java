/*
 * Shows a discount-bill order and lets the user pick how to pay it. onCreate reads the store and
 * order extras, asks QuickPayApi for the store's payment methods, and shows them in a grid with
 * the first one preselected. Pressing pay sends the order id and the chosen pay code through
 * DepositInfoPresenter. Both request objects report to onResponse, which branches on the request
 * url; on a successful pay request, startPay dispatches on the server's pay code to balance,
 * Alipay, WeChat, UnionPay or a web page. After a balance payment, an Alipay success callback, or
 * a WeChat event noticed in onResume, the choice panel is swapped for the result panel and the
 * order detail is loaded; that detail's response fills the result fields.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.DepositInfoPresenter;
import com.telnotix.base.request.QuickPayApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.paycenter.uppay.UpPayPayment;
import com.telnotix.module.paycenter.base.OnPaySucceedListener;
import com.telnotix.module.paycenter.alipay.AlipayHelper;
import com.telnotix.module.paycenter.wechat.WeChatPayment;
import com.telnotix.module.shops.MyCheckOrderDetaiActivity;
import com.telnotix.module.shops.adapter.PaymentAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.item.BaseItem;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 优惠买单，选择支付方式
 */
public class QuickpayChoosePayActivity extends BaseActivity implements ResponseCallback, OnPaySucceedListener {
    @BindView(R.id.chenk_type_txt)
    TextView chenk_type_txt;
    @BindView(R.id.civ_shop)
    CircleImage civ_shop;
    @BindView(R.id.order_amount)
    TextView order_amount;
    @BindView(R.id.order_name)
    TextView order_name;
    @BindView(R.id.order_payment_type)
    TextView order_payment_type;
    @BindView(R.id.order_check_time)
    TextView order_check_time;
    @BindView(R.id.order_actual)
    TextView order_actual;
    @BindView(R.id.order_quick)
    TextView order_quick;
    @BindView(R.id.order_consumption)
    TextView order_consumption;
    @BindView(R.id.order_quck_name)
    TextView order_quck_name;
    @BindView(R.id.order_quck_sn)
    TextView order_quck_sn;
    @BindView(R.id.quickpay_choosepay)
    LinearLayout quickpay_choosepay;
    @BindView(R.id.yes_quick_pay)
    LinearLayout yes_quick_pay;
    @BindView(R.id.orderChoose_quck_grd)
    MyGridView orderChoose_quck_grd;
    @BindView(R.id.quick_choose_topview)
    TelnoTixTopView quickChooseTopview;
    @BindView(R.id.quick_choose_login)
    Button quick_choose_login;
    @BindView(R.id.success_buy)
    TextView success_buy;
    @BindView(R.id.success_order)
    TextView success_order;
    @BindView(R.id.order_sn)
    TextView order_sn;
    private PaymentAdapter paymentAdapter;
    /**
     * This list is shared with paymentAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same list reference and notifyDataSetChanged is enough to show new contents.
     */
    public ArrayList<PAYMENT> paymentList = new ArrayList<PAYMENT>();
    private QuickPayApi orderRequest;//获取支付方式的
    /**
     * payCode holds the code of the selected grid item. It stays null until the payment list has
     * loaded or the user taps an item, and it is the value sent when pay is pressed.
     */
    private String orderAmount, storeId, storeLogo, storeName, orderSn, orderId, payCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_quickpay_choose_pay);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives BaseItem events for
        // the whole life of this page.
        EventBus.getDefault().register(this);

        storeId = getIntent().getStringExtra("store_id");
        storeLogo = getIntent().getStringExtra("store_logo");
        storeName = getIntent().getStringExtra("store_name");
        orderAmount = getIntent().getStringExtra("Order_amount");
        orderSn = getIntent().getStringExtra("order_sn");
        orderId = getIntent().getStringExtra("order_id");

        // Both request objects set this activity as their callback, and onResponse tells their
        // replies apart by url.
        orderRequest = new QuickPayApi(this);//获取支付方式的
        orderRequest.setCallback(this);

        payRequest = new DepositInfoPresenter(this);
        payRequest.setCallback(this);
        // The grid's contents come from this call; the list is filled in the merchant/shop/payment
        // branch of onResponse.
        orderRequest.loadPayments(storeId);

        initTopView();
        initViews();
    }

    /**
     * 初始化topview
     */
    public void initTopView() {
        quickChooseTopview.setTitleText("支付中心");
        quickChooseTopview.setLeftType(1);
        quickChooseTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化各个控件
     */
    private void initViews() {
        //页面的显示隐藏
        quickpay_choosepay.setVisibility(View.VISIBLE);
        // The result panel stays hidden until a payment completes. The two panels are swapped in
        // startPay's balance branch and in onPaySucceed.
        yes_quick_pay.setVisibility(View.GONE);
        // 显示商铺图标
        ImageLoader2.getInstance(this).displayImage(civ_shop, storeLogo);
        order_name.setText(storeName);
        order_amount.setText(orderAmount);
        order_sn.setText("优惠买单订单:  " + orderSn);

        paymentAdapter = new PaymentAdapter(this, paymentList);
        orderChoose_quck_grd.setAdapter(paymentAdapter);
        orderChoose_quck_grd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped item is flagged as selected, and all the others are cleared, so
                // exactly one payment is marked. For example, tapping position 2 of 3 gives the
                // flags false, false, true and sets payCode to item 2's code.
                for (int i = 0; i < paymentList.size(); i++) {
                    if (i == position) {
                        paymentList.get(i).setIsSelected(true);
                        //获取选中时的paycode
                        payCode = paymentList.get(i).getPay_code();
                    } else {
                        paymentList.get(i).setIsSelected(false);
                    }
                }
                paymentAdapter.notifyDataSetChanged();
            }
        });

        //去支付的点击事件,这里是上传到服务器为了要支付地址和html
        quick_choose_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传了orderId和payCode到服务器
                payRequest.submitPayment(orderId, payCode);
            }
        });

        //继续购买的点击事件，返回主界面
        success_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(QuickpayChoosePayActivity.this, HomeMainActivity.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        //查看订单的点击事件，进入订单详情
        success_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到订单详情
                Intent intent = new Intent(QuickpayChoosePayActivity.this, MyCheckOrderDetaiActivity.class);
                // The order id sent here is the one held by payRequest, not the orderId extra this
                // page received.
                intent.putExtra("order_id", payRequest.orderId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // The page finishes after opening the detail, so Back from the detail screen does
                // not return to this payment page.
                finish();
            }
        });
    }

    /**
     * 网络请求结果的回调
     */
    @Override
    public void onResponse(String url, String response, OperationResult result) {
        // 支付方式
        if (url == "merchant/shop/payment") {
            // Every branch acts only when the success flag is 1. A failed payment-list load leaves
            // the grid as it was, and a failed detail load leaves the result fields empty.
            if (result.getSucceed() == 1) {
                paymentList.clear();
                // The list parsed by orderRequest is copied into the adapter's own list instead of
                // replacing the reference.
                paymentList.addAll(orderRequest.paymentList);
                for (int i = 0; i < paymentList.size(); i++) {
                    // The first entry is preselected and its code becomes payCode, so pay can be
                    // pressed without tapping an item.
                    if (i == 0) {
                        paymentList.get(i).setIsSelected(true);
                        //获取选中时的paycode
                        payCode = paymentList.get(i).getPay_code();
                    } else {
                        paymentList.get(i).setIsSelected(false);
                    }
                    Logger.debug("albumArrayList==" + paymentList.get(i).isSelected());
                }
                paymentAdapter.notifyDataSetChanged();
            }
        }

        //订单支付
        else if (url == "quickpay/order/pay") {
            if (result.getSucceed() == 1) {
                // startPay reads the pay code, html and order objects held by payRequest, not this
                // activity's payCode field.
                startPay();
            } else {
                // A failed pay request shows payRequest's error message centred on the screen, and
                // the choice panel stays visible.
                MessageToast mt = new MessageToast(QuickpayChoosePayActivity.this, payRequest.errorMessage);
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }
        }
        //订单详情
        else if (url == "quickpay/order/detail") {
            if (result.getSucceed() == 1) {
                Logger.debug("initData===1");
                // This fills the result panel, which the balance branch or onPaySucceed made
                // visible before requesting the detail.
                order_quck_sn.setText(orderRequest.goodOrder.getOrder_sn());
                // A title equal to the literal four-letter text "null" is shown as the no-discount
                // label. This compares string contents; it is not a check for a null reference.
                if (orderRequest.goodOrder.getTitle().equals("null")) {
                    order_quck_name.setText("暂无优惠");
                } else {
                    order_quck_name.setText(orderRequest.goodOrder.getTitle());
                }

                order_consumption.setText(orderRequest.goodOrder.getFormated_goods_amount());
                order_quick.setText(orderRequest.goodOrder.getFormated_total_discount());
                order_actual.setText(orderRequest.goodOrder.getFormated_order_amount());
                order_check_time.setText(orderRequest.goodOrder.getFormated_add_time());
                order_payment_type.setText(orderRequest.goodOrder.getPay_name());
                chenk_type_txt.setText("支付成功");
            }
        }
    }

    /**
     * payResultHandler is read only in onActivityResult. The Alipay and WeChat helpers below are
     * created lazily in startPay and reused for later attempts.
     */
    private UpPayPayment payResultHandler;
    private AlipayHelper alipayHelper;
    private WeChatPayment wxPayHelper;
    private DepositInfoPresenter payRequest;

    /**
     * 开启支付
     */
    private void startPay() {
        // Both messages are loaded up front, although only the UnionPay and WeChat branches use
        // them.
        Resources resources = getResources();
        String noUnionpay = resources.getString(R.string.choosepay_no_unionpay);
        String wxpaynNotInstall = resources.getString(R.string.not_install_wxpay);
        // The branch is chosen by the pay code held by payRequest. A balance payment needs no
        // outside app, so the result panel is shown and the detail is requested at once, without
        // going through onPaySucceed.
        if (payRequest.payCode.equals("pay_balance")) {
            quickpay_choosepay.setVisibility(View.GONE);
            yes_quick_pay.setVisibility(View.VISIBLE);
            //余额支付，调用一边订单详情
            orderRequest.loadOrderDetail(orderId);
        } else if (payRequest.payCode.equals("pay_alipay")) {
            Logger.debug(payRequest.payCode + "这是paycod");
            // If the server gives no Alipay order, the page is paid in PayWebActivity from the
            // returned HTML. Otherwise AlipayHelper is used, and it reports back through
            // onPaySucceed.
            if (TextUtils.isEmpty(payRequest.alipayOrder.getOrderInfo())) {
                Intent intent = new Intent(QuickpayChoosePayActivity.this, PayWebActivity.class);
                intent.putExtra("code", payRequest.payCode);
                intent.putExtra("html", payRequest.html);
                startActivity(intent);
            } else {
                // The subject is set on the server's order just before it is handed to the helper.
                payRequest.alipayOrder.setSubject("闪惠");
                // The helper is created once, and the listener is attached only at creation. Later
                // payments reuse it and still report to this activity.
                if (alipayHelper == null) {
                    alipayHelper = new AlipayHelper(this);
                    alipayHelper.setOnPaySucceedListener(this);
                }
                alipayHelper.pay(payRequest.alipayOrder);
            }
        } else if (payRequest.payCode.equals("pay_upmp")) {
            // For UnionPay, only a message is shown and no payment is started.
            MessageToast mt = new MessageToast(QuickpayChoosePayActivity.this, noUnionpay);
            mt.show();
        } else if (payRequest.payCode.equals("pay_wxpay_app")) {//微信app支付
            if (wxPayHelper == null) {
                wxPayHelper = new WeChatPayment(this);
            }

            // The WeChat outcome does not arrive through a listener here; it comes back as an
            // event handled by onEvent and then onResume.
            if (wxPayHelper.isWeChatInstalled()) {
                wxPayHelper.startWeChatPay(payRequest.weChatPayRequest);
            } else {
                MessageToast mt = new MessageToast(QuickpayChoosePayActivity.this, wxpaynNotInstall);
                mt.show();
            }
        } else  {
            // Any code not matched above is paid in PayWebActivity using the html returned by the
            // pay request.
            Intent intent = new Intent(QuickpayChoosePayActivity.this, PayWebActivity.class);
            intent.putExtra("code", payRequest.payCode);
            intent.putExtra("html", payRequest.html);
            startActivity(intent);
        }
    }

    /**
     * Only an event whose type is "wxpay" is recorded. The visible change waits for onResume.
     */
    @Subscribe
    public void onEvent(BaseItem event) {
        Logger.debug("===wxpay1" + event.getType());
        if ("wxpay".equals(event.getType())) {
            wxPayResult = event.getType();
        }
    }

    /**
     * This is set by onEvent and reset to an empty string in onResume after it is used, so a
     * single event leads to one onPaySucceed call.
     */
    private String wxPayResult;

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("===wxpay2" + wxPayResult);
        if ("wxpay".equals(wxPayResult)) {
            String info = AppResources.getString(R.string.payment_paysuccess);
            onPaySucceed(OnPaySucceedListener.PaymentType.PAYMENT_WXPAY, info);
            wxPayResult = "";
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this activity once it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPaySucceed(OnPaySucceedListener.PaymentType paymentType, String info) {
        Logger.debug("paySucceed===" + paymentType + "+" + info);
        // This is the same panel swap and detail request as the balance branch, reached after
        // Alipay or WeChat succeeds.
        quickpay_choosepay.setVisibility(View.GONE);
        yes_quick_pay.setVisibility(View.VISIBLE);
        orderRequest.loadOrderDetail(orderId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results with RESULT_OK and non-null data are forwarded, and request code 100 is
        // excluded. super.onActivityResult runs in every case.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode != 100) {
                payResultHandler.handleActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
