/*
 * Lets a user reset their password with an SMS code sent to the mobile number passed in the
 * "mobile" intent extra. onCreate binds the views and creates two request objects that both report
 * to this activity's onResponse. It also wires the send-code and confirm views; a send-code click
 * starts a 60-second ResendCountDownTimer that locks that view until it finishes. onResponse tells
 * the replies apart by method string. A successful password change wipes the stored user, posts a
 * StreetItem "exsit" event and opens the login screen, while a successful code request shows a
 * confirmation dialog.
 */
package com.telnotix.module.street.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity2;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.base.request.CaptchaRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.UserApi;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.StatusBarUtil;
import com.telnotix.utils.item.StreetItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends BaseActivity2 implements ResponseCallback {
	public MessageToast messageToast;
	private LoadingDialog loadingDialog;
	private EditText codeInput;//短信验证码
	private EditText newPasswordInput;//新密码
	private Button confirmButton;//确认保存
	private CheckBox showPasswordCheckBox;
	private MyDialog smsSentDialog;
	private String mobile;
	@BindView(R.id.getpassword_codecheck_time)//发送短信验证码
			TextView getpassword_codecheck_time;

	private TextView mobileView;//手机号码

	private UserApi passwordRequest;//用户修改密码请求
	private CaptchaRequest captchaRequest;//获取短信验证码请求
	private String mobileNumber;
	/**
	 * Created once in onCreate, restarted on every send-code click and cancelled in onDestroy.
	 */
	private ResendCountDownTimer resendTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.street_act_change_password);
		// This must come before the click listener is set on getpassword_codecheck_time below,
		// since only the binder fills that field.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		loadingDialog = LoadingDialog.create(this);
		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");// 获得手机号
		passwordRequest = new UserApi(this);
		passwordRequest.setResponseCallback(this);
		captchaRequest = new CaptchaRequest(this);
		captchaRequest.setResponseCallback(this);
		// 60 * 1000 = 60000 ms in total with a tick every 1000 ms, so the label counts down whole
		// seconds, e.g. 59999 ms left shows 59.
		resendTimer = new ResendCountDownTimer(60 * 1000, 1000);
		initTopView();
		mobileView = (TextView) findViewById(R.id.change_password_old);
		codeInput = (EditText) findViewById(R.id.change_password_news);
		newPasswordInput = (EditText) findViewById(R.id.change_password_new2s);
		confirmButton = (Button) findViewById(R.id.change_password_sure);
		showPasswordCheckBox = (CheckBox) findViewById(R.id.login_show_pwd);
		showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				else
					newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		});
		mobileView.setText(mobile);
		// Both click handlers validate this copy, which is the number from the intent extra and
		// not anything the user types.
		mobileNumber = mobileView.getText().toString();
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提交修改
				if (!isValidPhone(mobileNumber)) {
					messageToast = new MessageToast(ChangePasswordActivity.this, resources.getString(R.string.register_num_format));
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
				} else if (codeInput.getText().length() != 6) {
					messageToast = new MessageToast(ChangePasswordActivity.this, resources.getString(R.string.register_wrong_code));
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
				} else if (newPasswordInput.getText().length() < 6) {
					messageToast = new MessageToast(ChangePasswordActivity.this, resources.getString(R.string.modify_password));
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
				} else {
					// The outcome comes back through onResponse, which shows the server's error
					// text or finishes into the login screen.
					passwordRequest.changePassword(codeInput.getText().toString(), newPasswordInput.getText().toString(), "use_sms");
				}
			}
		});
		//发送验证短信
		getpassword_codecheck_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The timer and loading dialog start before any reply arrives, and nothing in
				// onResponse cancels the timer, so the view stays locked for the full 60 seconds
				// whatever the result.
				if (isValidPhone(mobileNumber)) {
					captchaRequest.requestCaptcha("user_modify_password", mobileNumber);
					resendTimer.start();
					loadingDialog.show();
				} else {
					messageToast = new MessageToast(ChangePasswordActivity.this, resources.getString(R.string.register_num_format));
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
				}
			}
		});
	}

	@Override
	public void initTopView() {
		super.initTopView();
		StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));
		TelnoTixTopView mTopView = (TelnoTixTopView) findViewById(R.id.topview_change_pwd);
		mTopView.setBackgroundResource(R.color.my_white);
		mTopView.setLightMode();
		mTopView.setTitleText(R.string.customer_change_password);
		mTopView.setLeftType(1);
		mTopView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick/onFinish calls, which would otherwise keep updating the
		// views after the activity is destroyed.
		EventBus.getDefault().unregister(this);
		resendTimer.cancel();
		super.onDestroy();
	}


	@Subscribe
	public void onEvent(StreetItem event) {
	}

	@Override
	public void onResponse(String method, String urltype, OperationResult result) {
		// This runs for every reply, including password-change replies, for which the dialog was
		// never shown.
		loadingDialog.dismiss();
		if(method == "user/password"){
			if (result.getSucceed() == 1) {// 更新成功
				MessageToast successToast = new MessageToast(this, R.string.change_password_succeed);
				successToast.setGravity(Gravity.CENTER, 0, 0);
				successToast.show();

				// Clears the user held by the request object and the user manager, then overwrites
				// the saved userInfo, uid and sid so the app is signed out. The "exsit" event
				// makes subscribers such as CustomerCenterActivity finish.
				passwordRequest.user = null;
				userManager.clearUser();
				PreferenceUtils.save(this, "street_userInfo", "userInfo", new STREET_USER());
				PreferenceUtils.save(this,"street_userInfo","uid","");
				PreferenceUtils.save(this,"street_userInfo","sid","");
				EventBus.getDefault().post(new StreetItem("exsit"));

				// Opening LoginActivity and finishing this screen forces a fresh sign-in with the
				// new password.
				startActivity(new Intent(this, com.telnotix.module.sign.LoginActivity.class));
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				finish();
			}else {
				messageToast = new MessageToast(this, result.getErrorDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}else if (method == "shop/captcha/sms") {// 手机验证码请求结果
			if (result.getSucceed() == 1) {
				// The dialog is shown first and styled afterwards; its positive button only closes
				// it.
				smsSentDialog = new MyDialog(this, resources.getString(R.string.register_tips), "短信已发送到手机" + mobile + resources.getString(R.string.register_code_send3));
				smsSentDialog.show();
				smsSentDialog.setStyle(1);
				smsSentDialog.setStyle(1);
				smsSentDialog.setPositiveListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						smsSentDialog.dismiss();
					}
				});
			}else{
				// Falls back to the error code when the reply carries no description.
				if(result.getErrorDesc()!=null){
					messageToast = new MessageToast(this, result.getErrorDesc());
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();;
				}else{
					messageToast = new MessageToast(this, result.getErrorCode());
					messageToast.setGravity(Gravity.CENTER, 0, 0);
					messageToast.show();
				}
			}
		}
	}

	/**
	 * Accepts exactly 11 digits starting with 1, e.g. "13800000000" passes while "+8613800000000"
	 * or a 10-digit string fails. matches() requires the whole string to match. A null argument
	 * throws from matcher().
	 */
	public static boolean isValidPhone(String patternStr) {
		final Pattern p = Pattern.compile("(1)\\d{10}$");
		final Matcher m = p.matcher(patternStr);
		System.out.println(m.matches() + "---");
		return m.matches();
	}

	/**
	 * Locks the send-code view while counting and restores it when time runs out.
	 */
	class ResendCountDownTimer extends CountDownTimer {

		public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick greys the view, disables clicks and appends the remaining whole seconds,
			// e.g. 42500 ms left shows the resend text followed by (42).
			getpassword_codecheck_time.setBackgroundResource(R.drawable.code_moblieregister_two);
			getpassword_codecheck_time.setTextColor(getBaseContext().getResources().getColorStateList(R.color.TextColorGray));
			getpassword_codecheck_time.setClickable(false);
			getpassword_codecheck_time.setText(resources.getString(R.string.register_resend) + "(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			// Restores the red, clickable style so another code can be requested.
			getpassword_codecheck_time.setText(resources.getString(R.string.register_resend));
			getpassword_codecheck_time.setClickable(true);
			getpassword_codecheck_time.setTextColor(getBaseContext().getResources().getColorStateList(R.color.my_red));
			getpassword_codecheck_time.setBackgroundResource(R.drawable.shape_red_stro_2rad);
		}
	}


}
