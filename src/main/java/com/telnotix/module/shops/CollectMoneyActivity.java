/*
 * Shows a shop's quick-pay screen where the user types an amount to pay. The merchant config
 * request, keyed by the "merchant_id" extra, fills the banner, logo and name, records storeId,
 * loads the shop's activities and locks the form if the shop is closed. Each edit of the amount
 * sends a checkOrder request, and that reply chooses the discount and activityId. The pay button
 * needs a non-empty amount and a logged-in user, then sends finishPayment; a successful reply
 * opens QuickpayChoosePayActivity. Both request objects report to onResponse, which tells replies
 * apart by URL path.
 */
package com.telnotix.module.shops;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.QuickPayApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.shopping.QuickpayChoosePayActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;

/**
 * Acts as the TextWatcher that toggles the pay button and as the single ResponseCallback for
 * merchantRequest and quickpayRequest.
 */
public class CollectMoneyActivity extends BaseActivity implements TextWatcher,ResponseCallback {

	@BindView(R.id.civ_dispatch)
	CircleImage civ_dispatch;//店铺头像
	@BindView(R.id.iv_dispatch_head)
	ImageView iv_dispatch_head;//店铺图片
	@BindView(R.id.dispatch_money_edt)
	EditText dispatch_money_edt;//输入框
	@BindView(R.id.dispatch_name)
	TextView dispatch_name;//店铺名字
	@BindView(R.id.dispatch_more_choice)
	TextView dispatch_more_choice;//更多优惠
	@BindView(R.id.binding_dispatch)
	Button binding_dispatch;//结账按钮
	@BindView(R.id.top_view_dispatch)
	ImageView top_view_dispatch; // header back
	@BindView(R.id.quick_closed)
	TextView quick_closed; // 当商户店铺歇业时，显示店铺状态
	private MerchantRequest merchantRequest;
	private QuickPayApi quickpayRequest;
	private String merchantId;
	private String storeId;

	/**
	 * Null until a checkOrder reply picks an activity; the value is sent back with later
	 * checkOrder and finishPayment calls.
	 */
	private String activityId;
	/**
	 * This is set from the first usable activity in the latest checkOrder reply. It is reset to
	 * zero when no activity matches.
	 */
	private float discount = 0;
	/**
	 * Only calculateAmount writes payAmount and totalAmount, just before finishPayment reads
	 * payAmount.
	 */
	private float payAmount = 0;
	private float totalAmount = 0;

