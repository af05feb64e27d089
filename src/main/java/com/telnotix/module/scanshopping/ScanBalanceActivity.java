/*
 * Shows the checkout summary for scanned goods and submits the order. onCreate binds the views,
 * reads the cart record ids from the intent and sends checkOrder through a StoreCartManager whose
 * callback is this activity. When that response succeeds, onResponse picks a payment method, calls
 * refreshSummary to fill the bonus, points and price rows, and lays out the goods area. The fields
 * goodsTotal, discount, bonusMoney and integralAmount hold the amounts that updateTotal combines
 * into the payable total; onActivityResult changes them after the payment, points and bonus
 * pickers return. Submit sends submitOrder, and a successful done response opens ChoosePayActivity
 * and closes this screen.
 */
package com.telnotix.module.scanshopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.StoreCartManager;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.ORDER_INFO;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.OperationResult;
import com.telnotix.consts.ResourceHelper;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.shopping.BalanceGoodsActivity;
import com.telnotix.module.shopping.ChoosePayActivity;
import com.telnotix.module.shopping.IntegralActivity;
import com.telnotix.module.shopping.PaymentActivity;
import com.telnotix.module.shopping.RedPacketsActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车中  结算
 */
public class ScanBalanceActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

	/**
	 * Owns the checkOrder and submitOrder requests and the data parsed from them (paymentList,
	 * bonusList, checkoutGoods, discount, orderInfoJson, doneJson), which most methods below read.
	 * It is created in onCreate, so the click and result handlers assume it is non-null.
	 */
	private StoreCartManager cartManager;

	/**
	 * The view fields are package-visible because the generated binder assigns them directly in
	 * bind and clears them in releaseViews.
	 */
	@BindView(R.id.topview_balance)
	TelnoTixTopView topviewBalance;
	@BindView(R.id.tv_balance_seller_top)
	TextView tvBalanceSellerTop;
	@BindView(R.id.iv_balance_goods_single)
	ImageView ivBalanceGoodsSingle;
	@BindView(R.id.tv_balance_goods_single_name)
	TextView tvBalanceGoodsSingleName;
	@BindView(R.id.tv_balance_goods_single_spec)
	TextView tvBalanceGoodsSingleSpec;
	@BindView(R.id.tv_balance_goods_single_fee)
	TextView tvBalanceGoodsSingleFee;
	@BindView(R.id.tv_balance_goods_single_num)
	TextView tvBalanceGoodsSingleNum;
	@BindView(R.id.ll_balance_goods_single_item)
	LinearLayout llBalanceGoodsSingleItem;
	@BindView(R.id.iv_balance_goods1)
	ImageView ivBalanceGoods1;
	@BindView(R.id.tv_balance_goods_num1)
	TextView tvBalanceGoodsNum1;
	@BindView(R.id.fl_balance_goods_num1)
	FrameLayout flBalanceGoodsNum1;
	@BindView(R.id.iv_balance_goods2)
	ImageView ivBalanceGoods2;
	@BindView(R.id.tv_balance_goods_num2)
	TextView tvBalanceGoodsNum2;
	@BindView(R.id.fl_balance_goods_num2)
	FrameLayout flBalanceGoodsNum2;
	@BindView(R.id.iv_balance_goods3)
	ImageView ivBalanceGoods3;
	@BindView(R.id.tv_balance_goods_num3)
	TextView tvBalanceGoodsNum3;
	@BindView(R.id.fl_balance_goods_num3)
	FrameLayout flBalanceGoodsNum3;
	@BindView(R.id.tv_balance_goods_all_num)
	TextView tvBalanceGoodsAllNum;
	@BindView(R.id.ll_balance_goods_right)
	LinearLayout llBalanceGoodsRight;
	@BindView(R.id.ll_balance_goods_multiple)
	LinearLayout llBalanceGoodsMultiple;
	@BindView(R.id.ll_balance_goods_area)
	LinearLayout llBalanceGoodsArea;
	@BindView(R.id.balance_pay_type)
	TextView balancePayType;
	@BindView(R.id.imageView4)
	ImageView imageView4;
	@BindView(R.id.balance_pay)
	LinearLayout balancePay;
	@BindView(R.id.balance_date)
	LinearLayout balanceDate;
	@BindView(R.id.balance_goods_num)
	TextView balanceGoodsNum;
	@BindView(R.id.balance_goods)
	LinearLayout balanceGoods;
	@BindView(R.id.tv_redPaper)
	TextView tvRedPaper;
	@BindView(R.id.tv_redpager_status)
	TextView tvRedpagerStatus;
	@BindView(R.id.balance_redPaper_name)
	TextView balanceRedPaperName;
	@BindView(R.id.iv_redpager)
	ImageView ivRedpager;
	@BindView(R.id.balance_redPaper)
	LinearLayout balanceRedPaper;
	@BindView(R.id.tv_integral)
	TextView tvIntegral;
	@BindView(R.id.tv_integral_status)
	TextView tvIntegralStatus;
	@BindView(R.id.balance_integral_num)
	TextView balanceIntegralNum;
	@BindView(R.id.iv_integral)
	ImageView ivIntegral;
	@BindView(R.id.balance_integral)
	LinearLayout balanceIntegral;
	@BindView(R.id.balance_moreitem_body)
	LinearLayout balanceMoreitemBody;
	@BindView(R.id.tv_cast)
	TextView tvCast;
	@BindView(R.id.balance_cast_text)
	TextView balanceCastText;
	@BindView(R.id.balance_goodcast)
	LinearLayout balanceGoodcast;
	@BindView(R.id.balance_goback_text)
	TextView balanceGobackText;
	@BindView(R.id.balance_goback)
	LinearLayout balanceGoback;
	@BindView(R.id.balance_goback_ll)
	LinearLayout balanceGobackLl;
	@BindView(R.id.balance_redpager_use_text)
	TextView balanceRedpagerUseText;
	@BindView(R.id.balance_redpager_use_ll)
	LinearLayout balanceRedpagerUseLl;
	@BindView(R.id.balance_integral_use_text)
	TextView balanceIntegralUseText;
	@BindView(R.id.balance_integral_use_ll)
	LinearLayout balanceIntegralUseLl;
	@BindView(R.id.tv_balance_seller)
	TextView tvBalanceSeller;
	@BindView(R.id.balance_total)
	TextView balanceTotal;
	@BindView(R.id.balance_submit)
	LinearLayout balanceSubmit;

	/**
	 * goodsTotal is the sum of item subtotals, discount is copied from the cart manager,
	 * bonusMoney comes from the chosen bonus and integralAmount from the points result. All four
	 * start at 0, and updateTotal subtracts the last three from goodsTotal.
	 */
	private float goodsTotal, discount, bonusMoney, integralAmount;
	/**
	 * The smaller of the user's points and the order's point limit, set in refreshSummary; 0
	 * disables the points row.
	 */
	private int usableIntegral;
	private ArrayList<String> recIds;

	/**
	 * Stays null until a payment is picked, either by default in onResponse or from the picker
	 * result. Submit refuses to send while it is null.
	 */
	private PAYMENT selectedPayment;
	BONUS selectedBonus;
	String yuan, yuanUnit;
	/**
	 * Empty until the points picker returns input. It is sent unchanged to submitOrder, so an
	 * empty string means no points are used.
	 */
	private String integralNum = "";
	private String bonusAmount = null, bonusFormatted = null;
	/**
	 * -1 means no bonus has been chosen. It is sent to RedPacketsActivity and replaced with the
	 * position that activity returns.
	 */
	int selectedBonusPosition = -1;
	ORDER_INFO orderInfo;
	private String orderInfoJson;

	private float shouldPay;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_scan_balance);
		// Must run after setContentView and before initTopView and initData, because both of those
		// dereference bound view fields.
		ButterKnife.bind(this);

		// readRecIds replaces this list with the intent's "rec_ids" extra, which Android returns
		// as null when the extra is absent.
		recIds = new ArrayList<String>();

		readRecIds();

		initTopView();
		initData();

		/**
		 * 发送结算的数据请求
		 */
		if (cartManager == null) {
			cartManager = new StoreCartManager(this);
			cartManager.setCallback(this);
			cartManager.checkOrder(recIds);
		}else {
			refreshSummary();
		}
	}

	private void readRecIds() {
		recIds = getIntent().getStringArrayListExtra("rec_ids");
	}

	@Override
	public void initTopView() {
		super.initTopView();

		// The left back arrow only finishes this activity, and no result is set for the caller.
		topviewBalance.setTitleText(R.string.balance_pickup_title);
		topviewBalance.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	private void initData() {
		// Both currency strings are read once here: yuan is used by updateTotal, and yuanUnit
		// prefixes the zero bonus deduction text.
		yuan = context.getString(R.string.yuan);
		yuanUnit = context.getString(R.string.yuan_unit);

		// Only these four rows go through onClick below; the goods area gets its own listener in
		// onResponse.
		balancePay.setOnClickListener(this);
		balanceRedPaper.setOnClickListener(this);
		balanceIntegral.setOnClickListener(this);
		balanceSubmit.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// All three messages are looked up on every click, whichever row was tapped.
		String notSupportRedPaper = context.getString(R.string.balance_notsupport_redpaper);
		String notSupportIntegral = context.getString(R.string.balance_notsupport_integral);
		String choosePayment = context.getString(R.string.balance_choose_payment);

		switch (view.getId()) {
			case R.id.balance_pay:
				// With no payment methods a toast is shown. Otherwise PaymentActivity opens with
				// request code 2, which onActivityResult matches; the choice itself is read back
				// from preferences there.
				if (cartManager.paymentList.size() == 0) {
					MessageToast toast = new MessageToast(this, R.string.balance_nopayment);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					Intent intent = new Intent(this, PaymentActivity.class);
					intent.putExtra("payment", cartManager.paymentList);
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
				break;
			case R.id.balance_redPaper:
				// Two gates must both pass: the manager's allowUseBonus flag with a non-empty
				// bonus list, and then the raw order JSON's allow_use_bonus field equal to "1".
				// The goods_price extra is the price after discount, e.g. 100 − 10 = 90.
				if (cartManager.allowUseBonus && cartManager.bonusList.size() > 0) {
					try {
						JSONObject object = new JSONObject(cartManager.orderInfoJson);
						if (object.optString("allow_use_bonus").equals("1")) {
							Intent intent_redpager = new Intent(this, RedPacketsActivity.class);
							intent_redpager.putExtra("position", selectedBonusPosition);
							intent_redpager.putExtra("bonus", cartManager.bonusList);
							intent_redpager.putExtra("goods_price", goodsTotal - discount);
							startActivityForResult(intent_redpager, 6);

						}else {
							String not_support_a_red_envelope = context.getString(R.string.not_support_a_red_envelope);
							MessageToast toast = new MessageToast(this, not_support_a_red_envelope);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					MessageToast toast = new MessageToast(this, notSupportRedPaper);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case R.id.balance_integral:
				// usableIntegral is set in refreshSummary, so before the checkOrder response
				// arrives this row always shows the not-supported toast. Request code 4 is matched
				// in onActivityResult.
				if (cartManager.allowUseIntegral && usableIntegral != 0) {
					Intent intent_integral = new Intent(this, IntegralActivity.class);
					intent_integral.putExtra("integral_num", integralNum);
					intent_integral.putExtra("integral", orderInfoJson);
					startActivityForResult(intent_integral, 4);
				}else {
					MessageToast toast = new MessageToast(this, notSupportIntegral);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case R.id.balance_submit:
				// Without a payment only a toast is shown. With one, the bonus id is sent if a
				// bonus was chosen, otherwise an empty string.
				if (selectedPayment == null) {
					MessageToast toast = new MessageToast(this, choosePayment);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else {
					if (selectedBonus != null) {
						cartManager.submitOrder(recIds, selectedPayment.getPay_id(), selectedBonus.getBonus_id(), integralNum);
					}else {
						cartManager.submitOrder(recIds, selectedPayment.getPay_id(), "", integralNum);
					}
					// Disabling the button stops a second submit while the request is pending.
					// onResponse turns it back on only when the done request fails.
					balanceSubmit.setEnabled(false);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 获取结算相关信息
	 */
	public void refreshSummary() {
		// Reset before the summing loop, so calling refreshSummary again does not add the
		// subtotals twice.
		goodsTotal = 0;
		orderInfoJson = cartManager.orderInfoJson;
		// 计算优惠券
		if (cartManager.allowUseBonus && cartManager.bonusList.size() > 0) {
			balanceRedPaper.setBackgroundResource(R.drawable.selecter_item_press);
			tvRedpagerStatus.setText(cartManager.bonusList.size() + context.getString(R.string.balance_redpager_use));
			balanceRedPaper.setEnabled(true);
		}else {
			tvRedPaper.setTextColor(context.getColor(R.color.my_gray));
			tvRedpagerStatus.setText(context.getString(R.string.balance_null_use));
			ivRedpager.setVisibility(View.GONE);
			balanceRedPaper.setEnabled(false);
		}

		// Example: yourIntegral "500" and orderMaxIntegral 200 give 200; yourIntegral "80" with
		// the same limit gives 80.
		usableIntegral = Math.min(PriceUtils.toInt(cartManager.yourIntegral), cartManager.orderMaxIntegral);

		if (cartManager.allowUseIntegral && usableIntegral != 0) {
			balanceIntegral.setBackgroundResource(R.drawable.selecter_item_press);
			tvIntegralStatus.setText(usableIntegral + context.getString(R.string.balance_integral_use));
			balanceIntegral.setEnabled(true);
		}else {
			tvIntegral.setTextColor(getResources().getColor(R.color.my_gray));
			tvIntegralStatus.setText(context.getString(R.string.balance_null_use));
			ivIntegral.setVisibility(View.GONE);
			balanceIntegral.setEnabled(false);
		}

		// 计算商品总价
		for (int i = 0; i < cartManager.checkoutGoods.size(); i++) {
			goodsTotal += PriceUtils.parseAmount(cartManager.checkoutGoods.get(i).getSubtotal());
		}

		try {
			// If formatting throws, the exception is only printed and the text keeps its previous
			// value.
			balanceCastText.setText(PriceUtils.formatPrice("" + goodsTotal));
		}catch (Exception e) {
			e.printStackTrace();
		}
		// discount is overwritten only when the manager's value is positive; otherwise the field
		// keeps its earlier value, which is 0 until first set.
		if (cartManager.discount > 0) {
			discount = cartManager.discount;
			balanceGobackLl.setVisibility(View.VISIBLE);
			try {
				balanceGobackText.setText("-" + PriceUtils.formatPrice("" + discount));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			balanceGobackLl.setVisibility(View.GONE);
		}

		// 计算应付款
		updateTotal();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls, such as the one in readRecIds, see the new intent
		// instead of the one that started the activity.
		setIntent(intent);

		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		String action = intent.getAction();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The picked payment is read from preferences under the "payment" key, not from the result
		// intent. ResourceHelper.enabled is true only when the pay code is "pay_cod".
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			selectedPayment = (PAYMENT) PreferenceUtils.getObject(this, "payment", "payment");
			if (selectedPayment != null) {
				balancePayType.setText(selectedPayment.getPay_name());
				ResourceHelper.enabled = selectedPayment.getPay_code().equals("pay_cod");
				Logger.debug("paycode===" + selectedPayment.getPay_code());
			}else {
				balancePayType.setText("");
			}
		}else if (requestCode == 4) {
			if (data != null) {
				integralNum = data.getStringExtra("input");
				String exchange = context.getString(R.string.exchange);
				String balance_integral = context.getString(R.string.balance_integral);
				String yuan = context.getString(R.string.yuan);
				// With input, "#replace#" in the label is replaced by the points count, and the
				// returned money amount and unit are appended. Empty input clears the label and
				// hides the deduction row.
				if (!TextUtils.isEmpty(integralNum)) {
					bonusAmount = data.getStringExtra("bonus");
					bonusFormatted = data.getStringExtra("bonus_formated");
					balanceIntegralNum
							.setText(balance_integral.replace("#replace#", "" + integralNum) + "" + bonusAmount + "" + yuan);
					balanceIntegralUseLl.setVisibility(View.VISIBLE);
					balanceIntegralUseText.setText("-" + bonusFormatted);
				}else {
					balanceIntegralNum.setText("");
					bonusAmount = "";
					bonusFormatted = "";
					balanceIntegralUseLl.setVisibility(View.GONE);
					balanceIntegralUseText.setText("-￥0.00");
				}

				// integralAmount follows the returned amount, e.g. "5.00" gives 5.0; an empty
				// amount resets it to 0 before the total is updated.
				if (!TextUtils.isEmpty(bonusAmount)) {
					integralAmount = PriceUtils.parseAmount(bonusAmount);
					balanceIntegralUseLl.setVisibility(View.VISIBLE);
				}else {
					integralAmount = 0;
					balanceIntegralUseLl.setVisibility(View.GONE);
				}

				updateTotal();
			}
		}else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {

			if (data != null) {
				selectedBonusPosition = data.getIntExtra("position", -1);
				String bonusJson = data.getStringExtra("bonus");
				if (!TextUtils.isEmpty(bonusJson)) {
					try {
						// If the JSON fails to parse, selectedBonus keeps its previous value, and
						// bonusMoney below is computed from that value.
						selectedBonus = BONUS.fromJson((new JSONObject(bonusJson)));
						balanceRedPaperName.setText(
								selectedBonus.getType_name() + "[" + selectedBonus.getBonus_money_formated() + "]");

						// The deduction row is shown only when the formatted amount parses above
						// zero. Otherwise it is hidden and reads minus the currency unit and 0.00.
						if (PriceUtils.parseAmount(selectedBonus.getBonus_money_formated()) > 0) {
							balanceRedpagerUseLl.setVisibility(View.VISIBLE);
							balanceRedpagerUseText.setText("-" + selectedBonus.getBonus_money_formated());
						}else {
							balanceRedpagerUseLl.setVisibility(View.GONE);
							balanceRedpagerUseText.setText("-" + yuanUnit + "0.00");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					selectedBonus = null;
					balanceRedPaperName.setText("");
					balanceRedpagerUseLl.setVisibility(View.GONE);
					balanceRedpagerUseText.setText("-" + yuanUnit + "0.00");
				}

				// The amount subtracted from the total comes from type_money, not from the
				// formatted amount shown on screen.
				if (selectedBonus != null && selectedBonus.getType_money() != null) {
					bonusMoney = PriceUtils.parseAmount(selectedBonus.getType_money());
				}else {
					bonusMoney = 0;
				}
				updateTotal();
			}

		}
	}

	/**
	 * Example: 100 − 10 discount − 20 bonus − 5 points = 65. With 30 − 10 − 20 − 5 = −5 the
	 * payable amount is clamped to 0.
	 */
	void updateTotal() {
		float discount_count = goodsTotal - discount - bonusMoney - integralAmount;
		shouldPay = discount_count <= 0 ? 0 : discount_count;
		try {
			balanceTotal.setText(
					"(" + context.getString(R.string.should_pay) + PriceUtils.formatPriceWithUnit("" + shouldPay, yuan)
							+ ")");
		}catch (Exception e) {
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
		// Pairs with the onPause call below so the analytics session covers only the time this
		// screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResponse(String url, String json_str, OperationResult result) {
		if (url.equals("storebuy/flow/checkOrder")) {
			balancePay.setEnabled(true);
			if (result.getSucceed() == 1) {
				balancePay.setEnabled(true);
				// A payment saved in preferences is matched by pay_code; if no method matches,
				// selectedPayment is left unchanged. With nothing saved, the first method is
				// saved, shown and selected.
				if (cartManager.paymentList.size() > 0) {
					PAYMENT pay = PreferenceUtils.getObject(this, "payment", "payment");
					if (pay != null) {
						for (int i = 0; i < cartManager.paymentList.size(); i++) {
							if (pay.getPay_code().equals(cartManager.paymentList.get(i).getPay_code())) {
								balancePayType.setText(cartManager.paymentList.get(i).getPay_name());
								selectedPayment = cartManager.paymentList.get(i);
								break;
							}
						}
					}else {
						PreferenceUtils.putObject(this, "payment", "payment", cartManager.paymentList.get(0));
						balancePayType.setText(cartManager.paymentList.get(0).getPay_name());
						selectedPayment = cartManager.paymentList.get(0);
						for (int i = 0; i < cartManager.onlinePayments.size(); i++) {
							cartManager.onlinePayments.get(0).setIsSelected(true);
						}
					}
				}else {
					balancePayType.setText(R.string.please_select);
				}

				// The summary is refreshed after the payment is chosen and before the goods area
				// is laid out.
				refreshSummary();

				// The shop name comes from the first checked-out item only.
				if (cartManager.checkoutGoods.size() > 0) {
					tvBalanceSeller.setVisibility(View.VISIBLE);
					String shop = cartManager.checkoutGoods.get(0).getStore_name();
					tvBalanceSellerTop.setText(shop);
					tvBalanceSeller.setText(context.getString(R.string.balance_shop).replace("#replace#", shop));
				}else {
					tvBalanceSellerTop.setText("");
					tvBalanceSeller.setVisibility(View.GONE);
				}

				// One item shows the full detail row. Two or more show up to three thumbnails,
				// with a count badge only when the quantity is above 1; a quantity of 150 is shown
				// as "99+".
				if (cartManager.checkoutGoods.size() == 1) {
					llBalanceGoodsArea.setVisibility(View.VISIBLE);
					llBalanceGoodsSingleItem.setVisibility(View.VISIBLE);
					llBalanceGoodsMultiple.setVisibility(View.GONE);

					ImageLoader2.getInstance().display(ivBalanceGoodsSingle, cartManager.checkoutGoods.get(0).getImg().getThumb());
					tvBalanceGoodsSingleName.setText(cartManager.checkoutGoods.get(0).getGoods_name());
					tvBalanceGoodsSingleSpec.setText(cartManager.checkoutGoods.get(0).getAttr());
					tvBalanceGoodsSingleFee.setText(cartManager.checkoutGoods.get(0).getFormated_goods_price());
					tvBalanceGoodsSingleNum.setText("X " + cartManager.checkoutGoods.get(0).getGoods_number());

				}else if (cartManager.checkoutGoods.size() > 1) {
					llBalanceGoodsArea.setVisibility(View.VISIBLE);
					llBalanceGoodsSingleItem.setVisibility(View.GONE);
					llBalanceGoodsMultiple.setVisibility(View.VISIBLE);

					ImageLoader2.getInstance(this).display(ivBalanceGoods1, cartManager.checkoutGoods.get(0).getImg().getThumb());
					if (cartManager.checkoutGoods.get(0).getGoods_number() > 1) {
						flBalanceGoodsNum1.setVisibility(View.VISIBLE);
						String goodsNum1 = cartManager.checkoutGoods.get(0).getGoods_number() + "";
						if (cartManager.checkoutGoods.get(0).getGoods_number() > 99) {
							goodsNum1 = "99+";
						}
						tvBalanceGoodsNum1.setText(goodsNum1);
					}else {
						flBalanceGoodsNum1.setVisibility(View.GONE);

					}
					ImageLoader2.getInstance(this).display(ivBalanceGoods2, cartManager.checkoutGoods.get(1).getImg().getThumb());
					if (cartManager.checkoutGoods.get(1).getGoods_number() > 1) {
						flBalanceGoodsNum2.setVisibility(View.VISIBLE);
						String goodsNum1 = cartManager.checkoutGoods.get(1).getGoods_number() + "";
						if (cartManager.checkoutGoods.get(1).getGoods_number() > 99) {
							goodsNum1 = "99+";
						}
						tvBalanceGoodsNum2.setText(goodsNum1);
					}else {
						flBalanceGoodsNum2.setVisibility(View.GONE);
					}

					// Exactly two items hide the third slot; three or more fill it from index 2,
					// and any items past the third are not drawn.
					if (cartManager.checkoutGoods.size() == 2) {
						llBalanceGoodsRight.setVisibility(View.GONE);
					}else {
						llBalanceGoodsRight.setVisibility(View.VISIBLE);
						ImageLoader2.getInstance(this).display(ivBalanceGoods3, cartManager.checkoutGoods.get(2).getImg().getThumb());
						if (cartManager.checkoutGoods.get(2).getGoods_number() > 1) {
							flBalanceGoodsNum3.setVisibility(View.VISIBLE);
							String goodsNum1 = cartManager.checkoutGoods.get(2).getGoods_number() + "";
							if (cartManager.checkoutGoods.get(2).getGoods_number() > 99) {
								goodsNum1 = "99+";
							}
							tvBalanceGoodsNum3.setText(goodsNum1);
						}else {
							flBalanceGoodsNum3.setVisibility(View.GONE);

						}
					}

				}else {
					llBalanceGoodsArea.setVisibility(View.GONE);
				}

				String allNum = context.getString(R.string.balance_goods_num).replace("#replace#", cartManager.checkoutGoods.size() + "");
				tvBalanceGoodsAllNum.setText(allNum);

				// The listener is set on every successful check. It opens the full item list only
				// when the count is not exactly one.
				llBalanceGoodsArea.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cartManager.checkoutGoods.size() != 1) {
							Intent intent = new Intent(ScanBalanceActivity.this, BalanceGoodsActivity.class);
							intent.putExtra("datalist", cartManager.checkoutGoods);
							startActivity(intent);
						}

					}
				});

			}else {
				// A failed check disables the payment row and shows the server's error text.
				balancePay.setEnabled(false);
				MessageToast toast = new MessageToast(this, result.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}else if (url.equals("storebuy/flow/done")) {
			if (result.getSucceed() == 1) {
				try {
					// doneJson is read from the manager, which filled it from the same response. A
					// missing data object throws JSONException, which is only printed, so the
					// screen stays open.
					JSONObject jsonObject = cartManager.doneJson.getJSONObject("data");

					orderInfo = ORDER_INFO.fromJson(jsonObject.optJSONObject("order_info"));

					Intent intent1 = new Intent(this, ChoosePayActivity.class);
					intent1.putExtra("pay_type", "order_id");
					intent1.putExtra("order_id", orderInfo.getOrder_id() + "");
					intent1.putExtra("pay_is_create", true);
					intent1.putExtra("pay_body", buildOrderBody());// 订单描述
					intent1.putExtra("pay_amount", orderInfo.getOrder_amount() + "");
					intent1.putExtra("pay_code", orderInfo.getPay_code());
					intent1.putExtra("quick_Type", "");
					startActivity(intent1);
					// finish() runs right after the payment screen starts, so back navigation from
					// payment does not return here.
					finish();
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}else {
				// Re-enables the submit button disabled in onClick, so the user can retry after
				// the error toast.
				balanceSubmit.setEnabled(true);
				MessageToast toast = new MessageToast(this, result.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * Builds the description as prefix + first item name + separator + item count + suffix. It
	 * reads index 0, so checkoutGoods must be non-empty.
	 */
	private String buildOrderBody() {
		String balance_order_incloud = context.getString(R.string.balance_order_incloud);
		String balance_deng = context.getString(R.string.balance_deng);
		String balance_zhong_goods = context.getString(R.string.balance_zhong_goods);

		return balance_order_incloud + cartManager.checkoutGoods.get(0).getGoods_name() + balance_deng
				+ cartManager.checkoutGoods.size() + balance_zhong_goods;
	}
}
