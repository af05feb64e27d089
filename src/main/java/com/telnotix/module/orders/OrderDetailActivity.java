/*
 * Shows one order's details and the actions allowed in its current state. onCreate reads the order
 * id and the entry state from the Intent, lays out the action buttons for that state and asks
 * OrderRefundApi for the order. When the "order/detail" reply succeeds, onResponse calls
 * showOrderDetail, which fills the screen from orderController.orderInfo, goodsList and
 * orderStatusLogs. Clicks start network actions or child screens; their replies and results return
 * through onResponse and onActivityResult, which mostly reload the detail. EventBus events and
 * onResume share needRefresh, so a change signalled by another screen is reloaded when this screen
 * returns.
 */
package com.telnotix.module.orders;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.ActionSheetDialog;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.orders.adapter.OrderGoodsAdapter;
import com.telnotix.module.shopping.ChoosePayActivity;
import com.telnotix.module.shopping.ShoppingCartActivity;
import com.telnotix.module.shops.ShopMapActivity;
import com.telnotix.street.R;
import com.telnotix.utils.item.StreetItem;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One instance serves as the click listener for every action view and as the response callback for
 * both OrderRefundApi and CartManager, so onClick switches on the view id and onResponse switches
 * on the request url.
 */
public class OrderDetailActivity extends BaseActivity implements OnClickListener, ResponseCallback {

    @BindView(R.id.order_close_map)
    ImageView order_close_map;

    private TextView titleText, logStatusText, logTimeText, logText;
    private TextView statusTab, detailTab;
    private View statusTabLine, detailTabLine, bottomLine;
    private ImageView backButton, mapButton, statusIcon;
    private ListView statusList, goodsList;
    private LinearLayout statusLayout, payItemLayout, courierLayout, shippingCodeLayout, distributionLayout;
    private FrameLayout bottomLayout;
    private TextView orderSnText, payStatusText, createTimeText, payTypeText, receiveInvoiceText,
            receiveCodeText, userNameText, userPhoneText, userAddressText, goodsTotalCost, goodsAmountText, trafficCostText,
            shippingTimeText, postscriptText, receiveTimeText, courierText, servicePhoneText, copyButton, takeCodeText, takeTypeText, distributionText,
            bonusText, pointsText, discountText, payWayText, invoiceText;
    private TextView removeButton, payButton, checkShipInfoButton, commentButton, confirmReceiptButton, consultButton, remindButton, buyAgainButton;
    /**
     * Entry state from the Intent extra "flag"; values 1 to 5 choose the first button layout in
     * initViews. onEvent can later overwrite it, and the goods adapter receives it on each reload.
     */
    public int orderStatus;
    private int selectedTab = 0;
    private OrderRefundApi orderController;
    private OrderGoodsAdapter goodsAdapter;
    private CartManager cartController;
    private ActionSheetDialog sheetDialog;
    /**
     * orderId is parsed from the "order_id" extra and sent with every order request.
     * pendingBuyAgainCount counts the goods still to be sent in the buy-again cart chain.
     */
    private int orderId, pendingBuyAgainCount;
    private String payCode;
    /**
     * True while the status tab is active; both tab handlers check it, so clicking the tab that is
     * already active changes nothing.
     */
    private boolean isStatusTabSelected = true;
    /**
     * Copy of orderController.goodsList taken when buy again is pressed, so the cart chain walks a
     * fixed list even if a reload replaces the controller's data mid-chain.
     */
    private ArrayList<ORDER_GOODS_LIST> buyAgainGoods;
    /**
     * Set from an EventBus event in onEvent and consumed by onResume, which reloads the detail
     * once and then clears it.
     */
    public boolean needRefresh = false;
    private MyDialog callDialog;
    private ScrollView contentScroll;

    @BindView(R.id.oder_default_lin)
    LinearLayout oder_default_lin;
    @BindView(R.id.oder_default_lin2)
    LinearLayout oder_default_lin2;
    @BindView(R.id.tv_hongbao_lin)
    LinearLayout tv_hongbao_lin;
    @BindView(R.id.tv_jifen_lin)
    LinearLayout tv_jifen_lin;
    @BindView(R.id.tv_youhui_lin)
    LinearLayout tv_youhui_lin;
    @BindView(R.id.tv_fapiao_lin)
    LinearLayout tv_fapiao_lin;
    @BindView(R.id.tv_receive_time_lin)
    LinearLayout tv_receive_time_lin;
    @BindView(R.id.order_traffic_cost_lin)
    LinearLayout order_traffic_cost_lin;
    @BindView(R.id.order_shipping_code_lin)
    LinearLayout order_shipping_code_lin;
    @BindView(R.id.order_detail_address)
    TextView order_detail_address;
    @BindView(R.id.order_detail_courier)
    TextView order_detail_courier;
    @BindView(R.id.order_refund)
    TextView order_refund;
    @BindView(R.id.order_apply)
    TextView order_apply;
    @BindView(R.id.order_apply_goods)
    TextView order_apply_goods;
    @BindView(R.id.tv_take_time)
    TextView tv_take_time;

