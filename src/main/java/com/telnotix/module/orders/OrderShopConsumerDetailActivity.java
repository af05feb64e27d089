/*
 * Shows one order's details and the actions allowed for it. onCreate reads the order id and flag
 * from the launching intent and sets the buttons for that flag. It then asks the refund API object
 * to load the order. The response reaches onResponse, which on success calls refreshOrderDetail to
 * fill the views from that object's orderInfo, goodsList and orderStatusLogs. Clicks either call
 * the refund or cart API objects, whose results come back through the same onResponse keyed by
 * URL, or open other screens. An event bus message can change the flag and mark the screen for a
 * reload on the next onResume.
 */
package com.telnotix.module.orders;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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
import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ActionSheetDialog;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.orders.adapter.OrderGoodsAdapter;
import com.telnotix.module.shopping.ChoosePayActivity;
import com.telnotix.module.shopping.ShoppingCartActivity;
import com.telnotix.street.R;
import com.telnotix.utils.item.StreetItem;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */
public class OrderShopConsumerDetailActivity extends BaseActivity implements OnClickListener, com.telnotix.base.request.ResponseCallback {
    /**
     * Set from event bus messages; onResume reloads the order once when it is true and then clears
     * it.
     */
    public boolean needRefresh = false;
    /**
     * Drives the buy-again flow, one cart addition per request, with each result returning as
     * cart/create in onResponse.
     */
    private CartManager cartPresenter;
    /**
     * Loads and acts on the order; refreshOrderDetail reads its orderInfo, goodsList and
     * orderStatusLogs, so those are only read after a successful order/detail response.
     */
    private OrderRefundApi orderPresenter;

    private ImageView backImage;
    private TextView titleView;
    private ScrollView contentScrollView;
    private TextView topStatusView, topDetailView;
    /**
     * Underlines of the two top tabs; after a tab switch one is visible and the other invisible.
     */
    private View topStatusLine, topDetailLine;
    private TextView snoView;                	//单号
    private TextView payStatusView;          	//付款状态
    private TextView payTypeView;             	//付款方式
    private TextView logStatusView;				//物流状态
    private TextView logTimeView;				//时间
    private TextView logTextView;
    private View bottomLine;					//底部line
    private ImageView statusImage;				//状态
    private TextView createTimeView;			//下单时间
    private TextView usernameView;				//收货人
    private TextView userPhoneView;				//收货人手机
    private TextView shippingTimeView;			//送货时间
    private TextView postscriptView;			//备货留言
    private TextView servicePhoneView;			//客服电话
    private TextView receiveTimeView;			//询问收货时间
    private TextView courierView;				//快递
    private TextView receiveFapiaoView;			//收据
    private TextView receiveCodeView;			//收货码
    private TextView goodsAmountView;        	//商品总价
    private TextView goodsPaywayView;           //支付方式
    private TextView trafficCostView;        	//运费
    private TextView jifenView;        	//积分
    private TextView hongbaoView;        	//红包
    private TextView youhuiView;        	//优惠
    private TextView distributionView;			//配送方式
    private TextView totalCostView;           	//总价格
    private TextView userAddressView;          	//送货地址
    private ListView statusListView;
    private ListView goodsListView;
    private FrameLayout bottomItemLayout;
    private LinearLayout payItemLayout;
    private TextView removeView;
    private TextView payView;
    private TextView checkShipInfoView;
    private TextView commentView;
    private TextView sureGetView;
    private TextView consultationView;
    private TextView remindView;
    private TextView buyAgainView;
    private LinearLayout statusLayout;
    private LinearLayout distributionLayout;
    private LinearLayout courierLayout;
    private TextView fapiaoView;				//发票
    private TextView copyView;
    private ImageView mapImage;
    private TextView takeCodeView, takeTypeView;
    private LinearLayout shippingCodeLayout;

    /**
     * Parsed from the intent's order_id string and passed to every load, cancel, remind, confirm
     * and refund call.
     */
    private int orderId;
    /**
     * Total fee minus paid amount minus order amount, computed in refreshOrderDetail and clamped
     * at zero.
     */
    private float payableAmount;
    /**
     * Selects the button set in initViews, with values 1 to 4 handled and any other value leaving
     * the layout defaults. It is also passed to the goods adapter and the refund screens, and an
     * event can overwrite it.
     */
    public int orderFlag;								//流程标识
    private int currentPage = 0;
    /**
     * Tracks the active top tab so a tap on the tab already shown changes nothing.
     */
    private boolean isStatusTab = true;
    /**
     * Copy of the loaded goods taken when buy again starts, so the chain of cart additions walks a
     * list that a reload cannot replace midway.
     */
    private ArrayList<ORDER_GOODS_LIST> goodsList;

    /**
     * Kept in a field so its own button listeners can dismiss it.
     */
    private MyDialog callDialog;
    /**
     * Goods still to be added during buy again; the next index to send is always goodsList.size()
     * minus this count.
     */
    private int remainingCount;

