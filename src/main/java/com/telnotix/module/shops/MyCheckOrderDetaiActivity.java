/*
 * Shows one quick-pay order, loaded by id, and lets the user pay it, call the store or cancel it.
 * onCreate binds the views, reads "order_id" from the intent, starts a QuickPayApi detail request
 * with this activity as callback, and sets up the back button. onResponse dispatches on the API
 * name. A successful detail response sets the title and calls showOrderDetail, which fills the
 * fields from the loader's goodOrder and attaches the click handlers. A successful cancel shows a
 * toast and reloads the detail, so the page redraws with the new status.
 */
package com.telnotix.module.shops;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.QuickPayApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.shopping.QuickpayChoosePayActivity;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

/**
 * 订单详情
 */
public class MyCheckOrderDetaiActivity extends BaseActivity implements ResponseCallback {

    /**
     * Issues the requests and also holds the parsed order in goodOrder, which showOrderDetail and
     * every click handler read; they all assume a detail load has succeeded.
     */
    private QuickPayApi orderDetailLoader;

    /**
     * This field and the annotated fields below are assigned by the generated binder inside
     * ButterKnife.bind, so their ids must stay in step with it.
     */
    @BindView(R.id.topview_order_detail)
    TelnoTixTopView discountOrderTopview;

    @BindView(R.id.order_sn)
    TextView order_sn;
    @BindView(R.id.order_name)
    TextView order_name;
    @BindView(R.id.order_consumption)
    TextView order_consumption;
    @BindView(R.id.order_quick)
    TextView order_quick;
    @BindView(R.id.order_actual)
    TextView order_actual;
    @BindView(R.id.order_check_time)
    TextView order_check_time;
    @BindView(R.id.order_payment_type)
    TextView order_payment_type;
    @BindView(R.id.chenk_type_txt)
    TextView chenk_type_txt;
    @BindView(R.id.chenk_type_img)
    ImageView chenk_type_img;
    @BindView(R.id.order_payment_type_lin)
    LinearLayout order_payment_type_lin;
    @BindView(R.id.cancel_layout)
    LinearLayout cancel_layout;

    /**
     * Comes from the launching intent and is used for both the detail load and the cancel request.
     */
    private String orderId;

    /**
     * Unlike the bound fields, this and sellerLayout are looked up in showOrderDetail, so they
     * stay null until the first successful detail response.
     */
    private LinearLayout paymentLayout;// 立即支付

    private LinearLayout sellerLayout;// 联系商家

    /**
     * Shared by the call and cancel handlers; each click replaces it, and the inner listeners
     * dismiss whatever dialog the field holds when they run.
     */
    private MyDialog dialog;

    /**
     * Set from the detail response and shown as the top view's title.
     */
    private String storeName;// 店铺名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycheck_order_detail);
        // Must run before initTopView and before any response arrives, because both use the bound
        // views.
        ButterKnife.bind(this);

        // 获取订单ID
        Intent intent = getIntent();
        // Null if the extra is absent; it is passed on unchanged to loadOrderDetail and later to
        // cancelOrder.
        orderId = intent.getStringExtra("order_id");

        orderDetailLoader = new QuickPayApi(this);
        // The callback is set before the request starts so that its response reaches onResponse.
        orderDetailLoader.setCallback(this);
        orderDetailLoader.loadOrderDetail(orderId);