    /**
     * Refund serial saved by showOrderDetail when the order's status code is "refunded", and
     * passed to OrderRefundDetailActivity when order_apply is clicked; it stays null until such a
     * reply arrives.
     */
    private String refund_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telnotix.street.R.layout.act_order_detail);
        // Binding has to come before initViews, which attaches click listeners to bound fields
        // such as order_refund and order_close_map.
        ButterKnife.bind(this);
        // Registers onEvent for StreetItem events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        orderController = new OrderRefundApi(this);
        // Both controllers report to this activity, and the listeners are added before any request
        // is sent so that the detail reply reaches onResponse.
        orderController.addResponseListener(this);
        cartController = new CartManager(this);
        cartController.addResponseListener(this);
        // Must run before initViews, whose button layout branches on orderStatus, and before the
        // detail request, which needs orderId.
        readIntentData();
        initViews();
        orderController.loadOrderDetail(orderId); // 调接口，读用户订单详情数据到oder
        // 接口JSON返回后就会调用showOrderDetail
    }

    /**
     * Looks up the remaining views, routes their clicks to onClick and sets a first button layout
     * from orderStatus before the server answers; showOrderDetail later adjusts this layout from
     * the loaded order.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.top_view_text);
        titleText.setText(context.getString(R.string.order_detail));
        backButton = (ImageView) findViewById(R.id.top_view_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentScroll = (ScrollView) findViewById(R.id.context_item);
        statusTab = (TextView) findViewById(R.id.tv_top_oredr_status);
        detailTab = (TextView) findViewById(R.id.tv_top_oredr_detail);
        statusTabLine = findViewById(R.id.line_top_oredr_status);
        detailTabLine = findViewById(R.id.line_top_oredr_detail);
        statusList = (ListView) findViewById(R.id.lv_order_status);
        payTypeText = (TextView) findViewById(R.id.order_paytype);
        payStatusText = (TextView) findViewById(R.id.order_paystatus);
        goodsList = (ListView) findViewById(R.id.order_goods);
        consultButton = (TextView) findViewById(R.id.order_consultation);
        buyAgainButton = (TextView) findViewById(R.id.order_buy_again);
        userNameText = (TextView) findViewById(R.id.order_username);
        userPhoneText = (TextView) findViewById(R.id.order_user_phone);
        userAddressText = (TextView) findViewById(R.id.order_user_address);
        postscriptText = (TextView) findViewById(R.id.tv_postscript);
        receiveTimeText = (TextView) findViewById(R.id.tv_receive_time);
        courierText = (TextView) findViewById(R.id.tv_detail_courier);
        courierLayout = (LinearLayout) findViewById(R.id.ll_detail_courier);
        servicePhoneText = (TextView) findViewById(R.id.tv_service_phone);
        receiveInvoiceText = (TextView) findViewById(R.id.tv_receive_fapiao);
        receiveCodeText = (TextView) findViewById(R.id.tv_receive_code);
        orderSnText = (TextView) findViewById(R.id.order_item_sno);
        createTimeText = (TextView) findViewById(R.id.order_createtime);
        shippingTimeText = (TextView) findViewById(R.id.tv_shippingtime);
        goodsAmountText = (TextView) findViewById(R.id.order_goods_amount);
        payWayText = (TextView) findViewById(R.id.order_goods_payway);
        trafficCostText = (TextView) findViewById(R.id.order_traffic_cost);
        pointsText = (TextView) findViewById(R.id.tv_jifen);
        bonusText = (TextView) findViewById(R.id.tv_hongbao);
        discountText = (TextView) findViewById(R.id.tv_youhui);
        invoiceText = (TextView) findViewById(R.id.tv_fapiao);
        goodsTotalCost = (TextView) findViewById(R.id.order_goods_totalcost);
        bottomLayout = (FrameLayout) findViewById(R.id.buttom_item);
        payItemLayout = (LinearLayout) findViewById(R.id.order_payitem);
        removeButton = (TextView) findViewById(R.id.order_remove);
        payButton = (TextView) findViewById(R.id.order_pay);
        checkShipInfoButton = (TextView) findViewById(R.id.order_checkshipinfo);
        commentButton = (TextView) findViewById(R.id.order_createcomment);
        confirmReceiptButton = (TextView) findViewById(R.id.order_sure_get);
        remindButton = (TextView) findViewById(R.id.order_remind);
        distributionText = (TextView) findViewById(R.id.tv_detail_Distribution);
        distributionLayout = (LinearLayout) findViewById(R.id.ll_detail_distribution);
        copyButton = (TextView) findViewById(R.id.order_copy);
        mapButton = (ImageView) findViewById(R.id.order_map);
        statusLayout = (LinearLayout) findViewById(R.id.order_status_lin);
        takeCodeText = (TextView) findViewById(R.id.tv_take_code);
        takeTypeText = (TextView) findViewById(R.id.tv_take_type);
        shippingCodeLayout = (LinearLayout) findViewById(R.id.order_shipping_code);

        statusLayout.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        order_close_map.setOnClickListener(this);
        statusTab.setOnClickListener(this);
        detailTab.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        checkShipInfoButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        confirmReceiptButton.setOnClickListener(this);
        consultButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        buyAgainButton.setOnClickListener(this);
        order_refund.setOnClickListener(this);
        order_apply.setOnClickListener(this);
        order_apply_goods.setOnClickListener(this);

        // 初始化UI，等OrderDetail和订单状态回来再改
        if (orderStatus == 1) {
            payStatusText.setText(context.getString(R.string.order_await_pay));
            removeButton.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.GONE);
            confirmReceiptButton.setVisibility(View.GONE);
            buyAgainButton.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.GONE);
            order_apply_goods.setVisibility(View.GONE);
        } else if (orderStatus == 2) {
            payStatusText.setText(context.getString(R.string.order_await_ship));
            removeButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            confirmReceiptButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            buyAgainButton.setVisibility(View.GONE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.VISIBLE);
            order_apply_goods.setVisibility(View.GONE);
        } else if (orderStatus == 3) {
            payStatusText.setText(context.getString(R.string.order_shipped));
            removeButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            confirmReceiptButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
            buyAgainButton.setVisibility(View.GONE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.VISIBLE);
            order_apply_goods.setVisibility(View.GONE);
        } else if (orderStatus == 4) {
            payStatusText.setText(context.getString(R.string.order_history));
            removeButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            confirmReceiptButton.setVisibility(View.GONE);
            buyAgainButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.GONE);
            order_apply_goods.setVisibility(View.VISIBLE);
        } else if (orderStatus == 5) {
            payStatusText.setText(context.getString(R.string.order_refund_service));
            removeButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            confirmReceiptButton.setVisibility(View.GONE);
            buyAgainButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.VISIBLE);
            order_apply_goods.setVisibility(View.GONE);
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        orderStatus = intent.getIntExtra("flag", 0); //从哪个状态的订单进入的订单详情
        payCode = intent.getStringExtra("pay_code");
        // order_id arrives as a String extra; a missing or non-numeric value makes Integer.valueOf
        // throw, so the activity fails in onCreate.
        orderId = Integer.valueOf(intent.getStringExtra("order_id"));
    }

    /**
     * Runs after each successful "order/detail" reply, so every reload rewrites all fields. It
     * reads only the state that loadOrderDetail filled into orderController, and it overrides
     * initViews' button layout wherever the loaded data decides otherwise.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void showOrderDetail() {
        // 更新订单状态
        Logger.debug("===refunded=2==" + orderController.orderInfo.getOrderStatusCode());
        // Status 3 keeps the layout set by initViews. For status 4, the comment button shows while
        // the first comment is missing (comment status 0) or while the appended comment is still
        // open (comment status 1 with append status 0). Example: comment 1 with append 1 hides it.
        if (orderStatus == 3) { //已发货

        } else if (orderStatus == 4) {
            // 根据评论状态显示点评按钮
            if (orderController.orderInfo.getCommentStatus() == 0 || (orderController.orderInfo.getCommentStatus() == 1 && orderController.orderInfo.getAppendCommentStatus() == 0)) {
                commentButton.setVisibility(View.VISIBLE);
            } else {
                commentButton.setVisibility(View.GONE);
            }
        }

        Logger.debug("===refunded=3==" + orderController.orderInfo.getOrderStatusCode());
        Logger.debug("===refunded" + orderController.orderInfo.getOrderStatusCode());
        // A "refunded" status code overrides the entry state: every action is hidden except
        // order_apply, and the refund serial is stored for that button's click. Any other code
        // hides order_apply, which initViews never sets.
        if (orderController.orderInfo.getOrderStatusCode().equals("refunded")) {
            payStatusText.setText(context.getString(R.string.order_refund_service));
            removeButton.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            confirmReceiptButton.setVisibility(View.GONE);
            buyAgainButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.GONE);
            order_apply.setVisibility(View.VISIBLE);
            order_apply_goods.setVisibility(View.GONE);
            refund_sn = orderController.orderInfo.getRefundInfo().getRefund_sn();
        } else {
            order_apply.setVisibility(View.GONE);
        }


        // 更新状态内容
        titleText.setText(orderController.orderInfo.getStoreName()); //商店名称

        // Bonus, points and discount are deductions, so they get a leading minus sign; the invoice
        // fee is shown as received.
        bonusText.setText("-" + orderController.orderInfo.getFormatedBonus());
        pointsText.setText("-" + orderController.orderInfo.getFormatedIntegral());
        discountText.setText("-" + orderController.orderInfo.getFormatedDiscount());
        invoiceText.setText(orderController.orderInfo.getFormatedInvoiceFee());

        payWayText.setText(orderController.orderInfo.getPayName());
        Logger.debug("===getFormated_bonus=" + PriceUtils.formatPrice(orderController.orderInfo.getFormatedBonus().trim()));
        Logger.debug("===getFormated_bonus=" + PriceUtils.parsePrice(orderController.orderInfo.getFormatedBonus().trim()));
        // 红包
        if (PriceUtils.formatPrice(orderController.orderInfo.getFormatedBonus().trim()).equals("0.00")) {
            tv_hongbao_lin.setVisibility(View.GONE);
        } else {
            tv_hongbao_lin.setVisibility(View.VISIBLE);
        }
        // 积分
        if (PriceUtils.formatPrice(orderController.orderInfo.getFormatedIntegral().trim()).equals("0.00")) {
            tv_jifen_lin.setVisibility(View.GONE);
        } else {
            tv_jifen_lin.setVisibility(View.VISIBLE);
        }
        // 优惠
        if (PriceUtils.formatPrice(orderController.orderInfo.getFormatedDiscount().trim()).equals("0.00")) {
            tv_youhui_lin.setVisibility(View.GONE);
        } else {
            tv_youhui_lin.setVisibility(View.VISIBLE);
        }
        // 发票
        if (PriceUtils.formatPrice(orderController.orderInfo.getFormatedInvoiceFee().trim()).equals("0.00")) {
            tv_fapiao_lin.setVisibility(View.GONE);
        } else {
            tv_fapiao_lin.setVisibility(View.VISIBLE);
        }
        // 配送费用
        if (PriceUtils.formatPrice(orderController.orderInfo.getFormatedShippingFee().trim()).equals("0.00")) {
            order_traffic_cost_lin.setVisibility(View.GONE);
        } else {
            order_traffic_cost_lin.setVisibility(View.VISIBLE);
        }

        // 订单信息
        if (TextUtils.isEmpty(orderController.orderInfo.getConsignee().trim())) {
            userNameText.setText(R.string.none);
            userNameText.setTextColor(getResources().getColor(R.color.filter_text_color));
        } else {
            userNameText.setText(orderController.orderInfo.getConsignee());
        }
        if (TextUtils.isEmpty(orderController.orderInfo.getMobile().trim())) {
            userPhoneText.setText(R.string.none);
            userPhoneText.setTextColor(getResources().getColor(R.color.filter_text_color));
        } else {
            userPhoneText.setText(orderController.orderInfo.getMobile());
        }
        if (TextUtils.isEmpty(orderController.orderInfo.getShippingTime().trim())) {
            shippingTimeText.setText(R.string.none);
            shippingTimeText.setTextColor(getResources().getColor(R.color.filter_text_color));
        } else {
            shippingTimeText.setText(orderController.orderInfo.getShippingTime());
        }
        if (TextUtils.isEmpty(orderController.orderInfo.getPostscript().trim())) {
            postscriptText.setText(R.string.none);
            postscriptText.setTextColor(getResources().getColor(R.color.filter_text_color));
        } else {
            postscriptText.setText(orderController.orderInfo.getPostscript());
        }
        if (TextUtils.isEmpty(orderController.orderInfo.getServicePhone().trim())) {
            servicePhoneText.setText(R.string.none);
            servicePhoneText.setTextColor(getResources().getColor(R.color.filter_text_color));
        } else {
            servicePhoneText.setText(orderController.orderInfo.getServicePhone());
        }

        Logger.debug("===orderdetail=" + orderController.orderInfo.getReceiveTime());
        // Receive time also counts as missing when it is the literal "null  null"; in that case
        // the whole row is hidden.
        if (TextUtils.isEmpty(orderController.orderInfo.getReceiveTime().trim()) || orderController.orderInfo.getReceiveTime().equals("null  null")) {
            receiveTimeText.setText(R.string.none);
            tv_receive_time_lin.setVisibility(View.GONE);
        } else {
            tv_receive_time_lin.setVisibility(View.VISIBLE);
            receiveTimeText.setText(orderController.orderInfo.getReceiveTime());
        }
        // The courier row shows name and mobile separated by four spaces; an empty or "null"
        // courier name hides the row.
        if (TextUtils.isEmpty(orderController.orderInfo.getExpressUser().trim()) || "null".equals(orderController.orderInfo.getExpressUser())) {
            courierText.setText(R.string.none);
            courierLayout.setVisibility(View.GONE);
        } else {
            courierText.setText(orderController.orderInfo.getExpressUser() + "    " + orderController.orderInfo.getExpressMobile());
            courierLayout.setVisibility(View.VISIBLE);
        }
        // The map button is shown only when there is an express id, because its click passes that
        // id to ExpressLocationActivity.
        if (TextUtils.isEmpty(orderController.orderInfo.getExpressId().trim()) || "null".equals(orderController.orderInfo.getExpressId())) {
            mapButton.setVisibility(View.GONE);
        } else {
            mapButton.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(orderController.orderInfo.getInvoiceTitle().trim()) || "null".equals(orderController.orderInfo.getInvoiceTitle())) {
            receiveInvoiceText.setText(R.string.none);
            receiveInvoiceText.setTextColor(getResources().getColor(R.color.filter_text_color));
        } else {
            receiveInvoiceText.setText(orderController.orderInfo.getInvoiceTitle());
        }
        if (TextUtils.isEmpty(orderController.orderInfo.getReceiveCode().trim()) || "null".equals(orderController.orderInfo.getReceiveCode())) {
            receiveCodeText.setText(R.string.none);
            receiveCodeText.setTextColor(getResources().getColor(R.color.filter_text_color));
        } else {
            receiveCodeText.setText(orderController.orderInfo.getReceiveCode());

        }

        // 费用信息
        orderSnText.setText(orderController.orderInfo.getOrderSn());
        createTimeText.setText(orderController.orderInfo.getCreateTime());
        goodsAmountText.setText(orderController.orderInfo.getFormatedGoodsAmount());
        trafficCostText.setText(orderController.orderInfo.getFormatedShippingFee());
        goodsTotalCost.setText(orderController.orderInfo.getFormatedTotalFee());

        //拼接地址
        StringBuilder builder = new StringBuilder();
        // Province, city, district and street are each skipped when empty or "null", only street
        // is followed by a space, and the detail address is always appended. Example: "P", "C",
        // "", "S", "12 Road" gives "PCS 12 Road".
        if (!TextUtils.isEmpty(orderController.orderInfo.getProvince()) && !"null".equals(orderController.orderInfo.getProvince())) {
            builder.append(orderController.orderInfo.getProvince());
        }
        if (!TextUtils.isEmpty(orderController.orderInfo.getCity()) && !"null".equals(orderController.orderInfo.getCity())) {
            builder.append(orderController.orderInfo.getCity());
        }
        if (!TextUtils.isEmpty(orderController.orderInfo.getDistrict()) && !"null".equals(orderController.orderInfo.getDistrict())) {
            builder.append(orderController.orderInfo.getDistrict());
        }
        if (!TextUtils.isEmpty(orderController.orderInfo.getStreet()) && !"null".equals(orderController.orderInfo.getStreet())) {
            builder.append(orderController.orderInfo.getStreet());
            builder.append(" ");
        }
        builder.append(orderController.orderInfo.getAddress());
        // The final text is the consignee, two spaces, the mobile, a line break, then the built
        // address.
        userAddressText.setText(orderController.orderInfo.getConsignee() + "  " + orderController.orderInfo.getMobile() + "\n" + builder.toString());
        payTypeText.setText("(" + orderController.orderInfo.getPayName() + ")");

        PriceUtils.parsePrice(orderController.orderInfo.getTotalFee());
        PriceUtils.parsePrice(orderController.orderInfo.getPaidAmount());
        PriceUtils.parsePrice(orderController.orderInfo.getOrderAmount());

        Logger.debug("===order_goods_totalcost" + orderController.orderInfo.getGoodsTotalCost());

        // 商品列表
        goodsAdapter = new OrderGoodsAdapter(this, orderController.goodsList, orderStatus);
        goodsList.setAdapter(goodsAdapter);
        fixListViewHeight(goodsList);

        // These log views are looked up on each call rather than once in initViews.
        logStatusText = (TextView) findViewById(R.id.tv_log_status);
        logTimeText = (TextView) findViewById(R.id.tv_log_time);
        logText = (TextView) findViewById(R.id.tv_log_text);
        bottomLine = findViewById(R.id.line_bottom);
        statusIcon = (ImageView) findViewById(R.id.iv_status);
        bottomLine.setVisibility(View.INVISIBLE);
        // Only the first entry of orderStatusLogs is shown: its label, time, note and a status
        // icon.
        if (orderController.orderStatusLogs.size() > 0) {
            logStatusText.setText(orderController.orderStatusLogs.get(0).getStatusLabel());
            logTimeText.setText(orderController.orderStatusLogs.get(0).getTime());
            logText.setText(orderController.orderStatusLogs.get(0).getNote());
            //判断icon
            String icon = orderController.orderStatusLogs.get(0).getStatusCode();
            // Status codes map onto six icons, with pairs such as "shipped" and
            // "express_user_pickup" sharing one; a code not listed leaves the icon unchanged.
            switch (icon) {
                case "place_order":
                    statusIcon.setImageResource(R.drawable.icon_orderdetail_status1);
                    break;
                case "unpay":
                case "payed":
                    statusIcon.setImageResource(R.drawable.icon_orderdetail_status2);
                    break;
                case "shipping":
                case "merchant_process":
                    statusIcon.setImageResource(R.drawable.icon_orderdetail_status3);
                    break;
                case "shipped":
                case "express_user_pickup":
                    statusIcon.setImageResource(R.drawable.icon_orderdetail_status4);
                    break;
                case "finished":
                case "confirm_receipt":
                    statusIcon.setImageResource(R.drawable.icon_orderdetail_status5);
                    break;
                case "cancel":
                    statusIcon.setImageResource(R.drawable.icon_orderdetail_status6);
                    break;
            }
        }

        //配送 上门自取
        Logger.debug("===ship_cac==" + orderController.orderInfo.getShippingCode());
        // Shipping code "ship_cac" switches to the pickup layout: pickup code, pickup time, store
        // name with service phone and store address, while both default delivery rows are hidden.
        // Any other code hides only the shipping code block.
        if (orderController.orderInfo.getShippingCode().equals("ship_cac")) {
            // An empty or "null" take code hides the take code row.
            if (TextUtils.isEmpty(orderController.orderInfo.getTakeCode().trim()) || "null".equals(orderController.orderInfo.getTakeCode())) {
                takeCodeText.setText(R.string.none);
                order_shipping_code_lin.setVisibility(View.GONE);
            } else {
                takeCodeText.setText(orderController.orderInfo.getTakeCode());
                order_shipping_code_lin.setVisibility(View.VISIBLE);
            }

            shippingCodeLayout.setVisibility(View.VISIBLE);
            oder_default_lin2.setVisibility(View.GONE);
            oder_default_lin.setVisibility(View.GONE);

            if (TextUtils.isEmpty(orderController.orderInfo.getReceiveTime().trim()) || "null".equals(orderController.orderInfo.getReceiveTime())) {
                tv_take_time.setText(R.string.none);
            } else {
                tv_take_time.setText(orderController.orderInfo.getReceiveTime());
            }
            order_detail_courier.setText(orderController.orderInfo.getStoreName() + "(" + orderController.orderInfo.getServicePhone() + ")");
            order_detail_address.setText(orderController.orderInfo.getStoreAddress());

            if (TextUtils.isEmpty(orderController.orderInfo.getTakeType().trim()) || "null".equals(orderController.orderInfo.getTakeType())) {
                takeTypeText.setText(R.string.none);
            } else {
                takeTypeText.setText(orderController.orderInfo.getTakeType());
            }
        } else {
            shippingCodeLayout.setVisibility(View.GONE);
        }

        // 商店配送方式显示为空的处理
        if (TextUtils.isEmpty(orderController.orderInfo.getShippingName().trim()) || "null".equals(orderController.orderInfo.getShippingName())) {
            distributionText.setText(R.string.none);
            distributionLayout.setVisibility(View.GONE);

        } else {
            distributionText.setText(orderController.orderInfo.getShippingName());
            distributionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Resources resources = getBaseContext().getResources();
        resources.getString(R.string.order_cancel);
        // Used as the title of the cancel confirmation sheet.
        String cancelSureText = resources.getString(R.string.order_cancel_sure);
        MessageToast mt;
        switch (v.getId()) {
            case R.id.order_consultation: // 联系客服
                // The none placeholder that showOrderDetail writes for an empty service phone
                // counts as no phone, so a toast appears instead of the call dialog.
                if (TextUtils.isEmpty(servicePhoneText.getText().toString())
                        || servicePhoneText.getText().toString().equals(context.getString(R.string.none))) {
                    mt = new MessageToast(this, context.getString(R.string.orderdetail_contact_empty));
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                } else {
                    callDialog = new MyDialog(OrderDetailActivity.this,
                            context.getString(R.string.setting_call_or_not), servicePhoneText.getText()
                            .toString());
                    callDialog.setStyle(2);
                    callDialog.setPositiveListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                            // The call starts only if CALL_PHONE is already granted. Otherwise the
                            // dialog closes and the permission is requested.
                            Intent intent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:" + servicePhoneText.getText().toString()));
                            if (ActivityCompat.checkSelfPermission(OrderDetailActivity.this,
                                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            } else {
                                ActivityCompat.requestPermissions(OrderDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                            }
                        }
                    });
                    callDialog.setNegativeListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                        }
                    });
                    callDialog.show();
                }
                break;
            // Cancelling needs confirmation in an action sheet; only the confirm item sends
            // cancelOrder, and its outcome is handled under "order/cancel" in onResponse.
            case R.id.order_remove: // 取消订单
                sheetDialog = new ActionSheetDialog(this);
                sheetDialog.builder().setTitle(cancelSureText).setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem(resources.getString(R.string.dialog_ensure), ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.SheetItemListener() {
                            @Override
                            public void onClick(int which) {
                                sheetDialog.dismiss();
                                orderController.cancelOrder(orderId);
                            }
                        }).show();
                break;
            case R.id.order_remind: // 提醒发货
                // The reply is handled under "order/reminder" in onResponse, which shows a success
                // or a failure toast.
                orderController.remindOrder(orderId, "");
                break;
            case R.id.order_sure_get: // 确认收货
                // The reply is handled under "order/affirmReceived" in onResponse, which closes
                // this screen on success.
                orderController.confirmReceived(orderId);
                break;
            case R.id.order_pay: // 付款
                // Request code 3: onActivityResult reloads the detail only when payment returns
                // RESULT_OK. pay_amount is copied from the displayed total, so it carries the
                // server's formatted text.
                Intent payIntent = new Intent(this, ChoosePayActivity.class);
                payIntent.putExtra("pay_type", "order_id");// 传递参数
                payIntent.putExtra("pay_code", orderController.orderInfo.getPayCode());// 传递参数
                payIntent.putExtra("order_id", orderId + ""); // 原单号
                payIntent.putExtra("pay_is_create", false);
                payIntent.putExtra("pay_amount", goodsTotalCost.getText().toString()); // 订单金额
                // buildPayBody reads the first goods item, so the order must contain at least one
                // item.
                payIntent.putExtra("pay_body", buildPayBody());// 描述
                payIntent.putExtra("quick_Type", "");
                startActivityForResult(payIntent, 3);
                break;
            case R.id.order_buy_again: // 再次购买
                // Goods are added one at a time: only the first item is sent here, and each
                // "cart/create" reply in onResponse sends the next one until pendingBuyAgainCount
                // reaches zero. An order with no goods does nothing.
                buyAgainGoods = new ArrayList<ORDER_GOODS_LIST>();
                buyAgainGoods.addAll(orderController.goodsList);
                pendingBuyAgainCount = buyAgainGoods.size();
                if (pendingBuyAgainCount > 0) {
                    ArrayList<String> specList = new ArrayList<String>();
                    // goods_attr_id is a comma-separated list of spec ids; "3,7" becomes ["3",
                    // "7"], and an empty value sends no specs.
                    if (!TextUtils.isEmpty(buyAgainGoods.get(0).getGoods_attr_id())) {
                        String[] specStringList = buyAgainGoods.get(0).getGoods_attr_id().split(",");
                        for (int j = 0; j < specStringList.length; j++) {
                            specList.add(specStringList[j]);
                        }
                    }
                    cartController.addToCart(buyAgainGoods.get(0).getGoods_id(),
                            specList, PriceUtils.toInt(buyAgainGoods.get(0).getGoods_number()), "", "");
                }
                break;
            case R.id.order_createcomment: // 点评商品
                Intent commentIntent = new Intent(this, OrderDetailCommentListActivity.class);
                commentIntent.putExtra("order_id", orderController.orderInfo.getOrderId());
                // Request code 1: a RESULT_OK return reloads the detail, so the comment button
                // state is refreshed.
                startActivityForResult(commentIntent, 1);
                break;
            case R.id.order_refund: //退款申请
                Intent refundIntent = new Intent(this, OrderRefundActivity.class);
                refundIntent.putExtra("order_id", orderId);
                refundIntent.putExtra("flag", orderStatus);
                // All three refund screens use request code 110, and onActivityResult reloads the
                // detail for any result code they return.
                startActivityForResult(refundIntent, 110);
                break;
            case R.id.order_apply: //退款查看
                Intent refundApplyIntent = new Intent(this, OrderRefundDetailActivity.class);
                refundApplyIntent.putExtra("refund_sn", refund_sn);
                startActivityForResult(refundApplyIntent, 110);
                break;
            case R.id.order_apply_goods: //退换货申请
                Intent refundApplyGoodsIntent = new Intent(this, OrderRefundAndReturnActivity.class);
                refundApplyGoodsIntent.putExtra("flag", orderStatus);
                refundApplyGoodsIntent.putExtra("order_id", orderId);
                startActivityForResult(refundApplyGoodsIntent, 110);
                break;

            case R.id.tv_top_oredr_status: // 订单进度
                // Switches the highlight and underline to the status tab and shows the status
                // list; the detail tab handler below does the reverse and hides the list.
                if (!isStatusTabSelected) {
                    isStatusTabSelected = true;
                    statusTab.setTextColor(context.getColor(R.color.public_theme_color_normal));
                    detailTab.setTextColor(context.getColor(R.color.filter_text_color));
                    statusTabLine.setVisibility(View.VISIBLE);
                    detailTabLine.setVisibility(View.INVISIBLE);
                    statusList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_top_oredr_detail: // 订单详情
                if (isStatusTabSelected) {
                    isStatusTabSelected = false;
                    statusTab.setTextColor(context.getColor(R.color.filter_text_color));
                    detailTab.setTextColor(context.getColor(R.color.public_theme_color_normal));
                    statusTabLine.setVisibility(View.INVISIBLE);
                    detailTabLine.setVisibility(View.VISIBLE);
                    statusList.setVisibility(View.GONE);
                }
                break;
            case R.id.order_status_lin: // 订单状态列表
                // Opens the full status history; unlike the refund and payment screens, its return
                // triggers no reload.
                Intent statusIntent = new Intent(this, OrderStatusActivity.class);
                statusIntent.putExtra("order_id", orderController.orderInfo.getOrderId());
                statusIntent.putExtra("store_name", orderController.orderInfo.getStoreName());
                startActivity(statusIntent);
                break;
            case R.id.order_map: // 配送位置
                Intent locationIntent = new Intent(this, ExpressLocationActivity.class);
                locationIntent.putExtra("order_id", orderController.orderInfo.getOrderId());
                locationIntent.putExtra("merchant_id", orderController.orderInfo.getMerchantId());
                locationIntent.putExtra("express_id", orderController.orderInfo.getExpressId());
                startActivity(locationIntent);
                break;
            case R.id.order_close_map:
                // Store address, name and coordinates are passed to ShopMapActivity as strings,
                // with distance left empty.
                String myAddress = orderController.orderInfo.getStoreAddress();
                String shopName = orderController.orderInfo.getStoreName();
                String longitude = orderController.orderInfo.getLongitude();
                String latitude = orderController.orderInfo.getLatitude();
                Logger.debug("===address=" + myAddress);
                Logger.debug("===address=" + shopName);
                Logger.debug("===address=" + latitude);
                Logger.debug("===address=" + longitude);
                Intent backIntent = new Intent(this, ShopMapActivity.class);
                backIntent.putExtra("address_name", myAddress);
                backIntent.putExtra("shop_name", shopName);
                backIntent.putExtra("distance", "");
                backIntent.putExtra("lat", latitude);
                backIntent.putExtra("lng", longitude);
                startActivity(backIntent);
                break;
            case R.id.order_copy: // 复制订单号
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboard.setText(orderSnText.getText());
                String text = "复制成功";
                mt = new MessageToast(this, text);
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();

                break;
        }
    }

    /**
     * Builds the payment description from localized fragments around the first item's name and the
     * number of items. goodsList must not be empty, or get(0) throws.
     */
    private String buildPayBody() {
        return context.getString(R.string.balance_order_incloud)
                + orderController.goodsList.get(0).getName()
                + context.getString(R.string.balance_deng)
                + orderController.goodsList.size()
                + context.getString(R.string.balance_zhong_goods);
    }

    // 动态设置ListView高度
    private void fixListViewHeight(ListView mListView) {
        // Sums the measured height of every row plus the dividers between them and sets that as
        // the list's height, so the list is tall enough to show all its rows at once; a list
        // without an adapter is left unchanged.
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, mListView);
            // measure(0, 0) passes an UNSPECIFIED MeasureSpec for both sides, so each row reports
            // its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one. Example: 3 rows of 120 px with 1
        // px dividers give 360 + 2 = 362.
        params.height = totalHeight
                + (mListView.getDividerHeight() * (adapter
                .getCount() - 1));
        mListView.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        Logger.debug("   onResume    ");
        super.onResume();
        // needRefresh is set by onEvent while another screen is in front; the detail is reloaded
        // once, and the flag is then cleared so later resumes don't reload again.
        if (needRefresh) {
            orderController.loadOrderDetail(orderId);
            needRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 接收eventbus传递的刷新订单列表的通知
    @Subscribe
    public void onEvent(StreetItem event) {
        Logger.debug("运行========");
        // The new flag only affects what runs after it, such as showOrderDetail's branches and the
        // next adapter; the layout that initViews chose is not redone.
        orderStatus = event.getFlag();
        needRefresh = event.isRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(" onActivityResult ");
        // Comments (code 1) and payment (code 3) reload only on RESULT_OK, while the refund
        // screens (code 110) always reload. setResult(RESULT_OK) passes the change on to this
        // activity's own caller.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) { // 返回
                orderController.loadOrderDetail(orderId);
                setResult(RESULT_OK);
            }

        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) { // 返回
                orderController.loadOrderDetail(orderId);
                setResult(RESULT_OK);
            }

        } else if (requestCode == 110) {
            orderController.loadOrderDetail(orderId);
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onResponse(String url, String json_str, OperationResult result) {
        // Only a successful detail reply redraws the screen; a failed reply leaves the content
        // from the previous load.
        if (url == "order/detail") {
            if (result.getSucceed() == 1) { // 返回码为1
                showOrderDetail();
            }
        } else if (url == "order/affirmReceived") {
            if (result.getSucceed() == 1) { // 返回码为1
                MessageToast mt = new MessageToast(this, R.string.tradeitem_receive);
                mt.setDuration(3000);
                mt.show();
                // Posts two StreetItem events to refresh other screens, then returns RESULT_OK and
                // closes this one.
                EventBus.getDefault().post(new StreetItem("refresh_shipped"));
                EventBus.getDefault().post(new StreetItem("userinfo_refresh"));
                setResult(RESULT_OK);
                finish();
            } else {
                MessageToast mt = new MessageToast(this, result.getErrorDesc());
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }

        } else if (url == "order/cancel") {
            if (result.getSucceed() == 1) { // 返回码为1
                EventBus.getDefault().post(new StreetItem("userinfo_refresh"));
                String text = context.getString(R.string.order_canceled);
                MessageToast mt = new MessageToast(this, text);
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
                // The result Intent carries flag "await_pay" and FLAG_ACTIVITY_CLEAR_TOP for the
                // caller to read.
                Intent homeIntent = new Intent();
                homeIntent.putExtra("flag", "await_pay");
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(RESULT_OK, homeIntent);
                finish();
            }
        } else if (url == "cart/create") {
            // The count is decremented on every reply, whatever its result, and the next index is
            // size minus pending. Example with 3 goods: after the first reply pending is 2, so
            // index 1 is sent; after the second, index 2; after the third, pending is 0 and the
            // cart opens.
            pendingBuyAgainCount--;
            if (pendingBuyAgainCount > 0) {
                ArrayList<String> specList = new ArrayList<String>();
                if (!TextUtils.isEmpty(buyAgainGoods.get(buyAgainGoods.size() - pendingBuyAgainCount).getGoods_attr_id())) {
                    String[] specStringList = buyAgainGoods.get(buyAgainGoods.size() - pendingBuyAgainCount).getGoods_attr_id().split(",");
                    for (int j = 0; j < specStringList.length; j++) {
                        specList.add(specStringList[j]);
                    }
                }
                cartController.addToCart(buyAgainGoods.get(buyAgainGoods.size() - pendingBuyAgainCount).getGoods_id(),
                        specList, PriceUtils.toInt(buyAgainGoods.get(buyAgainGoods.size() - pendingBuyAgainCount).getGoods_number()), "", "");
            } else {
                startActivity(new Intent(this, ShoppingCartActivity.class));
            }
        } else if (url.equals("order/reminder")) {
            if (result.getSucceed() == 1) { // 返回码为1
                MessageToast mt = new MessageToast(this, context.getString(R.string.orderdetail_remind_success));
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            } else {
                MessageToast mt = new MessageToast(this, context.getString(R.string.orderdetail_remind_failed));
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }
        }
    }
}
