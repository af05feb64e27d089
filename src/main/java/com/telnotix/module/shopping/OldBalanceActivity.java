/*
 * Runs the checkout screen for a set of cart entries: it asks CartManager to check the order, then
 * shows the goods, address, payment, shipping, delivery date, invoice, bonus and points rows and
 * the amount due. onCreate binds views and reads the cart ids, address id and seller id from the
 * launching intent before requesting the check. onResponse handles the check, address-list and
 * order-submit answers, restoring the payment and shipping choices kept in PreferenceUtils. Each
 * row opens a child screen with startActivityForResult, and onActivityResult stores what comes
 * back in this activity's fields. refreshBalance and updateTotal share the price fields and
 * recompute the amount due after each change, and a successful submit opens the payment screen and
 * closes this one.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseFragmentActivity;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.ORDER_INFO;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.SHIPPING;
import com.telnotix.base.model.SHIPPINGDATE;
import com.telnotix.consts.ResourceHelper;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算界面实现类
 */

public class OldBalanceActivity extends BaseFragmentActivity implements OnClickListener, ResponseCallback {

	/**
	 * Filled by ButterKnife.bind in onCreate through the generated binder; it is shown only while
	 * the selected shipping code is ship_o2o_express.
	 */
	@BindView(R.id.balance_date_type_lin)
	LinearLayout balance_date_type_lin;
	
	/**
	 * Created and registered as a response listener in onCreate, after the order check has already
	 * been requested.
	 */
	private OrderRefundApi configLoader;

	// 默认没有
	BONUS selectedBonus;
	/**
	 * Built from data.order_info of the successful flow/done response and read for the order id,
	 * amount and pay code sent to the payment screen.
	 */
	ORDER_INFO orderInfo;
	/**
	 * Taken from the seller_id extra; sent to the address screen as merchant_id and used to
	 * request that seller's addresses when the check returns no address.
	 */
	String sellerId;

	// top
	private TextView titleText;
	private ImageView backButton;
	/**
	 * yuanText is the unit appended to the amount due by updateTotal; yuanUnit prefixes the zero
	 * fee texts shown when an invoice fee or bonus is cleared.
	 */
	String yuanText;
	String yuanUnit;

	// address section
	private TextView addressText;
	private TextView addressDetail;
	private FrameLayout changeAddressLayout;
	/**
	 * Created only by refreshBalance when the check result has no address; its localAddresses list
	 * is read in the address/list branch of onResponse.
	 */
	private AddressApi addressLoader;

	// distribution date relative view
	private LinearLayout distanceLayout;

	// shop name
	private TextView sellerText;

	private LinearLayout paymentLayout;
	private TextView paymentText;
	/**
	 * Null until the check response or the payment screen picks one; submitting is refused with a
	 * toast while it is null.
	 */
	private PAYMENT selectedPayment;
	private LinearLayout shippingLayout;
	private TextView shippingText;
	private LinearLayout dateLayout;
	private TextView dateText;
	
	/**
	 * Delivery date options of the selected shipping method, each day and time slot carrying a
	 * select flag; filled from the check response or the payment screen result and passed to the
	 * payment and date screens.
	 */
	private ArrayList<SHIPPINGDATE> shippingDates=new ArrayList<SHIPPINGDATE>();
	/**
	 * Starts as an empty object rather than null, so refreshBalance and updateTotal can call its
	 * fee getter before a method is chosen; it becomes null when the payment screen returns and no
	 * shipping is saved in preferences.
	 */
	private SHIPPING selectedShipping = new SHIPPING();

	// invoice
	private LinearLayout invoiceRow;
	private TextView invoiceValue;
	private TextView invoiceMessage;
	private ImageView invoiceIcon;
	private LinearLayout invoiceLayout;
	private TextView invoiceFeeText;
	/**
	 * The invoice fields are filled from the invoice screen result (request 5), handed back to
	 * that screen when it is reopened, and sent with the order.
	 */
	private String invoiceType = null;
	private String invoiceContent = null;
	private String invoicePayee = null;
	private String invoiceTypeRate = null;
	private String invoiceCode = null;
	/**
	 * Sent as the invoice flag on submit; it turns 1 on a submit that has an invoice type, and
	 * this class never sets it back to 0.
	 */
	private int invoiceFlagValue = 0;
	/**
	 * Invoice surcharge, goodsTotal times the rate as a percent; 200 in goods at rate 6 gives 12.
	 */
	float invoiceFee = 0;

	// remark
	private LinearLayout remarkLayout;
	private TextView remarkText;
	/**
	 * Order note entered on the remark screen (request 7), sent unchanged with submitOrder.
	 */
	private String remark;
	private View invoiceLine;

	// redpaper
	private LinearLayout redPaperLayout;
	private TextView redPaperValue;
	private TextView redPaperStatus;
	private TextView redPaperName;
	private ImageView redPaperIcon;
	/**
	 * List index of the bonus chosen on the red packet screen, -1 when none; it is passed back to
	 * that screen as position.
	 */
	int redPaperPosition = -1;

	// integral section
	private String integralInput="";
	/**
	 * Money value of the points used, as returned by the points screen; it is parsed into
	 * integralDiscount, and integralAmountText is the formatted form shown as a deduction.
	 */
	private String integralAmount = null;
	private String integralAmountText = null;
	private LinearLayout integralLayout;
	private TextView integralValue;
	private TextView integralStatus;
	private TextView integralNum;
	private ImageView integralIcon;

	// detail section
	private TextView totalText;
	private LinearLayout submitLayout;
	private TextView goodsTotalText;
	private LinearLayout goBackLayout;
	private TextView goBackText;
	private TextView feesText;
	private LinearLayout shippingFeeLayout;
	private LinearLayout redPaperUseLayout;
	private TextView redPaperUseText;
	private LinearLayout integralUseLayout;
	private TextView integralUseText;

	// goods
	private LinearLayout goodsArea;
	private LinearLayout singleGoodsItem; // only single item

	private ImageView singleGoodsImage;
	private TextView singleGoodsName;
	private TextView singleGoodsSpec;
	private TextView singleGoodsFee;
	private TextView singleGoodsNum;

	/**
	 * Multi-item preview with up to three thumbnails, the third inside goodsRightLayout.
	 */
	private LinearLayout multipleGoodsLayout;
	private LinearLayout goodsRightLayout;

	private ImageView goodsImage1;
	private FrameLayout goodsNumFrame1;
	private TextView goodsNumText1;

	private ImageView goodsImage2;
	private FrameLayout goodsNumFrame2;
	private TextView goodsNumText2;

	private ImageView goodsImage3;
	private FrameLayout goodsNumFrame3;
	private TextView goodsNumText3;

	private TextView allGoodsNumText;