    private String payCode;

    private OrderGoodsAdapter goodsAdapter;

    /**
     * Kept in a field so the confirm item's listener can dismiss it before cancelling.
     */
    private ActionSheetDialog actionSheetDialog;

    /**
     * Refund number of the loaded order when its status is refunded, handed to the refund detail
     * screen.
     */
    private String refundSn;


    /**
     * These annotated fields are filled by ButterKnife.bind in onCreate; all other views are
     * looked up by hand in initViews.
     */
    @BindView(R.id.shop_consumer)
    TextView shop_consumer;

    @BindView(R.id.tv_trade_seller_name)
    TextView tv_trade_seller_name;

    @BindView(R.id.tv_youhui_lin)
    LinearLayout tv_youhui_lin;

    @BindView(R.id.tv_hongbao_lin)
    LinearLayout tv_hongbao_lin;

    @BindView(R.id.tv_jifen_lin)
    LinearLayout tv_jifen_lin;

    @BindView(R.id.order_refund)
    TextView order_refund;

    @BindView(R.id.order_apply_goods)
    TextView order_apply_goods;

    @BindView(R.id.order_apply)
    TextView order_apply;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding and lookups, since both search this layout.
        setContentView(R.layout.act_order_detail_shop);
        // Registration here pairs with the unregister in onDestroy, so events update the flag and
        // refresh mark for as long as the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Both API objects report to this activity's onResponse, which tells their results apart
        // by URL.
        orderPresenter = new OrderRefundApi(this);
        orderPresenter.addResponseListener(this);

        cartPresenter = new CartManager(this);
        cartPresenter.addResponseListener(this);