        initTopView();
    }

    /**
     * 显示订单详情
     */
    private void showOrderDetail() {

        // Looked up again on every call, including the redraw after a cancel.
        paymentLayout = (LinearLayout) findViewById(R.id.payment_layout);
        sellerLayout = (LinearLayout) findViewById(R.id.seller_layout);
        // 订单信息部分数据设置
        order_sn.setText(orderDetailLoader.goodOrder.getOrder_sn());
        // A title equal to the literal text "null" is treated as absent and replaced with a
        // placeholder label.
        if (orderDetailLoader.goodOrder.getTitle().equals("null")) {
            order_name.setText("暂无优惠");
        }else{
            order_name.setText(orderDetailLoader.goodOrder.getTitle());
        }
        order_consumption.setText(orderDetailLoader.goodOrder.getFormated_goods_amount());
        order_quick.setText(orderDetailLoader.goodOrder.getFormated_total_discount());
        order_actual.setText(orderDetailLoader.goodOrder.getFormated_order_amount());
        order_check_time.setText(orderDetailLoader.goodOrder.getFormated_add_time());
        // The same literal "null" check applies here, but it hides the whole payment-type row
        // instead of setting text.
        if (orderDetailLoader.goodOrder.getPay_name().equals("null")) {
            order_payment_type_lin.setVisibility(View.GONE);
        }else {
            order_payment_type.setText(orderDetailLoader.goodOrder.getPay_name());
        }

        chenk_type_txt.setText(orderDetailLoader.goodOrder.getLabel_order_status());

        // 未付款
        if (orderDetailLoader.goodOrder.getOrder_status_str().equals("unpaid")) {
            // Only the status string "unpaid" shows the pay and cancel actions, red status text
            // and the chenk_two icon. Every other status hides both actions and uses the theme
            // colour with chenk_one.
            paymentLayout.setVisibility(View.VISIBLE);
            cancel_layout.setVisibility(View.VISIBLE);
            chenk_type_txt.setTextColor(getResources().getColor(R.color.my_red));
            chenk_type_img.setBackgroundResource(R.drawable.chenk_two);
        } else {
            chenk_type_img.setBackgroundResource(R.drawable.chenk_one);
            paymentLayout.setVisibility(View.GONE);
            cancel_layout.setVisibility(View.GONE);
            chenk_type_txt.setTextColor(getResources().getColor(R.color.public_theme_color_top));
        }

        // 立即支付
        paymentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the same six extras as the flow/done branch of onResponse, but reads them
                // from goodOrder instead of the loader's separate fields.
                Intent intent = new Intent(MyCheckOrderDetaiActivity.this, QuickpayChoosePayActivity.class);
                intent.putExtra("store_logo", orderDetailLoader.goodOrder.getStore_logo()); // 商家图片
                intent.putExtra("store_name", orderDetailLoader.goodOrder.getStore_name());// 名称
                intent.putExtra("Order_amount", orderDetailLoader.goodOrder.getFormated_order_amount()); // 实付
                intent.putExtra("order_sn", orderDetailLoader.goodOrder.getOrder_sn());// 订单编号
                intent.putExtra("order_id", orderDetailLoader.goodOrder.getOrder_id());// 订单id
                intent.putExtra("store_id", orderDetailLoader.goodOrder.getStore_id());// 商家id
                startActivity(intent);
                // The slide animation is applied right after startActivity so that it covers this
                // transition.
                MyCheckOrderDetaiActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        // 联系商家(打电话)
        sellerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String callnotempty = MyCheckOrderDetaiActivity.this.context.getString(R.string.setting_call_cannot_empty);
                String call = MyCheckOrderDetaiActivity.this.context.getString(R.string.setting_call_or_not);

                // Only a non-empty phone number opens the confirm dialog; a null or empty one
                // shows a centred toast instead.
                if (!TextUtils.isEmpty(orderDetailLoader.goodOrder.getService_phone())) {
                    // The prompt is built as the question text, then the number, then "?".
                    dialog = new MyDialog(
                            MyCheckOrderDetaiActivity.this, MyCheckOrderDetaiActivity.this.context.getString(R.string.tips), call
                            + orderDetailLoader.goodOrder.getService_phone() + "?");
                    dialog.setType(2);
                    dialog.setConfirmListener(new android.view.View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the permission check, so it closes
                            // whether the call starts or not.
                            dialog.dismiss();
                            Intent intent =
                                    new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderDetailLoader.goodOrder.getService_phone()));
                            // The call starts only if CALL_PHONE is already granted. Otherwise
                            // confirming closes the dialog and requests the permission.
                            if (ActivityCompat.checkSelfPermission(MyCheckOrderDetaiActivity.this, Manifest.permission.CALL_PHONE) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            } else {
                                ActivityCompat.requestPermissions(MyCheckOrderDetaiActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                            }
                        }
                    });
                    dialog.setCancelListener(new android.view.View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                } else {
                    MessageToast toast = new MessageToast(MyCheckOrderDetaiActivity.this, callnotempty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // 取消支付
        cancel_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog = new MyDialog(
                        MyCheckOrderDetaiActivity.this, MyCheckOrderDetaiActivity.this.context.getString(R.string.tips),"您确定取消该订单吗?");
                dialog.setType(2);
                dialog.setConfirmListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancels by the id from the intent, not by goodOrder's id; the outcome
                        // arrives in onResponse under "quickpay/order/cancel".
                        orderDetailLoader.cancelOrder(orderId);
                    }
                });
                dialog.setCancelListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    public void onResponse(String apiName, String url, OperationResult result) {
        // Branches on the API name reported by the loader; names other than these three are
        // ignored.
        if (apiName == "quickpay/order/detail") {
            // Only a result of 1 counts as success; a failed detail load leaves the fields empty
            // and no click handlers attached.
            if (result.getSucceed() == 1) {
                Logger.debug("initData===1");
                Logger.debug("store_name===" + orderDetailLoader.goodOrder.getStore_name());

                storeName = orderDetailLoader.goodOrder.getStore_name();// 店铺名称

                // 显示店铺名
                discountOrderTopview.setTitleText(storeName);
                // 显示详情
                showOrderDetail();


            }
        } else if (apiName == "quickpay/flow/done") {
            // This branch reads storeLogo, storeName, orderSn, orderId, storeId and orderInfo from
            // the loader rather than goodOrder.
            if (result.getSucceed() == 1) {
                Intent intent = new Intent(this, QuickpayChoosePayActivity.class);
                intent.putExtra("store_logo", orderDetailLoader.storeLogo);
                intent.putExtra("store_name", orderDetailLoader.storeName);
                intent.putExtra("Order_amount", orderDetailLoader.orderInfo.getFormatted_order_amount());
                intent.putExtra("order_sn", orderDetailLoader.orderSn);
                intent.putExtra("order_id", orderDetailLoader.orderId);
                intent.putExtra("store_id", orderDetailLoader.storeId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        } else if (apiName == "quickpay/order/cancel") {
            if (result.getSucceed() == 1) {
                MessageToast toast = new MessageToast(this, "订单取消成功！");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Reloading sends the response back through the detail branch, which re-runs
                // showOrderDetail; if the status is no longer "unpaid", the pay and cancel actions
                // are hidden.
                orderDetailLoader.loadOrderDetail(orderId);
            }else {
                // On failure, the server's error description is shown in a centred toast.
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * 初始化顶部视图
     */
    public void initTopView() {
        discountOrderTopview.setLeftType(1);
        // The back arrow closes the activity.
        discountOrderTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