	/**
	 * Starts from the address_id extra and is replaced by the address screen result, by
	 * refreshAddress, or by the first address of the seller list; each change made before a check
	 * is sent to checkOrder.
	 */
	private String addressId;
	/**
	 * Replaced in initViews by the rec_ids extra and passed to every checkOrder and submitOrder
	 * call.
	 */
	private ArrayList<String> recIds = new ArrayList<String>();

	// default 0
	private int integralUse;

	// flow check manager
	private CartManager checkoutFlow;

	// price
	private float goodsTotal; // fees for all goods

	/**
	 * Amount due shown in totalText; refreshBalance writes a first value and updateTotal then
	 * overwrites it with every deduction applied.
	 */
	private float payAmount;

	// back offer fee
	private float goBackAmount = 0;

	// redpaper use amount
	private float redPaperAmount = 0;

	// integral discount
	private float integralDiscount = 0;

	// order config
	private String orderConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before ButterKnife.bind and initViews look views up, and
		// initViews must run before the check because it reads recIds and addressId from the
		// intent.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_balance);
		ButterKnife.bind(this);
		initViews();
		// In a new instance the manager is still null, so the check is requested here and its
		// answer reaches onResponse under flow/checkOrder; refreshBalance runs directly only when
		// a manager already exists.
		if (checkoutFlow == null) {
			checkoutFlow = new CartManager(OldBalanceActivity.this);
			checkoutFlow.addResponseListener(this);
			checkoutFlow.checkOrder(recIds, addressId);
		} else {
			refreshBalance();
		}