        // The intent must be read before initViews, whose buttons depend on orderFlag, and before
        // the load, which needs orderId.
        readIntent();
        initViews();
        // The load is asynchronous; the detail views keep their layout values until the
        // order/detail response triggers refreshOrderDetail.
        orderPresenter.loadOrderDetail(orderId);
    }


    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_view_text);
        titleView.setText(context.getString(R.string.order_detail));
        backImage = (ImageView) findViewById(R.id.top_view_back);
        // The back arrow finishes directly instead of going through onClick.
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        contentScrollView = (ScrollView) findViewById(R.id.context_item);
        topStatusView = (TextView) findViewById(R.id.tv_top_oredr_status);
        topDetailView = (TextView) findViewById(R.id.tv_top_oredr_detail);
        topStatusLine = findViewById(R.id.line_top_oredr_status);
        topDetailLine = findViewById(R.id.line_top_oredr_detail);

        statusListView = (ListView) findViewById(R.id.lv_order_status);
        payTypeView = (TextView) findViewById(R.id.order_paytype);
        payStatusView = (TextView) findViewById(R.id.order_paystatus);
        goodsListView = (ListView) findViewById(R.id.order_goods);
        consultationView = (TextView) findViewById(R.id.order_consultation);
        buyAgainView = (TextView) findViewById(R.id.order_buy_again);
        usernameView = (TextView) findViewById(R.id.order_username);
        userPhoneView = (TextView) findViewById(R.id.order_user_phone);
        userAddressView = (TextView) findViewById(R.id.order_user_address);
        postscriptView = (TextView) findViewById(R.id.tv_postscript);
        receiveTimeView = (TextView) findViewById(R.id.tv_receive_time);
        courierView = (TextView) findViewById(R.id.tv_detail_courier);
        courierLayout = (LinearLayout) findViewById(R.id.ll_detail_courier);
        servicePhoneView = (TextView) findViewById(R.id.tv_service_phone);
        receiveFapiaoView = (TextView) findViewById(R.id.tv_receive_fapiao);
        receiveCodeView = (TextView) findViewById(R.id.tv_receive_code);
        snoView = (TextView) findViewById(R.id.order_item_sno);
        createTimeView = (TextView) findViewById(R.id.order_createtime);
        shippingTimeView = (TextView) findViewById(R.id.tv_shippingtime);
        goodsAmountView = (TextView) findViewById(R.id.order_goods_amount);
        goodsPaywayView = (TextView) findViewById(R.id.order_goods_payway);
        trafficCostView = (TextView) findViewById(R.id.order_traffic_cost);
        jifenView = (TextView) findViewById(R.id.tv_jifen);
        hongbaoView = (TextView) findViewById(R.id.tv_hongbao);
        youhuiView = (TextView) findViewById(R.id.tv_youhui);
        fapiaoView = (TextView) findViewById(R.id.tv_fapiao);
        totalCostView = (TextView) findViewById(R.id.order_goods_totalcost);

        bottomItemLayout = (FrameLayout) findViewById(R.id.buttom_item);
        payItemLayout = (LinearLayout) findViewById(R.id.order_payitem);
        removeView = (TextView) findViewById(R.id.order_remove);
        payView = (TextView) findViewById(R.id.order_pay);
        checkShipInfoView = (TextView) findViewById(R.id.order_checkshipinfo);
        commentView = (TextView) findViewById(R.id.order_createcomment);
        sureGetView = (TextView) findViewById(R.id.order_sure_get);
        remindView = (TextView) findViewById(R.id.order_remind);
        distributionView = (TextView) findViewById(R.id.tv_detail_Distribution);
        distributionLayout = (LinearLayout) findViewById(R.id.ll_detail_distribution);
        copyView = (TextView) findViewById(R.id.order_copy);
        mapImage = (ImageView) findViewById(R.id.order_map);
        statusLayout = (LinearLayout) findViewById(R.id.order_status_lin);
        takeCodeView = (TextView) findViewById(R.id.tv_take_code);
        takeTypeView = (TextView) findViewById(R.id.tv_take_type);
        shippingCodeLayout = (LinearLayout) findViewById(R.id.order_shipping_code);


        // All of these route to onClick, which switches on the view id.
        statusLayout.setOnClickListener(this);
        copyView.setOnClickListener(this);
        mapImage.setOnClickListener(this);
        topStatusView.setOnClickListener(this);
        topDetailView.setOnClickListener(this);
        removeView.setOnClickListener(this);
        payView.setOnClickListener(this);
        checkShipInfoView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        sureGetView.setOnClickListener(this);
        consultationView.setOnClickListener(this);
        remindView.setOnClickListener(this);
        buyAgainView.setOnClickListener(this);
        order_refund.setOnClickListener(this);
        order_apply.setOnClickListener(this);
        order_apply_goods.setOnClickListener(this);

        // Flag 1 shows remove and pay, flag 2 buy again and refund, flag 3 confirm receipt and
        // refund, and flag 4 the goods refund entry. The comment button starts hidden in every
        // branch and only refreshOrderDetail can reveal it for flag 4.
        if (orderFlag == 1) {
            payStatusView.setText(context.getString(R.string.order_await_pay));
            removeView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
            sureGetView.setVisibility(View.GONE);
            buyAgainView.setVisibility(View.GONE);
            payView.setVisibility(View.VISIBLE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.GONE);
            order_apply_goods.setVisibility(View.GONE);

        } else if (orderFlag == 2) {
            payStatusView.setText(context.getString(R.string.order_await_ship));
            removeView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            sureGetView.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);
            buyAgainView.setVisibility(View.VISIBLE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.VISIBLE);
            order_apply_goods.setVisibility(View.GONE);

        } else if (orderFlag == 3) {
            payStatusView.setText(context.getString(R.string.order_shipped));
            removeView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            sureGetView.setVisibility(View.VISIBLE);
            payView.setVisibility(View.GONE);
            buyAgainView.setVisibility(View.GONE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.VISIBLE);
            order_apply_goods.setVisibility(View.GONE);

        } else if (orderFlag == 4) {
            payStatusView.setText(context.getString(R.string.order_history));
            removeView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            sureGetView.setVisibility(View.GONE);
            buyAgainView.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.GONE);
            order_apply_goods.setVisibility(View.VISIBLE);

        }

    }


    /**
     * A missing flag extra becomes 0, which matches no branch in initViews. A missing or
     * non-numeric order_id makes Integer.valueOf throw NumberFormatException during onCreate.
     */
    private void readIntent() {
        Logger.debug("===flag==2="+orderFlag);
        Intent intent = getIntent();
        orderFlag = intent.getIntExtra("flag", 0);
        payCode = intent.getStringExtra("pay_code");
        orderId = Integer.valueOf(intent.getStringExtra("order_id"));
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void refreshOrderDetail() {
        // Flag 3 needs nothing extra here; its buttons were already set in initViews.
        if (orderFlag == 3) {

        } else if (orderFlag == 4) {
            // For history orders, the comment button shows when the comment status is 0, or when it
            // is 1 and the appended comment status is 0; otherwise it hides.
            if (orderPresenter.orderInfo.getCommentStatus() == 0) {
                commentView.setVisibility(View.VISIBLE);
            } else if (orderPresenter.orderInfo.getCommentStatus() == 1 && orderPresenter.orderInfo.getAppendCommentStatus() == 0) {
                commentView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.GONE);

            }
        }


        // A refunded order overrides the flag-based buttons whatever the flag, leaving only the
        // refund detail entry. Because this runs after the flag 4 check, it also hides a comment
        // button shown there.
        if (orderPresenter.orderInfo.getOrderStatusCode().equals("refunded")) {
            payStatusView.setText(context.getString(R.string.order_refund_service));
            removeView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            sureGetView.setVisibility(View.GONE);
            buyAgainView.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);
            payItemLayout.setVisibility(View.VISIBLE);
            order_refund.setVisibility(View.GONE);
            order_apply.setVisibility(View.VISIBLE);
            order_apply_goods.setVisibility(View.GONE);

            // Saved for the order_apply click, which opens refund detail with this number.
            refundSn = orderPresenter.orderInfo.getRefundInfo().getRefund_sn();

        } else {
            order_apply.setVisibility(View.GONE);

        }

        tv_trade_seller_name.setText(orderPresenter.orderInfo.getStoreName());

        Logger.debug("===shop_consumer==="+orderPresenter.orderInfo.getStoreAddress());

        // The store name is displayed, but the consumer row is hidden on every refresh and the
        // store address is only logged.
        shop_consumer.setVisibility(View.GONE);

        // Deductions are shown as the formatted value with a leading minus sign.
        hongbaoView.setText("-"+orderPresenter.orderInfo.getFormatedBonus());
        jifenView.setText("-"+orderPresenter.orderInfo.getFormatedIntegral());
        youhuiView.setText("-"+orderPresenter.orderInfo.getFormatedDiscount());
        fapiaoView.setText(orderPresenter.orderInfo.getFormatedInvoiceFee());
        goodsPaywayView.setText(orderPresenter.orderInfo.getPayName());

        // Each deduction row is compared after formatPrice normalizes the trimmed text, so the
        // check does not depend on how the server formats a zero amount.
        if (PriceUtils.formatPrice(orderPresenter.orderInfo.getFormatedBonus().trim()).equals("0.00")){
            tv_hongbao_lin.setVisibility(View.GONE);
        }else{
            tv_hongbao_lin.setVisibility(View.VISIBLE);
        }
        if (PriceUtils.formatPrice(orderPresenter.orderInfo.getFormatedIntegral().trim()).equals("0.00")){
            tv_jifen_lin.setVisibility(View.GONE);
        }else{
            tv_jifen_lin.setVisibility(View.VISIBLE);
        }
        if (PriceUtils.formatPrice(orderPresenter.orderInfo.getFormatedDiscount().trim()).equals("0.00")){
            tv_youhui_lin.setVisibility(View.GONE);
        }else{
            tv_youhui_lin.setVisibility(View.VISIBLE);
        }

        // The trim makes a value of only spaces count as empty and show the none string.
        if (TextUtils.isEmpty(orderPresenter.orderInfo.getConsignee().trim())) {
            usernameView.setText(R.string.none);
        } else {
            usernameView.setText(orderPresenter.orderInfo.getConsignee());
        }

        if (TextUtils.isEmpty(orderPresenter.orderInfo.getMobile().trim())) {
            userPhoneView.setText(R.string.none);
        } else {
            userPhoneView.setText(orderPresenter.orderInfo.getMobile());
        }

        if (TextUtils.isEmpty(orderPresenter.orderInfo.getShippingTime().trim())) {
            shippingTimeView.setText(R.string.none);
        } else {
            shippingTimeView.setText(orderPresenter.orderInfo.getShippingTime());
        }

        if (TextUtils.isEmpty(orderPresenter.orderInfo.getPostscript().trim())) {
            postscriptView.setText(R.string.none);
        } else {
            postscriptView.setText(orderPresenter.orderInfo.getPostscript());
        }

        if (TextUtils.isEmpty(orderPresenter.orderInfo.getServicePhone().trim())) {
            servicePhoneView.setText(R.string.none);
        } else {
            servicePhoneView.setText(orderPresenter.orderInfo.getServicePhone());
        }

        if (TextUtils.isEmpty(orderPresenter.orderInfo.getReceiveTime().trim())) {
            receiveTimeView.setText(R.string.none);
        } else {
            receiveTimeView.setText(orderPresenter.orderInfo.getReceiveTime());
        }

        // A literal "null" string is treated the same as an empty value. The courier row hides,
        // and the courier's mobile is appended only when the courier's name has content.
        if (TextUtils.isEmpty(orderPresenter.orderInfo.getExpressUser().trim()) || "null".equals(orderPresenter.orderInfo.getExpressUser())) {
            courierView.setText(R.string.none);
            courierLayout.setVisibility(View.GONE);
        } else {
            // Courier name and mobile are joined by four spaces.
            courierView.setText(orderPresenter.orderInfo.getExpressUser() + "    " + orderPresenter.orderInfo.getExpressMobile());
            courierLayout.setVisibility(View.VISIBLE);
        }

        // The map entry shows only when the express id has content, since the map click passes it
        // as express_id.
        if (TextUtils.isEmpty(orderPresenter.orderInfo.getExpressId().trim()) || "null".equals(orderPresenter.orderInfo.getExpressId())) {
            mapImage.setVisibility(View.GONE);
        } else {
            mapImage.setVisibility(View.VISIBLE);
        }

        // Invoice title and receive code use the same empty-or-"null" test but keep their rows
        // visible, showing the none string instead.
        if (TextUtils.isEmpty(orderPresenter.orderInfo.getInvoiceTitle().trim()) || "null".equals(orderPresenter.orderInfo.getInvoiceTitle())) {
            receiveFapiaoView.setText(R.string.none);
        } else {
            receiveFapiaoView.setText(orderPresenter.orderInfo.getInvoiceTitle());
        }

        if (TextUtils.isEmpty(orderPresenter.orderInfo.getReceiveCode().trim()) || "null".equals(orderPresenter.orderInfo.getReceiveCode())) {
            receiveCodeView.setText(R.string.none);
        } else {
            receiveCodeView.setText(orderPresenter.orderInfo.getReceiveCode());
        }

        // These values are displayed as received, with no empty fallback.
        snoView.setText(orderPresenter.orderInfo.getOrderSn());
        createTimeView.setText(orderPresenter.orderInfo.getCreateTime());
        goodsAmountView.setText(orderPresenter.orderInfo.getFormatedGoodsAmount());
        trafficCostView.setText(orderPresenter.orderInfo.getFormatedShippingFee());
        totalCostView.setText(orderPresenter.orderInfo.getFormatedTotalFee());
        // The address parts are appended without separators except after the street, and parts
        // that are empty or the text "null" are skipped. The address is always appended.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(orderPresenter.orderInfo.getProvince()) && !"null".equals(orderPresenter.orderInfo.getProvince())) {
            sb.append(orderPresenter.orderInfo.getProvince());
        }
        if (!TextUtils.isEmpty(orderPresenter.orderInfo.getCity()) && !"null".equals(orderPresenter.orderInfo.getCity())) {
            sb.append(orderPresenter.orderInfo.getCity());
        }
        if (!TextUtils.isEmpty(orderPresenter.orderInfo.getDistrict()) && !"null".equals(orderPresenter.orderInfo.getDistrict())) {
            sb.append(orderPresenter.orderInfo.getDistrict());
        }
        if (!TextUtils.isEmpty(orderPresenter.orderInfo.getStreet()) && !"null".equals(orderPresenter.orderInfo.getStreet())) {
            sb.append(orderPresenter.orderInfo.getStreet());
            sb.append(" ");
        }
        sb.append(orderPresenter.orderInfo.getAddress());
        // The recipient line is built from the consignee and mobile directly, so blank values here
        // do not fall back to the "none" string used above.
        userAddressView.setText(orderPresenter.orderInfo.getConsignee() + "  " + orderPresenter.orderInfo.getMobile() + "\n" + sb.toString());
        // The pay method name is wrapped in parentheses beside the pay status.
        payTypeView.setText("(" + orderPresenter.orderInfo.getPayName() + ")");

        // Example: if the three parsed amounts are 50, 10 and 45, the result is -5 and is clamped
        // to 0. This overwrites the formatted total fee set above.
        payableAmount = PriceUtils.parsePrice(orderPresenter.orderInfo.getTotalFee()) - PriceUtils.parsePrice(orderPresenter.orderInfo.getPaidAmount()) - PriceUtils.parsePrice(orderPresenter.orderInfo.getOrderAmount());
        if (payableAmount < 0)
            payableAmount = 0;
        // formatPrice on the float's string form produces the text that the pay click later sends
        // as pay_amount.
        totalCostView.setText(PriceUtils.formatPrice("" + payableAmount));

        // A new adapter is built on every refresh from the API object's current goods list and
        // flag.
        goodsAdapter = new OrderGoodsAdapter(this, orderPresenter.goodsList, orderFlag);
        goodsListView.setAdapter(goodsAdapter);
        // The goods list is stretched to the height of all its rows so every item shows without
        // the list scrolling on its own.
        setListViewHeight(goodsListView);

        // The log views are looked up on each refresh rather than once in initViews.
        logStatusView = (TextView) findViewById(R.id.tv_log_status);
        logTimeView = (TextView) findViewById(R.id.tv_log_time);
        logTextView = (TextView) findViewById(R.id.tv_log_text);
        bottomLine = findViewById(R.id.line_bottom);
        statusImage = (ImageView) findViewById(R.id.iv_status);

        // The line under the status entry stays invisible because only one entry is displayed.
        bottomLine.setVisibility(View.INVISIBLE);

        // Only the first log entry is shown. Its status code picks the icon, and a value not listed
        // below keeps whatever image was already set.
        if (orderPresenter.orderStatusLogs.size() > 0) {
            logStatusView.setText(orderPresenter.orderStatusLogs.get(0).getStatusLabel());
            logTimeView.setText(orderPresenter.orderStatusLogs.get(0).getTime());
            logTextView.setText(orderPresenter.orderStatusLogs.get(0).getNote());
            switch (orderPresenter.orderStatusLogs.get(0).getStatusCode()) {
                case "place_order":
                    statusImage.setImageResource(R.drawable.icon_orderdetail_status1);
                    break;
                case "payed":
                case "unpay":
                    statusImage.setImageResource(R.drawable.icon_orderdetail_status2);
                    break;
                case "shipping":
                case "merchant_process":
                    statusImage.setImageResource(R.drawable.icon_orderdetail_status3);
                    break;
                case "shipped":
                case "express_user_pickup":
                    statusImage.setImageResource(R.drawable.icon_orderdetail_status4);
                    break;
                case "finished":
                case "confirm_receipt":
                    statusImage.setImageResource(R.drawable.icon_orderdetail_status5);
                    break;
                case "cancel":
                    statusImage.setImageResource(R.drawable.icon_orderdetail_status6);
                    break;

            }
        }
        // 取货
        if (orderPresenter.orderInfo.getShippingCode().equals("ship_cac")) {
            // Only the ship_cac shipping code can show the take code row, and only when a take
            // code has content. An empty take type alone shows the none string inside that row.
            if (!TextUtils.isEmpty(orderPresenter.orderInfo.getTakeCode().trim()) && !"null".equals(orderPresenter.orderInfo.getTakeCode())) {
                shippingCodeLayout.setVisibility(View.VISIBLE);
                takeCodeView.setText(orderPresenter.orderInfo.getTakeCode());
                if (!TextUtils.isEmpty(orderPresenter.orderInfo.getTakeType().trim()) && !"null".equals(orderPresenter.orderInfo.getTakeType())) {
                    takeTypeView.setText(orderPresenter.orderInfo.getTakeType());
                } else {
                    takeTypeView.setText(R.string.none);
                }
            } else {
                shippingCodeLayout.setVisibility(View.GONE);
                takeCodeView.setText(R.string.none);
            }
        } else {
            shippingCodeLayout.setVisibility(View.GONE);
        }

        // The distribution row is hidden when the shipping name is empty or "null", matching the
        // courier row above.
        if (TextUtils.isEmpty(orderPresenter.orderInfo.getShippingName().trim()) || "null".equals(orderPresenter.orderInfo.getShippingName())) {
            distributionView.setText(R.string.none);
            distributionLayout.setVisibility(View.GONE);
        } else {
            distributionView.setText(orderPresenter.orderInfo.getShippingName());
            distributionLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {

        Resources res = getBaseContext().getResources();

        String cancelRefundText = res.getString(R.string.order_cancel);
        String cancelSureText = res.getString(R.string.order_cancel_sure);

        switch (v.getId()) {

            case R.id.order_consultation:
                // The call is offered only when the service phone view holds something other than
                // the none string, which refreshOrderDetail writes for a blank phone. The
                // displayed text is what gets dialled.
                if (!TextUtils.isEmpty(servicePhoneView.getText().toString()) && !servicePhoneView.getText().toString().equals(context.getString(R.string.none))) {
                    callDialog = new MyDialog(OrderShopConsumerDetailActivity.this, context.getString(R.string.setting_call_or_not), servicePhoneView.getText().toString());
                    callDialog.setStyle(2);
                    callDialog.setPositiveListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhoneView.getText().toString()));
                            // Without the CALL_PHONE permission granted, the dialog still closes
                            // but nothing is dialled and no permission request is made.
                            if (ActivityCompat.checkSelfPermission(OrderShopConsumerDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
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
                } else {
                    MessageToast toast = new MessageToast(OrderShopConsumerDetailActivity.this, context.getString(R.string.orderdetail_contact_empty));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case R.id.order_remove:
                actionSheetDialog = new ActionSheetDialog(OrderShopConsumerDetailActivity.this);
                // Cancel runs only after the user picks the confirm item; the order/cancel
                // response then returns a result and closes this screen.
                actionSheetDialog.builder().setTitle(cancelSureText)
                        .setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem(res.getString(R.string.dialog_ensure), ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.SheetItemListener() {
                                    @Override
                                    public void onClick(int which) {
                                        actionSheetDialog.dismiss();
                                        orderPresenter.cancelOrder(orderId);
                                    }
                                }).show();
                break;

            case R.id.order_remind:
                // The order/reminder result only shows a success or failure toast.
                orderPresenter.remindOrder(orderId, "");
                break;

            case R.id.order_sure_get:

                // On success the order/affirmReceived response posts refresh events, sets
                // RESULT_OK and finishes.
                orderPresenter.confirmReceived(orderId);

                break;

            case R.id.order_pay:

                Logger.debug("===PAY_CODE=00="+orderPresenter.payCode);
                Intent intent = new Intent(OrderShopConsumerDetailActivity.this, ChoosePayActivity.class);
                intent.putExtra("pay_type", "order_id");
                // Uses the pay code of the loaded order. The amount is the total view's text,
                // which refreshOrderDetail replaced with the outstanding amount.
                intent.putExtra("pay_code", orderPresenter.orderInfo.getPayCode());
                intent.putExtra("order_id", orderId + "");
                intent.putExtra("pay_is_create", false);
                intent.putExtra("pay_amount", totalCostView.getText().toString());
                // buildPayBody reads the first goods item, so the loaded goods list must hold at
                // least one entry here.
                intent.putExtra("pay_body", buildPayBody());
                intent.putExtra("quick_Type", "");
                // Request code 3 makes onActivityResult reload the order when payment returns
                // RESULT_OK.
                startActivityForResult(intent, 3);


                break;

            case R.id.order_buy_again:

                // Buy again adds goods one at a time. The first is sent here, and each cart/create
                // response sends the next until none remain and the cart opens.
                goodsList = new ArrayList<ORDER_GOODS_LIST>();
                goodsList.addAll(orderPresenter.goodsList);

                remainingCount = goodsList.size();
                if (remainingCount > 0) {
                    final ArrayList<String> goods_attr_id_list = new ArrayList<String>();
                    // A comma-separated attribute id string becomes a list, so "3,7" gives ["3",
                    // "7"], while an empty value sends an empty list.
                    if (!TextUtils.isEmpty(goodsList.get(0).getGoods_attr_id())) {
                        String idString = goodsList.get(0).getGoods_attr_id();
                        String[] split = idString.split(",");
                        for (int i = 0; i < split.length; i++) {
                            goods_attr_id_list.add(split[i]);
                        }
                    }

                    // The quantity is the item's goods number converted by PriceUtils.toInt.
                    cartPresenter.addToCart(goodsList.get(0).getGoods_id(), goods_attr_id_list, PriceUtils.toInt(goodsList.get(0).getGoods_number()), "", "");
                }

                break;

            case R.id.order_createcomment:

                Intent commentintent = new Intent(OrderShopConsumerDetailActivity.this, OrderDetailCommentListActivity.class);
                commentintent.putExtra("order_id", orderPresenter.orderInfo.getOrderId());
                startActivityForResult(commentintent, 1);
                break;

            case R.id.order_refund:

                Intent intent1 = new Intent(OrderShopConsumerDetailActivity.this, OrderRefundActivity.class);
                intent1.putExtra("order_id", orderId);
                intent1.putExtra("flag", orderFlag);
                // Request code 110 has no branch in onActivityResult, so returning from the refund
                // screens does not reload this order directly.
                startActivityForResult(intent1, 110);
                break;

            case R.id.order_apply:

                Intent intent2 = new Intent(OrderShopConsumerDetailActivity.this, OrderRefundDetailActivity.class);
                intent2.putExtra("refund_sn", refundSn);
                startActivityForResult(intent2, 110);
                break;

            case R.id.order_apply_goods:

                Intent intent3 = new Intent(OrderShopConsumerDetailActivity.this, OrderRefundAndReturnActivity.class);
                intent3.putExtra("flag", orderFlag);
                intent3.putExtra("order_id", orderId);
                startActivityForResult(intent3, 110);
                break;




            // Switching tabs only swaps colours, underlines and the status list's visibility; the
            // isStatusTab check skips taps on the tab already active.
            case R.id.tv_top_oredr_status:

                if (!isStatusTab) {
                    isStatusTab = true;
                    topStatusView.setTextColor(context.getColor(R.color.public_theme_color_normal));
                    topDetailView.setTextColor(context.getColor(R.color.filter_text_color));
                    topStatusLine.setVisibility(View.VISIBLE);
                    topDetailLine.setVisibility(View.INVISIBLE);
                    statusListView.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_top_oredr_detail:

                if (isStatusTab) {
                    isStatusTab = false;
                    topStatusView.setTextColor(context.getColor(R.color.filter_text_color));
                    topDetailView.setTextColor(context.getColor(R.color.public_theme_color_normal));
                    topStatusLine.setVisibility(View.INVISIBLE);
                    topDetailLine.setVisibility(View.VISIBLE);
                    statusListView.setVisibility(View.GONE);
                }

                break;

            case R.id.order_status_lin:

                Intent statusIntent = new Intent(OrderShopConsumerDetailActivity.this, OrderStatusActivity.class);
                statusIntent.putExtra("order_id", orderPresenter.orderInfo.getOrderId());
                statusIntent.putExtra("store_name", orderPresenter.orderInfo.getStoreName());
                startActivity(statusIntent);
                break;

            case R.id.order_map:
                Intent mapIntent = new Intent(OrderShopConsumerDetailActivity.this, ExpressLocationActivity.class);
                mapIntent.putExtra("order_id", orderPresenter.orderInfo.getOrderId());
                mapIntent.putExtra("merchant_id", orderPresenter.orderInfo.getMerchantId());
                mapIntent.putExtra("express_id", orderPresenter.orderInfo.getExpressId());
                startActivity(mapIntent);
                break;

            case R.id.order_copy:
                // Uses the text ClipboardManager and copies the order number exactly as it is
                // displayed.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                cm.setText(snoView.getText());
                MessageToast toast = new MessageToast(OrderShopConsumerDetailActivity.this, "复制成功");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;

        }
    }

    /**
     * 拼接支付字段
     */
    private String buildPayBody() {
        // Joins prefix, first goods name, separator, goods count and suffix in that order, so
        // three goods with the first named A give prefix + A + separator + 3 + suffix. An empty
        // goods list fails at get(0).
        String include = context.getString(R.string.balance_order_incloud);
        String deng = context.getString(R.string.balance_deng);
        String zhong = context.getString(R.string.balance_zhong_goods);

        return include + orderPresenter.goodsList.get(0).getName() + deng + orderPresenter.goodsList.size() + zhong;
    }

    /**
     * 根据每项的listview高度之和计算listview高度
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Rows are built without a recycled view and measured unconstrained with measure(0, 0).
        // Their heights are summed and one divider is added per gap, so 3 rows of 100 px with 2 px
        // dividers give 300 + 2 × 2 = 304.
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                // 获取listview_item的高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // 获取listview的布局
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        Logger.debug("   onResume    ");
        super.onResume();


        // Reloads only when an event marked the screen stale, and clears the mark at once so later
        // resumes do not reload again.
        if (needRefresh) {
            orderPresenter.loadOrderDetail(orderId);
            needRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(StreetItem event) {
        Logger.debug("运行========");
        // The new flag only affects later refreshes, clicks and refund screens, because initViews
        // does not run again to reset the buttons.
        orderFlag = event.getFlag();
        needRefresh = event.isRefresh();
    }

    /**
     * 返回结果的 接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug(" onActivityResult ");

        // Comment returns (1) and payment returns (3) reload the order and pass RESULT_OK on to
        // this screen's caller. Other request codes, including 110, are ignored.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                orderPresenter.loadOrderDetail(orderId);
                setResult(Activity.RESULT_OK);
            }

        } else if (requestCode == 3) {

            if (resultCode == Activity.RESULT_OK) {
                orderPresenter.loadOrderDetail(orderId);
                setResult(Activity.RESULT_OK);
            }

        }
    }


    @Override
    public void onResponse(String url, String content, OperationResult result) {
        // Every API result arrives here tagged by URL; a failed order/detail leaves the views as
        // they were.
        if (url == "order/detail") {
            if (result.getSucceed() == 1) {
                refreshOrderDetail();

            }

        } else if (url == "order/affirmReceived") {
            if (result.getSucceed() == 1) {
                MessageToast toast = new MessageToast(this, R.string.tradeitem_receive);
                toast.setDuration(3000);
                toast.show();

                // Refresh events are posted to the bus before this screen sets its result and
                // closes.
                EventBus.getDefault().post(new StreetItem("refresh_shipped"));
                EventBus.getDefault().post(new StreetItem("userinfo_refresh"));
                setResult(Activity.RESULT_OK);
                finish();

            } else {
                // A failed confirmation shows the server's error description and keeps the screen
                // open.
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        } else if (url == "order/cancel") {
            // A failed cancel shows nothing and leaves the screen open.
            if (result.getSucceed() == 1) {
                EventBus.getDefault().post(new StreetItem("userinfo_refresh"));
                String orderCancelToastText = context.getString(R.string.order_canceled);
                MessageToast toast = new MessageToast(OrderShopConsumerDetailActivity.this, orderCancelToastText);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                Intent tointent = new Intent();
                // The caller receives flag await_pay along with RESULT_OK.
                tointent.putExtra("flag", "await_pay");
                tointent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(Activity.RESULT_OK, tointent);
                finish();

            }


        } else if (url == "cart/create") {
            // Trace with 3 goods: onClick sent index 0 with the count at 3. This response makes it
            // 2 and sends index 3 - 2 = 1, the next sends index 2, and the last makes it 0 and
            // opens the cart. The count drops whatever the result, so a failed addition does not
            // stop the chain.
            remainingCount--;
            if (remainingCount > 0) {
                final ArrayList<String> goods_attr_id_list = new ArrayList<String>();
                if (!TextUtils.isEmpty(goodsList.get(goodsList.size() - remainingCount).getGoods_attr_id())) {
                    String idString = goodsList.get(goodsList.size() - remainingCount).getGoods_attr_id();
                    String[] split = idString.split(",");
                    for (int i = 0; i < split.length; i++) {
                        goods_attr_id_list.add(split[i]);
                    }
                }
                cartPresenter.addToCart(goodsList.get(goodsList.size() - remainingCount).getGoods_id(), goods_attr_id_list, PriceUtils.toInt(goodsList.get(goodsList.size() - remainingCount).getGoods_number()), "", "");
            } else {
                // The cart screen opens after the last addition's response, whether or not that
                // addition succeeded.
                Intent intent = new Intent(OrderShopConsumerDetailActivity.this, ShoppingCartActivity.class);
                startActivity(intent);

            }
        } else if (url.equals("order/reminder")) {
            if (result.getSucceed() == 1) {
                MessageToast toast = new MessageToast(OrderShopConsumerDetailActivity.this, context.getString(R.string.orderdetail_remind_success));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else {
                MessageToast toast = new MessageToast(OrderShopConsumerDetailActivity.this, context.getString(R.string.orderdetail_remind_failed));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

    }
}