	/**
	 * Holds the amount field's latest text, so onActivityResult can repeat the quote without
	 * reading the field.
	 */
	private String money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_dispatch_collectmoney_view);
		
		ButterKnife.bind(this);
		
		// A missing extra yields a null id, which is passed to requestConfig as it is.
		merchantId = getIntent().getStringExtra("merchant_id"); // 获取id
		merchantRequest = new MerchantRequest(this);
		merchantRequest.setCallback(this);
		merchantRequest.requestConfig(merchantId); // 获取商家信息
		
		// Two watchers are attached to this field: this activity enables the button, and the
		// anonymous one below requests quotes.
		dispatch_money_edt.addTextChangedListener(this);
		quickpayRequest = new QuickPayApi(this);
		quickpayRequest.setCallback(this);
		
		top_view_dispatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Changes to the button's own text run the same enable rule.
		binding_dispatch.addTextChangedListener(this);
		dispatch_money_edt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, clearing the field included, sends a checkOrder request with the new
				// text and the fixed arguments "0" and "".
				money = s.toString();
				Logger.log("quickpay3===" + money);
				quickpayRequest.checkOrder(storeId, activityId, money, "0", "");
			}
		});

		dispatch_more_choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged in means the user info exists and has a non-empty id; the pay button
				// applies the same test.
				if (application.getUserInfo() != null && !TextUtils.isEmpty(application.getUserInfo().getId()))
				{
					// 如果已登录，进入订单详情页
					Intent intent = new Intent(CollectMoneyActivity.this, QuickpayOrderDetaiActivity.class);
					intent.putExtra("name", merchantRequest.merchantInfo.getSeller_name());
					intent.putExtra("store_id", storeId);
					intent.putExtra("money", dispatch_money_edt.getText().toString());
					startActivity(intent);
				}
				else
				{
					// 如果未登录，弹出登录界面
					promptLogin();
				}
			}
		});

		binding_dispatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is checked here. Any non-empty text goes on to payment, and empty
				// text shows a centered toast instead.
				if (dispatch_money_edt.getText().toString().length() > 0) {

					if (application.getUserInfo() != null && !TextUtils.isEmpty(application.getUserInfo().getId()))
					{
						// Example: goodsAmount "100" with discount 10 gives payAmount 90, sent as
						// "90.0".
						calculateAmount();
						quickpayRequest.finishPayment(String.valueOf(payAmount), "0", "", storeId, activityId, "", "", "");

					}
					else
					{
						promptLogin();
					}
				} else {
					MessageToast toast = new MessageToast(CollectMoneyActivity.this,
							"请输入金额");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

	}

	private void calculateAmount() {
		// goodsAmount comes from the QuickPayApi reply, not from the text field.
		totalAmount = PriceUtils.toFloat(quickpayRequest.goodsAmount); //格式化金额
		payAmount = totalAmount - discount;
		Logger.log("totalamount===" + totalAmount);
		Logger.log("totalamount===" + discount);
		Logger.log("totalamount===" + payAmount);
	}


	@Override
	public void onResponse(String url, String json, OperationResult result) {
		// Each branch acts only when getSucceed() returns 1.
		if (url.equals("merchant/config")) {
			if (result.getSucceed()==1 ) {

				ImageLoader2.getInstance(this).displayImage(iv_dispatch_head,merchantRequest.merchantInfo.getSeller_banner());
				ImageLoader2.getInstance(this).displayImage(civ_dispatch, merchantRequest.merchantInfo.getSeller_logo());
				dispatch_name.setText(merchantRequest.merchantInfo.getSeller_name());
				// storeId is assigned only here, so loadActivities, checkOrder and finishPayment
				// depend on this reply having succeeded.
				storeId=merchantRequest.merchantInfo.getId();
				quickpayRequest.loadActivities(storeId);

				if(result.getSucceed()==1){
					// A shop_closed value of "1" shows the closed label and disables both the
					// field and the button. Any other value hides the label and enables them
					// again.
					if(merchantRequest.merchantInfo.getShop_closed().equals("1")){
						quick_closed.setVisibility(View.VISIBLE);
						       dispatch_money_edt.setEnabled(false);
						       binding_dispatch.setEnabled(false);
						}else {
						quick_closed.setVisibility(View.GONE);
							   dispatch_money_edt.setEnabled(true);
							   binding_dispatch.setEnabled(true);
								}
						  }
				
					}	
			} else if (url == "quickpay/flow/done"){
			if (result.getSucceed() == 1) {

				// Store and order details come from the flow/done reply held in quickpayRequest.
				// The same push-right transition as the shop fragments follows.
				Intent intent = new Intent(this, QuickpayChoosePayActivity.class);
				intent.putExtra("store_logo", quickpayRequest.storeLogo);
				intent.putExtra("store_name", quickpayRequest.storeName);
				intent.putExtra("Order_amount", quickpayRequest.orderInfo.getFormatted_order_amount());//显示订单金额
				intent.putExtra("order_sn", quickpayRequest.orderSn);
				intent.putExtra("order_id", quickpayRequest.orderId);
				intent.putExtra("store_id", quickpayRequest.storeId);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
			
				}else if(url == "quickpay/activity/list"){
					if (result.getSucceed() == 1) {

					}
				} else if (url == "quickpay/flow/checkOrder") {
			// checkorder回调方法

					if (result.getSucceed() == 1 ) {
						discount = 0;
						activityId = null;
						Logger.log("totalamount====1=" + quickpayRequest.checkedActivities.size());
						
						// An entry matches only when both is_allow_use and is_favorable equal "1",
						// and break keeps the first match. Example: flags (1,0) then (1,1) select
						// index 1.
						for (int i = 0; i < quickpayRequest.checkedActivities.size(); i++) {
							Logger.log("totalamount====2=" + quickpayRequest.checkedActivities.get(i).getIs_allow_use() + "+" + quickpayRequest.checkedActivities.get(i).getIs_favorable());
							Logger.log("totalamount====2=" + quickpayRequest.checkedActivities.get(i).getTitle());
							if (quickpayRequest.checkedActivities.get(i).getIs_allow_use().equals("1")
									&& quickpayRequest.checkedActivities.get(i).getIs_favorable().equals("1")) {

								discount = PriceUtils.toFloat(quickpayRequest.activityList.get(i).getDiscount());
								activityId = quickpayRequest.activityList.get(i).getActivity_id();

								Logger.log("totalamount===" + discount);
								Logger.log("totalamount===" + activityId);
								break;
							}

						}

					}

				}

	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// This callback runs before the edit, so it sees the old text. The two callbacks below see
		// the new text and apply the same rule: non-empty text enables the button with
		// selector_login_button, and empty text disables it with shape_unable. The text colour is
		// white in both cases.
		if (dispatch_money_edt.getText().toString().length() > 0) {
			binding_dispatch.setEnabled(true);
			binding_dispatch.setTextColor(Color.parseColor("#ffffffff"));
			binding_dispatch.setBackgroundResource(R.drawable.selector_login_button);
		} else {
			binding_dispatch.setEnabled(false);
			binding_dispatch.setTextColor(Color.parseColor("#ffffffff"));
			binding_dispatch.setBackgroundResource(R.drawable.shape_unable);
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (dispatch_money_edt.getText().toString().length() > 0) {
			binding_dispatch.setEnabled(true);
			binding_dispatch.setTextColor(Color.parseColor("#ffffffff"));
			binding_dispatch.setBackgroundResource(R.drawable.selector_login_button);
		} else {
			binding_dispatch.setEnabled(false);
			binding_dispatch.setTextColor(Color.parseColor("#ffffffff"));
			binding_dispatch.setBackgroundResource(R.drawable.shape_unable);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

		if (dispatch_money_edt.getText().toString().length() > 0) {
			binding_dispatch.setEnabled(true);
			binding_dispatch.setTextColor(Color.parseColor("#ffffffff"));
			binding_dispatch.setBackgroundResource(R.drawable.selector_login_button);
		} else {
			binding_dispatch.setEnabled(false);
			binding_dispatch.setTextColor(Color.parseColor("#ffffffff"));
			binding_dispatch.setBackgroundResource(R.drawable.shape_unable);
		}
	}

	/**
	 * Request code 101 is the one onActivityResult checks. The toast appears after the login
	 * screen has been launched.
	 */
	void promptLogin() {
		Intent toLogin = new Intent(this, LoginActivity.class);
		startActivityForResult(toLogin, 101);
		String title = getResources().getString(R.string.no_login);
		MessageToast tt = new MessageToast(this, title);
		tt.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from login repeats the quote, using the saved storeId,
		// activityId and money.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			quickpayRequest.checkOrder(storeId, activityId, money, "0", "");
		}
	}

}