		configLoader = new OrderRefundApi(this);
		configLoader.addResponseListener(this);// 设置返回数据的监听

	}

	/**
	 * Looks up every row, reads the launching extras, hides the deduction and invoice fee rows
	 * until an amount exists, and routes row clicks to onClick.
	 */
	private void initViews() {
		String titleString = AppResources.getString(R.string.balance);
		yuanText = AppResources.getString(R.string.yuan);
		yuanUnit = AppResources.getString(R.string.yuan_unit);
		titleText = (TextView) findViewById(R.id.top_view_text);
		titleText.setText(titleString);
		backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent intent = null;
		// 从传值中取出地址显示在收货地址一栏
		intent = getIntent();
		// getStringArrayListExtra and getStringExtra return null for absent extras, so recIds,
		// addressId and sellerId are null when the caller omits them.
		recIds = intent.getStringArrayListExtra("rec_ids");
		addressId = intent.getStringExtra("address_id");
		sellerId = intent.getStringExtra("seller_id");

		// goods area
		goodsArea = (LinearLayout) findViewById(R.id.ll_balance_goods_area);
		// single
		singleGoodsItem = (LinearLayout) findViewById(R.id.ll_balance_goods_single_item);
		singleGoodsImage = (ImageView) findViewById(R.id.iv_balance_goods_single);
		singleGoodsName = (TextView) findViewById(R.id.tv_balance_goods_single_name);
		singleGoodsSpec = (TextView) findViewById(R.id.tv_balance_goods_single_spec);
		singleGoodsFee = (TextView) findViewById(R.id.tv_balance_goods_single_fee);
		singleGoodsNum = (TextView) findViewById(R.id.tv_balance_goods_single_num);
		// multiple
		multipleGoodsLayout = (LinearLayout) findViewById(R.id.ll_balance_goods_multiple);
		goodsRightLayout = (LinearLayout) findViewById(R.id.ll_balance_goods_right);

		goodsImage1 = (ImageView) findViewById(R.id.iv_balance_goods1);
		goodsNumFrame1 = (FrameLayout) findViewById(R.id.fl_balance_goods_num1);
		goodsNumText1 = (TextView) findViewById(R.id.tv_balance_goods_num1);
		goodsImage2 = (ImageView) findViewById(R.id.iv_balance_goods2);
		goodsNumFrame2 = (FrameLayout) findViewById(R.id.fl_balance_goods_num2);
		goodsNumText2 = (TextView) findViewById(R.id.tv_balance_goods_num2);
		goodsImage3 = (ImageView) findViewById(R.id.iv_balance_goods3);
		goodsNumFrame3 = (FrameLayout) findViewById(R.id.fl_balance_goods_num3);
		goodsNumText3 = (TextView) findViewById(R.id.tv_balance_goods_num3);
		allGoodsNumText = (TextView) findViewById(R.id.tv_balance_goods_all_num);

		distanceLayout = (LinearLayout) findViewById(R.id.balance_distance);
		// address
		addressText = (TextView) findViewById(R.id.tv_address_name_mobile);
		addressDetail = (TextView) findViewById(R.id.tv_car_address);
		changeAddressLayout = (FrameLayout) findViewById(R.id.fl_change_address);
		// shop name
		sellerText = (TextView) findViewById(R.id.tv_balance_seller);

		paymentLayout = (LinearLayout) findViewById(R.id.balance_pay);
		paymentText = (TextView) findViewById(R.id.balance_pay_type);

		shippingLayout = (LinearLayout) findViewById(R.id.balance_dis);
		shippingText = (TextView) findViewById(R.id.balance_dis_type);

		dateLayout = (LinearLayout) findViewById(R.id.balance_date);
		dateText = (TextView) findViewById(R.id.balance_date_type);

		invoiceRow = (LinearLayout) findViewById(R.id.balance_invoice);
		invoiceValue = (TextView) findViewById(R.id.tv_invoice);
		invoiceMessage = (TextView) findViewById(R.id.balance_invoice_message);
		invoiceIcon = (ImageView) findViewById(R.id.iv_invoice);

		remarkLayout = (LinearLayout) findViewById(R.id.balance_remark);
		remarkText = (TextView) findViewById(R.id.tv_remark);

		invoiceLine = findViewById(R.id.invoice_line);

		redPaperLayout = (LinearLayout) findViewById(R.id.balance_redPaper);
		redPaperValue = (TextView) findViewById(R.id.tv_redPaper);
		redPaperStatus = (TextView) findViewById(R.id.tv_redpager_status);
		redPaperName = (TextView) findViewById(R.id.balance_redPaper_name);
		redPaperIcon = (ImageView) findViewById(R.id.iv_redpager);

		integralLayout = (LinearLayout) findViewById(R.id.balance_integral);
		integralValue = (TextView) findViewById(R.id.tv_integral);
		integralStatus = (TextView) findViewById(R.id.tv_integral_status);
		integralNum = (TextView) findViewById(R.id.balance_integral_num);
		integralIcon = (ImageView) findViewById(R.id.iv_integral);

		totalText = (TextView) findViewById(R.id.balance_total);
		submitLayout = (LinearLayout) findViewById(R.id.balance_submit);
		goodsTotalText = (TextView) findViewById(R.id.balance_cast_text);
		goBackLayout = (LinearLayout) findViewById(R.id.balance_goback_ll);
		// The discount, bonus, points and invoice fee rows start hidden; refreshBalance and
		// onActivityResult show them only once such an amount applies.
		goBackLayout.setVisibility(View.GONE);
		goBackText = (TextView) findViewById(R.id.balance_goback_text);
		feesText = (TextView) findViewById(R.id.balance_fees);
		shippingFeeLayout = (LinearLayout) findViewById(R.id.ll_shipping_fee);
		redPaperUseLayout = (LinearLayout) findViewById(R.id.balance_redpager_use_ll);
		redPaperUseLayout.setVisibility(View.GONE);
		redPaperUseText = (TextView) findViewById(R.id.balance_redpager_use_text);
		integralUseLayout = (LinearLayout) findViewById(R.id.balance_integral_use_ll);
		integralUseLayout.setVisibility(View.GONE);
		integralUseText = (TextView) findViewById(R.id.balance_integral_use_text);
		
		invoiceLayout = (LinearLayout) findViewById(R.id.invoice_layout);
		invoiceLayout.setVisibility(View.GONE);
		invoiceFeeText = (TextView) findViewById(R.id.invoice);

		// These rows use this activity as listener and are told apart by view id in onClick; the
		// back button has its own listener that finishes the screen.
		changeAddressLayout.setOnClickListener(this);
		paymentLayout.setOnClickListener(this);
		shippingLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		invoiceRow.setOnClickListener(this);
		redPaperLayout.setOnClickListener(this);
		integralLayout.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		remarkLayout.setOnClickListener(this);
	}

	/**
	 * Opens the child screen for the tapped row with a request code matched later in
	 * onActivityResult: 1 address, 2 payment and shipping, 4 points, 5 invoice, 6 bonus, 7 remark,
	 * and the date screen is started with 8. The submit row sends the order instead.
	 */
	@Override
	public void onClick(View v) {
		String needOffline = AppResources.getString(R.string.balance_choose_payment_first);
		String closeInvoice = AppResources.getString(R.string.balance_invoice_close);
		String notSupportRedpaper = AppResources.getString(R.string.balance_notsupport_redpaper);
		String notSupportIntegral = AppResources.getString(R.string.balance_notsupport_integral);
		String choosePaymentStr = AppResources.getString(R.string.balance_choose_payment);
		String chooseShippingStr = AppResources.getString(R.string.balance_choose_shipping);
		String notSupportCOD = AppResources.getString(R.string.balance_notsupport_COD);

		Intent intent = null;

		switch (v.getId()) {

		case R.id.fl_change_address:
			intent = new Intent(this, BalanceAddressManageActivity.class);
			intent.putExtra("merchant_id", sellerId);
			intent.putExtra("address_id", addressId);
			startActivityForResult(intent, 1);
			break;

		case R.id.balance_pay:
			// The combined payment and shipping screen opens only when both lists from the check
			// are non-empty; an empty payment list is reported before an empty shipping list.
			if (checkoutFlow.paymentList.size()==0) {
				MessageToast nopayment=new MessageToast(this,R.string.balance_nopayment);
				nopayment.setGravity(Gravity.CENTER, 0, 0);
				nopayment.show();
			}
			else if (checkoutFlow.shippingList.size()==0) {
				MessageToast noshipping=new MessageToast(this,R.string.no_mode_of_distribution);
				noshipping.setGravity(Gravity.CENTER, 0, 0);
				noshipping.show();
			}
			else {
			intent = new Intent(this, PaymentAndShippingActivity.class);
			intent.putExtra("payment_list_online", checkoutFlow.paymentListOnline);
			intent.putExtra("payment_list_offline", checkoutFlow.paymentListOffline);
			intent.putExtra("shipping_list", checkoutFlow.shippingList);
			// The current date options go along; the screen returns the updated list under
			// balance_ate_type together with the payment and shipping lists.
			intent.putExtra("shipping_date", shippingDates);
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
			break;
			
		case R.id.balance_date:
			intent = new Intent(this, ShippingDateActivity.class);
			intent.putExtra("shipping_date",shippingDates);
			startActivityForResult(intent,8);
			break;
			
		case R.id.balance_invoice:
			if (!checkoutFlow.allowInvoice) {
				MessageToast messageToast = new MessageToast(OldBalanceActivity.this, closeInvoice);
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			} else {
				intent = new Intent(this, InvoiceActivity.class);
				intent.putExtra("payment", orderConfig);
				intent.putExtra("inv_type", invoiceType);
				intent.putExtra("inv_content", invoiceContent);
				// A payee of 个人 is sent as an empty string; any other payee, null included, is
				// sent as it is.
				if (invoicePayee != null) {
					if (invoicePayee.equals("个人")) {
						intent.putExtra("inv_payee","");
					}else{
						intent.putExtra("inv_payee", invoicePayee);
					}
				}else{
					intent.putExtra("inv_payee",invoicePayee);
				}

				intent.putExtra("inv_code", invoiceCode);
				startActivityForResult(intent, 5);
				Logger.debug("+++++跳转至InvoiceActivity页面+++++");
			}
			break;
        
		case R.id.balance_remark:
			intent=new Intent(this,RemarkActivity.class);
			intent.putExtra("remark",remark);
			startActivityForResult(intent,7);
			break;
			
		case R.id.balance_redPaper:
			// Three gates apply: bonuses allowed, at least one bonus, then allow_use_bonus equal
			// to "1" in the order JSON. The price passed is goods minus discount, so 120 in goods
			// with 20 off sends 100. A parse failure of the order JSON only prints the stack trace
			// and shows no toast.
			if (checkoutFlow.allowBonus && checkoutFlow.bonusList.size() > 0) {
				try {
					JSONObject jsonObject=new JSONObject(checkoutFlow.orderJson);
					if (jsonObject.optString("allow_use_bonus").equals("1")) {
						intent = new Intent(this, RedPacketsActivity.class);
						Logger.debug("bonus==="+redPaperPosition);
						Logger.debug("bonus==="+(goodsTotal-goBackAmount));
						intent.putExtra("position", redPaperPosition);
						intent.putExtra("bonus", checkoutFlow.bonusList);
						intent.putExtra("goods_price", (float) (goodsTotal-goBackAmount));
						startActivityForResult(intent, 6);
					}else{
						String str=AppResources.getString(R.string.not_support_a_red_envelope);
						MessageToast messageToast=new MessageToast(this,str);
						messageToast.setGravity(Gravity.CENTER, 0, 0);
						messageToast.show();
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} else {
				MessageToast messageToast = new MessageToast(OldBalanceActivity.this, notSupportRedpaper);
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
			break;

		case R.id.balance_integral:
			// integralUse, set in refreshBalance, is the smaller of the user's points and the
			// order maximum; the points screen opens only when points are allowed and that value
			// is not 0.
			if (!checkoutFlow.allowIntegral || integralUse == 0) {
				MessageToast messageToast = new MessageToast(OldBalanceActivity.this, notSupportIntegral);
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			} else {
				intent = new Intent(this, IntegralActivity.class);
				intent.putExtra("integral_num",integralInput);
				intent.putExtra("integral", orderConfig);
				startActivityForResult(intent, 4);
			}
			break;

		case R.id.balance_submit:

			// Checks run in order: a payment, a shipping method, then the cash on delivery
			// pairing; only when all three pass is the order sent.
			if (selectedPayment == null) {
				MessageToast messageToast = new MessageToast(OldBalanceActivity.this, choosePaymentStr);
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			} else if (selectedShipping == null) {
				MessageToast messageToast = new MessageToast(OldBalanceActivity.this, chooseShippingStr);
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			} else if (isPaymentShippingValid(selectedPayment, selectedShipping)) {

				// SELECT bonus
				if (selectedBonus != null) {
					if (!TextUtils.isEmpty(invoiceType)) {
						invoiceFlagValue = 1;
					}
					// The delivery date sent is whatever dateText shows, empty when no date
					// applies; the bonus id is the only argument that differs from the call below,
					// which passes null.
					checkoutFlow.submitOrder(recIds, selectedPayment.getPay_id(),
							selectedShipping.getShipping_id(),
							selectedBonus.getBonus_id(),
							integralInput, 
							invoiceFlagValue,
							invoiceType,
							invoicePayee, invoiceContent, 
							remark, addressId,
							dateText.getText().toString(),invoiceCode);// 提交订单
				} else {// 提交订单，没有红包就写null
					if (!TextUtils.isEmpty(invoiceType)) {
						invoiceFlagValue = 1;
					}
					
					checkoutFlow.submitOrder(recIds, selectedPayment.getPay_id(),
							selectedShipping.getShipping_id(),
							null,
							integralInput, 
							invoiceFlagValue,
							invoiceType,
							invoicePayee, invoiceContent, 
							remark, addressId,dateText.getText().toString(),invoiceCode);// 提交订单
				}
				// Disabled so repeated taps do not send the order twice; the flow/done failure
				// branch enables it again.
				submitLayout.setEnabled(false);
			} else {
				MessageToast messageToast = new MessageToast(OldBalanceActivity.this, notSupportCOD);
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}

			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns false only when both are present, the payment is cash on delivery (is_cod "1") and
	 * the shipping does not support it (support_cod "0"); is_cod "1" with support_cod "1" gives
	 * true, as does any null argument.
	 */
	public boolean isPaymentShippingValid(PAYMENT pay, SHIPPING shipping){
		if (pay == null || shipping == null || !pay.getIs_cod().equals("1") ||
				!shipping.getSupport_cod().equals("0")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Redraws the address, bonus, points and invoice rows from the manager's check result and
	 * recomputes the goods total, discount and amount due; it runs after each successful check
	 * response. orderConfig keeps the order JSON handed to the invoice and points screens.
	 */
	@SuppressWarnings("deprecation")
	public void refreshBalance() {
		
		Logger.debug("===balance_date_type_lin=1="+shippingText.getText().length());
		
		// 初始化商品总价
		goodsTotal = 0;
		orderConfig = checkoutFlow.orderJson;
		// 刷新地址
		if (checkoutFlow.address != null) {

			refreshAddress();

		} else {
			// With no address in the result, the seller's address list is requested; its
			// onResponse branch takes the first address and reruns the check, which calls this
			// method again.
			addressLoader = new AddressApi(this);
			addressLoader.addResponseListener(this);
			addressLoader.requestAddressListBySeller(sellerId);
		}

		// check redpacket and integral
		if (checkoutFlow.allowBonus && checkoutFlow.bonusList.size() > 0) {
			redPaperLayout
					.setBackgroundResource(R.drawable.selecter_item_press);// 更改优惠券是否支持的背景
			// Shows the number of usable bonuses followed by the label text.
			redPaperStatus.setText(checkoutFlow.bonusList.size()
					+ AppResources.getString(R.string.balance_redpager_use));
			redPaperLayout.setEnabled(true);
		} else {
			redPaperValue.setTextColor(AppResources.getColor(R.color.my_gray));
			redPaperStatus.setText(AppResources.getString(R.string.balance_null_use));
			redPaperIcon.setVisibility(View.GONE);
		}

		// For example 500 user points and an order maximum of 300 give 300; 0 points give 0, and
		// the row below is greyed.
		integralUse = Math.min(
				PriceUtils.toInt(checkoutFlow.userIntegral),
				checkoutFlow.orderMaxIntegral);
		
		if (!checkoutFlow.allowIntegral || integralUse == 0) {
			integralValue.setTextColor(getResources().getColor(R.color.my_gray));
			integralStatus.setText(AppResources.getString(R.string.balance_null_use));
			integralIcon.setVisibility(View.GONE);
		} else {
			integralLayout	.setBackgroundResource(R.drawable.selecter_item_press);// 更改积分是否支持的背景
			integralStatus.setText(integralUse+ AppResources.getString(R.string.balance_integral_use));
			integralLayout.setEnabled(true);
		}

		if (!checkoutFlow.allowInvoice) {
			invoiceRow.setVisibility(View.GONE);
			invoiceLine.setVisibility(View.GONE);
		} else {
			invoiceRow.setBackgroundResource(R.drawable.selecter_item_press);
		}

		// 计算商品总价
		for (int i = 0; i < checkoutFlow.goodsList.size(); i++) {
			// goodsTotal was reset to 0 at the top, so each refresh sums the subtotals afresh;
			// subtotals 30.00 and 45.50 give 75.50.
			goodsTotal += Float.valueOf(checkoutFlow.goodsList.get(i).getSubtotal());
		}
		try {
			goodsTotalText.setText(PriceUtils.formatPrice(goodsTotal+""));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// A positive discount is kept in goBackAmount and shown as a negative line; otherwise it
		// is 0, so updateTotal subtracts nothing.
		if (checkoutFlow.discount > 0) {
			// 设置优惠提额取反，显示
			goBackAmount = checkoutFlow.discount;
			goBackLayout.setVisibility(View.VISIBLE);
			try {
				goBackText.setText("-" + (PriceUtils.formatPrice(goBackAmount+"")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else {
			goBackAmount = 0;
			goBackLayout.setVisibility(View.GONE);
		}

		// 设置应付款金额
		if (!TextUtils.isEmpty(selectedShipping.getShipping_fee())) {
			// First value of the amount due: goods minus discount plus the selected shipping fee,
			// e.g. 100 - 10 + 8 = 98. updateTotal then replaces it with invoice, bonus and points
			// applied.
			payAmount = goodsTotal
					- checkoutFlow.discount
					+ PriceUtils.toFloat(selectedShipping
							.getShipping_fee());
		} else {
			payAmount = goodsTotal
					- checkoutFlow.discount;
		}

		updateTotal();

	}

	/**
	 * Writes the manager's address id into addressId and shows name, mobile and the full address.
	 * Region parts that are empty or the text "null" are skipped, the street gets a trailing
	 * space, and address plus address_info are always appended: province P, city "null", street S,
	 * address 12 and info B give "PS 12B", after which full-width characters are narrowed.
	 */
	public void refreshAddress() {
		addressId = String.valueOf(checkoutFlow.address.getId());
		addressText.setText(checkoutFlow.address.getConsignee() + "    " + checkoutFlow.address.getMobile());
		StringBuilder stringBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(checkoutFlow.address.getProvince_name()) && !("null").equals(checkoutFlow.address.getProvince_name())) {
			stringBuilder.append(checkoutFlow.address.getProvince_name());
		}
		if (!TextUtils.isEmpty(checkoutFlow.address.getCity_name()) && !("null").equals(checkoutFlow.address.getCity_name())) {
			stringBuilder.append(checkoutFlow.address.getCity_name());
		}
		if (!TextUtils.isEmpty(checkoutFlow.address.getDistrict_name()) && !("null").equals(checkoutFlow.address.getDistrict_name())) {
			stringBuilder.append(checkoutFlow.address.getDistrict_name());
		}
		if (!TextUtils.isEmpty(checkoutFlow.address.getStreet_name()) && !("null").equals(checkoutFlow.address.getStreet_name())) {
			stringBuilder.append(checkoutFlow.address.getStreet_name() + " ");
		}
		stringBuilder.append(checkoutFlow.address.getAddress()+ checkoutFlow.address.getAddress_info());

		String address = toHalfWidth(stringBuilder.toString());
		addressDetail.setText(address);
	}

	/**
	 * The new intent is stored, but initViews does not run again, so its extras do not change
	 * recIds, addressId or sellerId.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * 处理传进来的intent
	 */
	private void handleIntent(Intent intent) {

		String action = intent.getAction();
		
	}

	/**
	 * Dispatches on the request code. Codes 1 and 4 act on any result code when data is present, 2
	 * needs RESULT_OK, 5 to 7 need RESULT_OK and data, and 3 only recomputes the total.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String date = null;
		String time=null;
		if (requestCode == 1) {

			if (data != null) {
				addressId = data.getStringExtra("address_id");
				// The new address can change shipping, fees and bonuses, so a fresh check is
				// requested; its response redraws the page.
				checkoutFlow.checkOrder(recIds, addressId);// 更改地址ID后再刷新页面显示
			}

		}else if (requestCode == 2) { 
			if (resultCode == RESULT_OK) {
				
				// The chosen payment is read from the payment preference entry, not from the
				// result intent.
				selectedPayment = (PAYMENT) PreferenceUtils.readObject(this, "payment", "payment");
				
				// Cleared before reading the result, so a missing list leaves no date options.
				shippingDates.clear();
				
				ArrayList<SHIPPINGDATE>	strings = (ArrayList<SHIPPINGDATE>) data.getSerializableExtra("balance_ate_type");
				if (strings!=null) {
					Logger.debug("===balance_ate_type=2="+strings.size());
					shippingDates.addAll(strings);
					
					// Takes the last selected day and the last selected slot among selected days.
					// Day D with slot S-E gives "D  S-E", a day without a selected slot gives "D",
					// and no selected day gives an empty label.
					for (int i = 0; i < strings.size(); i++) {
						if (strings.get(i).isSelect()) {
							date=strings.get(i).getDate();
							for (int j = 0; j < strings.get(i).getTime().size(); j++) {
								if (strings.get(i).getTime().get(j).isSelect()) {
									time=strings.get(i).getTime().get(j).getStart_time()+"-"+strings.get(i).getTime().get(j).getEnd_time();
								}
							}
						}
					}
					
					dateText.setText(date == null ? "" : time == null ? date : date+"  "+time);
				}
				
				Logger.debug("===balance_ate_type=3="+date+"  "+time);
				
				
				ArrayList<PAYMENT> payments = (ArrayList<PAYMENT>) data
						.getSerializableExtra("payment_online_list");
				
				ArrayList<PAYMENT> payments2 = (ArrayList<PAYMENT>) data
						.getSerializableExtra("payment_list_offline");
				
				ArrayList<SHIPPING> shippings = (ArrayList<SHIPPING>) data
						.getSerializableExtra("shipping_list");

				// The online and offline lists are replaced only when a payment is selected and
				// the returned list is non-null; paymentList itself is left as it was.
				if (selectedPayment != null) {
					if (payments != null) {
						checkoutFlow.paymentListOnline.clear();
						checkoutFlow.paymentListOnline .addAll(payments);
					}
					if (payments2 != null) {
						checkoutFlow.paymentListOffline .clear();
						checkoutFlow.paymentListOffline .addAll(payments2);
					}
					paymentText.setText(selectedPayment.getPay_name());
					// ResourceHelper.enabled is a static flag, set true only for the pay_cod
					// payment code and false for any other.
					if (selectedPayment.getPay_code().equals("pay_cod")) {
						ResourceHelper.enabled = true;
					} else {
						ResourceHelper.enabled = false;
					}
					Logger.debug("paycode===" + selectedPayment.getPay_code());
				} else {
					paymentText.setText("");
				}

				// Read from the shipping preference entry; when it is null the shipping label is
				// cleared, a zero fee is shown and the fee row hidden.
				selectedShipping = (SHIPPING) PreferenceUtils.readObject(this, "shipping", "shipping");
				
				
				if(selectedShipping != null){
				if (shippings != null) {
					checkoutFlow.shippingList.clear();
					checkoutFlow.shippingList.addAll(shippings);
				}
				
				// The date row wrapper is shown only for ship_o2o_express and hidden for any other
				// code.
				if(selectedShipping.getShipping_code().equals("ship_o2o_express")){
					balance_date_type_lin.setVisibility(View.VISIBLE);
				}else{
					balance_date_type_lin.setVisibility(View.GONE);
				}
				
				Logger.debug("===balance_date_type_lin=1="+selectedShipping.getShipping_name());
				shippingText.setText(selectedShipping.getShipping_name());
				feesText.setText("+" + selectedShipping.getFormat_shipping_fee());
				// The fee row is hidden when the fee parses to 0, otherwise shown.
				if (PriceUtils.toFloat(selectedShipping.getShipping_fee()) == 0) {
					shippingFeeLayout.setVisibility(View.GONE);
				}else{
					shippingFeeLayout.setVisibility(View.VISIBLE);
				}
				}else{
					shippingText.setText("");
					feesText.setText("+\u00a50.00元");
					shippingFeeLayout.setVisibility(View.GONE);
				}
				// Recomputes with the new shipping fee; the payment choice itself does not enter
				// the amount.
				updateTotal();
			}
			
		}else if (requestCode == 3) {
			updateTotal();
		}else if (requestCode == 4) {
			// Points result: an empty input clears the row and the amount; otherwise #replace# in
			// the label becomes the points used and the amount follows, so input 200 with bonus
			// 2.00 shows the label with 200, then 2.00 and the currency word.
			if (data != null) {
				
				integralInput = data.getStringExtra("input");
				String exchange = AppResources.getString(R.string.exchange);
				String integralFormat = AppResources.getString(R.string.balance_integral);
				String yuan = AppResources.getString(R.string.yuan);
				if (!TextUtils.isEmpty(integralInput)) {
					
					integralAmount=data.getStringExtra("bonus");
					integralAmountText=data.getStringExtra("bonus_formated");
					String amount = integralAmount;
					String format = integralFormat.replace("#replace#", ""+ integralInput);
					
					integralNum.setText(format + amount + yuan);
					integralUseLayout.setVisibility(View.VISIBLE);
					integralUseText.setText("-" + integralAmountText);
					
				} else {
					integralNum.setText("");
					integralAmount="";
					integralAmountText="";
					integralUseLayout.setVisibility(View.GONE);
					integralUseText.setText("-\uffe50.00");
				}

				// integralDiscount follows the amount, so "2.00" becomes 2.0; an empty amount
				// gives 0.
				if (!TextUtils.isEmpty(integralAmount)) {
					integralDiscount = Float.valueOf(integralAmount);
				} else {
					integralDiscount = 0;
				}

				updateTotal();
				
			}
			
		}else if (requestCode==5&&resultCode == RESULT_OK) {
			if (data != null) {
				invoiceType = data.getStringExtra("inv_type");// 发票类型
				invoiceContent = data.getStringExtra("inv_content");// 发票内容
				invoicePayee = data.getStringExtra("inv_payee");// 发票抬头名称
				invoiceCode = data.getStringExtra("inv_code");//发票编号
				invoiceMessage.setText(invoicePayee);
				invoiceTypeRate = data.getStringExtra("inv_type_rate");// 发票类型费率
				// A positive rate adds a fee on the goods total, so rate 6 on 200 gives 12; a zero
				// or empty rate hides the fee row and sets the fee to 0.
				if (PriceUtils.toFloat(invoiceTypeRate) > 0) {
					invoiceFee = goodsTotal * PriceUtils.toFloat(invoiceTypeRate) / 100;
					try {
						invoiceFeeText.setText("+"+ PriceUtils.formatPrice(invoiceFee+""));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					invoiceLayout.setVisibility(View.VISIBLE);
				} else {
					invoiceLayout.setVisibility(View.GONE);
					invoiceFee = 0;
					invoiceFeeText.setText("+"+ yuanUnit + "0.00");
				}
				updateTotal();
			}
			
		}else if (requestCode == 6&&resultCode == RESULT_OK) {
			if (data != null) {
				// Position is -1 when the screen sends none.
				redPaperPosition = data.getIntExtra("position", -1);
				String strBonus = data.getStringExtra("bonus");

				if (!TextUtils.isEmpty(strBonus)) {

					try {
						// An empty bonus string clears the selection; if the JSON fails to parse,
						// the previous bonus and its labels stay.
						selectedBonus = BONUS.fromJson(new JSONObject(strBonus));
						redPaperName.setText(selectedBonus.getBonus_name() + "[" + selectedBonus.getFormatted_bonus_amount() + "]");
						redPaperUseLayout.setVisibility(View.VISIBLE);
						redPaperUseText.setText("-"	+ selectedBonus.getFormatted_bonus_amount());
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					selectedBonus = null;
					redPaperName.setText("");
					redPaperUseLayout.setVisibility(View.GONE);
					redPaperUseText.setText("-" + yuanUnit + "0.00");
				}

				// redpaper_amount
				if (selectedBonus != null && selectedBonus.getBonus_amount() != null) {
					redPaperAmount = PriceUtils.toFloat(selectedBonus.getBonus_amount());
				} else {
					redPaperAmount = 0;
				}

				updateTotal();
			}
		}else if (requestCode==7&&resultCode == RESULT_OK) {
			
			if (data!=null) {
				// Stored for the next submit and shown on the remark row.
				remark=data.getStringExtra("remark");
				remarkText.setText(remark);
				
			}
		}	
		
	}

	/**
	 * updateTotal
	 */
	void updateTotal() {
		// Shipping is added after the floor at zero, so discounts never reduce it. For example,
		// 100 - 10 + 3 - 20 - 5 = 68, plus 8 shipping gives 76. With 50 in goods and a 60 bonus
		// the amount floors to 0, plus 8 gives 8. A null selectedShipping adds no shipping fee.
		float amount = goodsTotal - goBackAmount + invoiceFee
				- redPaperAmount - integralDiscount;

		if (amount <= 0) {
			amount = 0;
		}
		payAmount = amount+ (selectedShipping != null ? PriceUtils.toFloat(selectedShipping.getShipping_fee()) : 0);

		// The total reads as the should-pay label and the amount formatted with yuanText, inside
		// parentheses; a formatting exception leaves the previous text.
		try {
			totalText.setText("("
					+ AppResources.getString(R.string.should_pay) + PriceUtils.formatPriceWithUnit(payAmount
							+ "", yuanText) + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs the matching onResume and onPause calls.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Maps full-width characters to ASCII: the ideographic space U+3000 (12288) becomes a normal
	 * space, and U+FF01 to U+FF5E (65281 to 65374) shift down by 65248, so full-width A (65313)
	 * becomes A (65). Other characters are kept.
	 */
	public String toHalfWidth(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}

			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	// implement response callback
	@Override
	public void onResponse(String url, String content, OperationResult operationResult) {
		// Dispatches on the request path of the answer: the order check, the seller address list
		// and the order submit each have a branch.
		if (url == "shop/config") {
          
		}else if (url == "flow/checkOrder") {
			// handle the response information
			if (operationResult.getSucceed() == 1) {
				
			
				// A saved payment is matched by pay code against the new list and its flags; when
				// none is saved, the first payment is saved and selected. If the saved code is
				// absent from the list, selectedPayment and its label stay unchanged.
				if (checkoutFlow.paymentList.size() > 0) {					
					
					// 取出保存的当前支付方式判断
					PAYMENT tempPay = PreferenceUtils.readObject(
							OldBalanceActivity.this, "payment", "payment");
					if (tempPay != null) {
						
						for (int i = 0; i < checkoutFlow.paymentList.size(); i++) {
							if (tempPay.getPay_code().equals(checkoutFlow.paymentList.get(i).getPay_code())) {
								paymentText.setText(checkoutFlow.paymentList.get(i).getPay_name());
								selectedPayment = checkoutFlow.paymentList.get(i);
								break;
							}
						}
						
						
						for (int i = 0; i < checkoutFlow.paymentListOnline.size(); i++) {
							if (tempPay.getPay_code().equals(checkoutFlow.paymentListOnline.get(i).getPay_code())) {								
								checkoutFlow.paymentListOnline.get(i).setIsSelected(true);
							}
						}
						
						for (int i = 0; i < checkoutFlow.paymentListOffline.size(); i++) {
							if (tempPay.getPay_code().equals(checkoutFlow.paymentListOffline.get(i).getPay_code())) {
								checkoutFlow.paymentListOffline.get(i).setIsSelected(true);
							}
						}
						
					} else {
						
						PreferenceUtils.saveObject(OldBalanceActivity.this, "payment",
								"payment", checkoutFlow.paymentList.get(0));
						paymentText.setText(checkoutFlow.paymentList.get(0).getPay_name());
						selectedPayment = checkoutFlow.paymentList.get(0);
						// Flags the first online payment as selected when the online list is
						// non-empty.
						for (int i = 0; i < checkoutFlow.paymentListOnline.size(); i++) {
							checkoutFlow.paymentListOnline.get(0).setIsSelected(true);
						}
					}
				} else {
					paymentText.setText("");
				}
				if (checkoutFlow.shippingList.size() > 0) {

					// 取出保存的当前配送方式判断
					SHIPPING tempShip = (SHIPPING) PreferenceUtils
							.readObject(OldBalanceActivity.this, "shipping", "shipping");
					if (tempShip != null) {
						
						// Stays 0 when the saved shipping code is not in the new list. The first
						// shipping method is then selected and saved, and the date options below
						// come from it.
						int index  = 0;
						// The first match sets the label, fee and selectedShipping, hides the fee
						// row for a zero fee, and records its index.
						for (int i = 0; i < checkoutFlow.shippingList.size(); i++) {
							if (tempShip.getShipping_code().equals(
									checkoutFlow.shippingList.get(i).getShipping_code())) {
								shippingText.setText(checkoutFlow.shippingList.get(i)
										.getShipping_name());
								selectedShipping = checkoutFlow.shippingList.get(i);
								feesText.setText("+"
										+ selectedShipping.getFormat_shipping_fee());
								if (PriceUtils.toFloat(selectedShipping.getShipping_fee()) == 0) {
									shippingFeeLayout.setVisibility(View.GONE);
								}
								index = i;
								break;
							}
						}
						
						// 默认选中相应的配送方式
						for (int i = 0; i < checkoutFlow.shippingList.size(); i++) {
							// Every entry with the saved code is flagged selected in the manager's
							// shared list.
							if (tempShip.getShipping_code().equals(
									checkoutFlow.shippingList.get(i).getShipping_code())) {
								checkoutFlow.shippingList.get(i).setSelected(true);
							} 
						}
						
						// True only when the saved code was not found and index stayed 0.
						if (!tempShip.getShipping_code().equals(checkoutFlow.shippingList.get(index).getShipping_code())) {
							PreferenceUtils.saveObject(OldBalanceActivity.this, "shipping",
									"shipping", checkoutFlow.shippingList.get(index));
							selectedShipping = checkoutFlow.shippingList.get(index);
							shippingText.setText(selectedShipping.getShipping_name());
							feesText.setText("+" + selectedShipping.getFormat_shipping_fee());
							if (PriceUtils.toFloat(selectedShipping.getShipping_fee()) == 0) {
								shippingFeeLayout.setVisibility(View.GONE);
							}
							selectedShipping.setSelected(true);
						}
						
						// When the chosen method has dates, its options are copied, the first day
						// and its first slot are preselected, and the label reads "D S-E" or just
						// "D"; without dates the options are emptied and the date label hidden.
						// The date row layout is hidden in both cases.
						if (checkoutFlow.shippingList.get(index).getShipping_date().size() > 0) {//如果选中的物流方式下面有时间选择

							shippingDates.clear();
							shippingDates.addAll(checkoutFlow.shippingList.get(index).getShipping_date());
							dateLayout.setVisibility(View.GONE);
							
							shippingDates.get(0).setIsSelect(true);
							String date =shippingDates.get(0).getDate();
							
							if (shippingDates.get(0).getTime().size()>0) {
								shippingDates.get(0).getTime().get(0).setIsSelect(true);
								date=date+" "+shippingDates.get(0).getTime().get(0).getStart_time()+"-"+shippingDates.get(0).getTime().get(0).getEnd_time();
							}
							dateText.setText(date);
							dateText.setVisibility(View.VISIBLE);
							
							if (selectedShipping.getShipping_code().equals("ship_o2o_express")) {
								balance_date_type_lin.setVisibility(View.VISIBLE);
							}else{
								balance_date_type_lin.setVisibility(View.GONE);
							}
							
						}else{
							shippingDates.clear();
							dateLayout.setVisibility(View.GONE);
							dateText.setVisibility(View.GONE);
						}
						
						
					} else {
						
						// 默认选中配送方式第一个
						PreferenceUtils.saveObject(OldBalanceActivity.this, "shipping",
								"shipping", checkoutFlow.shippingList.get(0));
						// With nothing saved, the first method is saved, selected and flagged, and
						// its dates are handled as in the branch above.
						shippingText.setText(checkoutFlow.shippingList.get(0)
								.getShipping_name());
						selectedShipping = checkoutFlow.shippingList.get(0);
						feesText.setText("+"
								+ selectedShipping.getFormat_shipping_fee());
						if (PriceUtils.toFloat(selectedShipping.getShipping_fee()) == 0) {
							shippingFeeLayout.setVisibility(View.GONE);
						}
						checkoutFlow.shippingList.get(0).setSelected(true);
						
						
						if (checkoutFlow.shippingList.get(0).getShipping_date().size() > 0) {

							shippingDates.clear();
							shippingDates.addAll(checkoutFlow.shippingList.get(0).getShipping_date());
							dateLayout.setVisibility(View.GONE);
							
							shippingDates.get(0).setIsSelect(true);
							String date =shippingDates.get(0).getDate();
							
							if (shippingDates.get(0).getTime().size()>0) {
								shippingDates.get(0).getTime().get(0).setIsSelect(true);
								date=date+" "+shippingDates.get(0).getTime().get(0).getStart_time()+"-"+shippingDates.get(0).getTime().get(0).getEnd_time();
							}
							dateText.setText(date);
							dateText.setVisibility(View.VISIBLE);
							
							if (selectedShipping.getShipping_code().equals("ship_o2o_express")) {
								balance_date_type_lin.setVisibility(View.VISIBLE);
							}else{
								balance_date_type_lin.setVisibility(View.GONE);
							}
							
						}else{
							shippingDates.clear();
							dateLayout.setVisibility(View.GONE);
							dateText.setVisibility(View.GONE);
						}
						
						
						}
				} else {
					shippingText.setText("");
				}

				// Runs after payment and shipping are restored, so the amount due includes the
				// selected shipping fee.
				refreshBalance();
				
				
				if (checkoutFlow.goodsList.size()>0) {
					sellerText.setVisibility(View.VISIBLE);
					
				
					// The shop label uses the seller of the first item in place of #replace#.
					String seller_name=checkoutFlow.goodsList.get(0).getSeller_name();
					
	                sellerText.setText(AppResources.getString(R.string.balance_shop).replace("#replace#", seller_name));
				}else{
					sellerText.setVisibility(View.GONE);
				}
				
            
                // single goods or more
                if (checkoutFlow.goodsList.size() == 1) {

                    // One item shows the full row with image, name, spec, price and quantity.
                    goodsArea.setVisibility(View.VISIBLE);
                    singleGoodsItem.setVisibility(View.VISIBLE);
                    multipleGoodsLayout.setVisibility(View.GONE);

                    ImageLoader2.getInstance().displayImage(singleGoodsImage, checkoutFlow.goodsList.get(0).getImg().getThumb());
                    singleGoodsName.setText(checkoutFlow.goodsList.get(0).getGoods_name());
                    singleGoodsSpec.setText(checkoutFlow.goodsList.get(0).getAttr());
                    singleGoodsFee.setText(checkoutFlow.goodsList.get(0).getFormated_goods_price());
                    singleGoodsNum.setText("X " + checkoutFlow.goodsList.get(0).getGoods_number());


                } else if (checkoutFlow.goodsList.size() > 1) {
                    // Two or more items show up to three thumbnails; a badge appears only for a
                    // quantity above 1 and reads 99+ above 99, so 150 shows 99+. With exactly two
                    // items the third slot is hidden.
                    goodsArea.setVisibility(View.VISIBLE);
                    singleGoodsItem.setVisibility(View.GONE);
                    multipleGoodsLayout.setVisibility(View.VISIBLE);

                    ImageLoader2.with(this).displayImage(goodsImage1, checkoutFlow.goodsList.get(0).getImg().getThumb());
                    if (checkoutFlow.goodsList.get(0).getGoods_number() > 1) {
                        goodsNumFrame1.setVisibility(View.VISIBLE);

                        String number = checkoutFlow.goodsList.get(0)
                                .getGoods_number() + "";
                        if (checkoutFlow.goodsList.get(0).getGoods_number() > 99) {
                            number = "99+";
                        }
                        goodsNumText1.setText(number);
                    } else {
                        goodsNumFrame1.setVisibility(View.GONE);
                    }

                    ImageLoader2.with(this).displayImage(goodsImage2, checkoutFlow.goodsList.get(1).getImg().getThumb());
                    if (checkoutFlow.goodsList.get(1).getGoods_number() > 1) {
                        goodsNumFrame2.setVisibility(View.VISIBLE);

                        String number = checkoutFlow.goodsList.get(1)
                                .getGoods_number() + "";
                        if (checkoutFlow.goodsList.get(1).getGoods_number() > 99) {
                            number = "99+";
                        }
                        goodsNumText2.setText(number);
                    } else {
                        goodsNumFrame2.setVisibility(View.GONE);
                    }

                    if (checkoutFlow.goodsList.size() == 2) {
                        goodsRightLayout.setVisibility(View.GONE);
                    } else {
                        goodsRightLayout.setVisibility(View.VISIBLE);
                        ImageLoader2.with(this).displayImage(goodsImage3, checkoutFlow.goodsList.get(2)
                                .getImg().getThumb());
                        if (checkoutFlow.goodsList.get(2).getGoods_number() > 1) {
                            goodsNumFrame3.setVisibility(View.VISIBLE);
                            String number = checkoutFlow.goodsList.get(2).getGoods_number()
                                    + "";
                            if (checkoutFlow.goodsList.get(2).getGoods_number() > 99) {
                                number = "99+";
                            }
                            goodsNumText3.setText(number);
                        } else {
                            goodsNumFrame3.setVisibility(View.GONE);
                        }
                    }

                }else{
                	goodsArea.setVisibility(View.GONE);
                }
                
                
                // The count label shows the full number of items, even beyond the three
                // thumbnails.
                String content1 = AppResources.getString(R.string.balance_goods_num).replace("#replace#", checkoutFlow.goodsList.size() + "");
                allGoodsNumText.setText(content1);
                
                // go to balance goods page
                goodsArea.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
						/* 如果商品不止一个，进入“商品清单” */
                        if (checkoutFlow.goodsList.size() != 1) {
                            // The goods list screen opens only when the item count is not 1; the
                            // listener is set again on each check response.
                            Intent intent = new Intent(OldBalanceActivity.this, BalanceGoodsActivity.class);
                            intent.putExtra("datalist", checkoutFlow.goodsList);
                            startActivity(intent);
                        }
                    }
                });

                // The distance section is shown once a check succeeds.
                distanceLayout.setVisibility(View.VISIBLE);
                
				
			} else {
				// On a failed check the payment and shipping rows stop responding and the server's
				// error text is shown.
				paymentLayout.setClickable(false);
				shippingLayout.setClickable(false);
				// 结算页面加载检查异常，提示错误信息
				MessageToast messageToast = new MessageToast(OldBalanceActivity.this, operationResult.getErrorDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}else if (url.equals("address/list")) {
			// handle the response information
			if (operationResult.getSucceed() == 1) {
				// The first returned address is used and the order is checked again; with none,
				// the address row asks the user to add one.
				if (addressLoader.localAddresses.size() > 0) {
					addressId = addressLoader.localAddresses.get(0).getId()
							+ "";
					checkoutFlow.checkOrder(recIds, addressId);
				} else {
					addressText.setText(R.string.add_address);
				}
			}
		}else if (url.equals("flow/done")) {
			// handle the response information
			if (operationResult.getSucceed() == 1) {

				// 跳转至在线支付界面
				try {
					// Reads data.order_info from the submit response; a JSON error only prints the
					// trace, and the submit button stays disabled.
					orderInfo = ORDER_INFO.fromJson(checkoutFlow.responseJson.getJSONObject("data").optJSONObject("order_info"));
					Intent intent = new Intent(this, ChoosePayActivity.class);
					intent.putExtra("pay_type", "order_id");
					intent.putExtra("order_id", orderInfo.getOrder_id() + "");
					intent.putExtra("pay_is_create", true);
					intent.putExtra("pay_body", buildOrderDescription());
					intent.putExtra("pay_amount", orderInfo.getOrder_amount() + "");
					intent.putExtra("pay_code", orderInfo.getPay_code());
					intent.putExtra("quick_Type", "");
					startActivity(intent);

					// Finishing right after starting the payment screen removes the checkout from
					// the back stack.
					finish();
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// 结算页面加载检查异常，提示错误信息
				MessageToast messageToast = new MessageToast(OldBalanceActivity.this, operationResult.getErrorDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
				// Re-enabled so the user can submit again after the error.
				submitLayout.setEnabled(true);
			}
		}
	}

	/**
	 * build order description
	 */
	private String buildOrderDescription() {
		// Builds the payment description from the first item's name and the item count between the
		// three template strings, as prefix, name, deng, 3, zhong; it needs at least one item.
		String id = AppResources.getString(R.string.balance_order_incloud);
		String deng = AppResources.getString(R.string.balance_deng);
		String zhong = AppResources.getString(R.string.balance_zhong_goods);
		String name = checkoutFlow.goodsList.get(0).getGoods_name();
		return id + name + deng + checkoutFlow.goodsList.size() + zhong;
	}

}
