/*
 * Shows one recharge or withdrawal record, passed in the launching intent under "data", and
 * chooses which action panel to show from the record's type and is_paid flag. An unpaid deposit
 * offers cancel and pay, an unpaid withdrawal offers cancel only, and other records show their
 * status text. Cancel requests go through the DepositPresenter built at the end of initView, and
 * their replies come back to onResponse, which branches on the request url. A successful pay reply
 * leads to startPayment, which picks Alipay, WeChat, a toast or a web page from the presenter's
 * payCode, and onPaySucceed then moves on to the success screen. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.telnotix.module.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.RECHARGE_INFO;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.DepositInfoPresenter;
import com.telnotix.base.request.DepositPresenter;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.UserApi;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.paycenter.alipay.AlipayHelper;
import com.telnotix.module.paycenter.base.OnPaySucceedListener;
import com.telnotix.module.paycenter.wechat.WeChatPayment;
import com.telnotix.module.shopping.PayWebActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.item.BaseItem;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeDetailActivity extends BaseActivity implements OnClickListener ,ResponseCallback ,OnPaySucceedListener {
	
	/**
	 * Label views, all looked up once in initView and then filled from rechargeInfo.
	 */
	private TextView titleText,tv_name,tv_type,tv_amount,payment_name,payment_type,add_time,tv_number,odre_id,success_text; 
	private ImageView backImage;
	private CircleImage profilePhoto;
	private Bitmap profileBitmap;
	SharedPreferences userPreferences;
	/**
	 * Read once from the intent in initView; every label, panel choice and request id on this
	 * screen comes from this record.
	 */
	private RECHARGE_INFO rechargeInfo;
	private Button btn_cancle,btn_ok,raply_cancel;
	private LinearLayout success_item,needpay_item,needcancel_item;
	MyDialog dialog;
	/**
	 * Built as the last step of initView; the cancel listeners that call it only run after a user
	 * tap, so by then it exists.
	 */
	DepositPresenter accountRequest;
	/**
	 * Created lazily on the first btn_ok click and registered for responses; startPayment reads
	 * payCode, alipayInfo, wxpayInfo and html from it.
	 */
	private DepositInfoPresenter depositInfoPresenter;
	private AlipayHelper alipayHelper;
	private WeChatPayment wxPayHelper;
	Resources resources;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_recharge_detail);
		// Registration here is paired with the unregister in onDestroy, so the activity receives
		// events only while it is alive.
		EventBus.getDefault().register(this);
		initView();
	}

	private void initView() {
		resources = getResources();
		rechargeInfo = (com.telnotix.base.model.RECHARGE_INFO) getIntent().getSerializableExtra("data");
		titleText = (TextView) findViewById(R.id.top_view_text);
		backImage = (ImageView) findViewById(R.id.top_view_back);
		profilePhoto = (CircleImage) findViewById(R.id.recharge_profilephoto);
		titleText.setText(getResources().getString(R.string.accoubt_record_detail));

		backImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_amount = (TextView) findViewById(R.id.tv_amount);
		payment_name = (TextView) findViewById(R.id.payment_name);
		payment_type = (TextView) findViewById(R.id.payment_type);
		add_time = (TextView) findViewById(R.id.add_time);
		tv_number = (TextView) findViewById(R.id.tv_number);
		success_text = (TextView) findViewById(R.id.success_text);
		odre_id = (TextView) findViewById(R.id.odre_id);
		btn_cancle = (Button) findViewById(R.id.btn_cancle);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		raply_cancel = (Button) findViewById(R.id.raply_cancel);
		success_item = (LinearLayout) findViewById(R.id.success_item);
		needpay_item = (LinearLayout) findViewById(R.id.needpay_item);
		needcancel_item = (LinearLayout) findViewById(R.id.needcancel_item);
		
		// If no avatar is cached for the uid, the placeholder drawable is
		// shown instead.
		userPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		// An empty string is used as the uid when none has been stored, and that key is passed to
		// the avatar cache unchanged.
		String uid = userPreferences.getString("uid", "");
		profileBitmap = AvatarCache.getInstance().getAvatar(uid) ;
		if (profileBitmap != null) {
			profilePhoto.setImageBitmap(profileBitmap);
		} else {
			profilePhoto.setImageResource(R.drawable.profile_no_avarta_icon_light);
		}
		
		tv_name.setText(app.getUserInfo().getName());
		// The same formatted amount is later sent to the payment screen as "money" in onClick.
		tv_amount.setText(PriceUtils.formatPrice(rechargeInfo.getAmount()));
		odre_id.setText(rechargeInfo.getOrder_sn());
		// "0" marks a pending record and "1" a completed one; any other value leaves tv_type as
		// the layout set it.
		if("0".equals(rechargeInfo.getIs_paid())){
			tv_type.setText(resources.getString(R.string.deposit_transactions));
		}else if("1".equals(rechargeInfo.getIs_paid())){
			tv_type.setText(resources.getString(R.string.deposit_complete));
		}
		
		// "deposit" records show their payment method, while "raply" records show the user account
		// and the withdraw label.
		if("deposit".equals(rechargeInfo.getType())){
			payment_name.setText(rechargeInfo.getPayment_name());
			payment_type.setText(resources.getString(R.string.rec_recharge));
		}else if("raply".equals(rechargeInfo.getType())){
			payment_name.setText(resources.getString(R.string.user_account));
			payment_type.setText(resources.getString(R.string.withdraw));
		}
		add_time.setText(rechargeInfo.getAdd_time());
		tv_number.setText(rechargeInfo.getAccount_id());
		// For example, a deposit with is_paid "0" hides needcancel_item and success_item and shows
		// needpay_item with the cancel and pay buttons.
		if("deposit".equals(rechargeInfo.getType())){
			needcancel_item.setVisibility(View.GONE);
			if("0".equals(rechargeInfo.getIs_paid())){//未充值
				success_item.setVisibility(View.GONE);
				needpay_item.setVisibility(View.VISIBLE);
				btn_cancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A confirmation dialog guards the cancel; only its positive button sends
						// the cancel request, keyed by the record's account id.
						dialog = new MyDialog(RechargeDetailActivity.this, resources.getString(R.string.point), resources.getString(R.string.sure));
						dialog.setStyle(2);
						dialog.setPositiveListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								//取消订单接口
								accountRequest.cancelDeposit(rechargeInfo.getAccount_id());
							}
						});
						dialog.setNegativeListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});
				
				// The pay button is routed to the activity's own onClick, which opens the payment
				// screen.
				btn_ok.setOnClickListener(this);
			}else if("1".equals(rechargeInfo.getIs_paid())){
				success_item.setVisibility(View.VISIBLE);
				needpay_item.setVisibility(View.GONE);
				success_text.setText(rechargeInfo.getPay_status());
			}
		}else if("raply".equals(rechargeInfo.getType())){
			// Withdrawal records never show the pay panel; only is_paid "0" offers cancellation,
			// and any other value shows the status text.
			needpay_item.setVisibility(View.GONE);
			if("0".equals(rechargeInfo.getIs_paid())){
				needcancel_item.setVisibility(View.VISIBLE);
				success_item.setVisibility(View.GONE);
				needpay_item.setVisibility(View.GONE);
				raply_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same confirmation flow as the deposit cancel button, sending the same
						// cancel request for this record's account id.
						dialog = new MyDialog(RechargeDetailActivity.this, resources.getString(R.string.point), resources.getString(R.string.sure));
						dialog.setStyle(2);
						dialog.setPositiveListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								//取消订单接口
								accountRequest.cancelDeposit(rechargeInfo.getAccount_id());
							}
						});
						dialog.setNegativeListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});
			}else{
				success_item.setVisibility(View.VISIBLE);
				success_text.setText(rechargeInfo.getPay_status());
			}
		}
		// The listener is added right after creation, so replies to cancelDeposit reach
		// onResponse.
		accountRequest = new DepositPresenter(this);
		accountRequest.addResponseListener(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();	
	}
	
	/**
	 * Gives the registered activity a subscriber method, which EventBus requires of any object
	 * passed to register; events are received and ignored.
	 */
	@Subscribe
	public void onEvent(BaseItem event) {
		
	}

	@Override
	public void onResponse(String url, String response, OperationResult result) {
		//取消订单接口
		if(url == "user/account/cancel"){
			if(result.getSucceed() == 1){
				EventBus.getDefault().post(new StreetItem("recharge_cancel"));
				finish();
			}
		//确认订单（充值接口）
		}else if(url.equals("user/account/pay")){
			if(result.getSucceed() == 1){
				startPayment();
			}else{
				String description = getResources().getString(R.string.choosepay_network_problem);
				MessageToast toast = new MessageToast(this, description);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
	
	/**
	 * Routing by payCode: "pay_alipay" with non-empty order info uses AlipayHelper, with empty
	 * order info it opens PayWebActivity; "pay_upmp" only shows a toast; "pay_wxpay_app" uses
	 * WeChat when installed; any other code opens PayWebActivity with the code and html.
	 */
	private void startPayment() {		
		Resources resources = getResources();
		String connect_payFail = resources.getString(R.string.choosepay_no_unionpay);
		String nonInstall_wxpay = resources.getString(R.string.not_install_wxpay);
		if (depositInfoPresenter.payCode.equals("pay_alipay")) {
			Logger.debug(depositInfoPresenter.payCode+"这是paycod");
			// 支付宝;
			if(!TextUtils.isEmpty(depositInfoPresenter.alipayInfo.getOrderInfo())){
				depositInfoPresenter.alipayInfo.setSubject("余额充值");
				// The helper is built once and reused, and registering this activity as its
				// listener routes a completed payment to onPaySucceed.
				if(alipayHelper == null){
					alipayHelper = new AlipayHelper(this);
					alipayHelper.setOnPaySucceedListener(this);
				}
				alipayHelper.pay(depositInfoPresenter.alipayInfo);
			}else {
				Intent metchantintent = new Intent(this, PayWebActivity.class);
				metchantintent.putExtra("code", depositInfoPresenter.payCode);
				metchantintent.putExtra("html", depositInfoPresenter.html);
				startActivity(metchantintent);
			}
		} else if (depositInfoPresenter.payCode.equals("pay_upmp")) {
			// 银联
			MessageToast toast = new MessageToast(RechargeDetailActivity.this, connect_payFail);
			toast.show();
		} else if (depositInfoPresenter.payCode.equals("pay_wxpay_app")) {
			// 微信;			
			if (wxPayHelper == null) {
				wxPayHelper = new WeChatPayment(this);
			}
			if (wxPayHelper.isWeChatInstalled()) {
				wxPayHelper.startWeChatPay(depositInfoPresenter.wxpayInfo);
			} else {
				MessageToast toast = new MessageToast(RechargeDetailActivity.this, nonInstall_wxpay);
				toast.show();
			}
		} else {
			Intent metchantintent = new Intent(this, PayWebActivity.class);
			metchantintent.putExtra("code", depositInfoPresenter.payCode);
			metchantintent.putExtra("html", depositInfoPresenter.html);
			startActivity(metchantintent);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Creates the deposit-info presenter for later pay replies, then hands the record's
		// payment id, account id, formatted amount, user name and pay code to
		// RechargePaymentActivity.
		if(id == R.id.btn_ok){
			if (depositInfoPresenter == null) {
				depositInfoPresenter = new DepositInfoPresenter(this);
				depositInfoPresenter.addResponseListener(this);
			}
			Intent intent = new Intent(this, RechargePaymentActivity.class);
			intent.putExtra("Payment_id", rechargeInfo.getPayment_id());
			intent.putExtra("Account_id", rechargeInfo.getAccount_id());
			intent.putExtra("money", PriceUtils.formatPrice(rechargeInfo.getAmount()));
			intent.putExtra("name", app.getUserInfo().getName());
			intent.putExtra("Pay_code", rechargeInfo.getPay_code());
			startActivity(intent);
		}
	}

	@Override
	public void onPaySucceed(PaymentType type, String paymentCode) {
		if (paymentCode.equals(paymentCode)) {
			UserApi userApi = new UserApi(this);
			userApi.requestUserInfo();
			Intent intent = new Intent(this, DepositSuccessActivity.class);
			intent.putExtra("pay_code", depositInfoPresenter.payCode);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
	}
}
