/*
 * Drives SMS-code sign-in for the phone number passed in the "value" extra. When the code view
 * reports a complete code, it signs in with the "smslogin" type; on success it returns RESULT_OK
 * to its caller and finishes. A 60-second countdown keeps the resend link disabled, and a tap on
 * the link asks the merchant API to resend using the "captcha_code" extra; a successful reply
 * restarts the countdown. Both request objects report to the same onResponse, which tells the
 * replies apart by tag.
 */
package com.telnotix.module.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.AdminUserRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.MerchantApi;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.VerificationCodeView;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

public class SK_VerificationCodeActivity extends BaseActivity implements ResponseCallback {
    @BindView(R.id.login_code_topview)
    TelnoTixTopView login_code_topview;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;
    @BindView(R.id.text_is)
    TextView textView_is;
    @BindView(R.id.tv_Resend_code)
    TextView tv_Resend_code;
    @BindView(R.id.verification_phone)
    TextView verification_phone;
    /**
     * phoneNumber and captchaCode come from intent extras in onCreate and are null if the caller
     * left them out; inputCode holds the last completed code.
     */
    private String phoneNumber, inputCode,captchaCode;
    private MerchantApi smsSender;
    private AdminUserRequest loginPresenter;
    //验证码倒计时
    private ResendCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verification_code_view);

        // 1.注册ButterKnife
        ButterKnife.bind(this);
        // initTopView uses the bound top view, so it must run after ButterKnife.bind.
        initTopView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        loginPresenter = new AdminUserRequest(this);
        loginPresenter.setCallback(this);

        smsSender = new MerchantApi(this);
        smsSender.setCallback(this);

        phoneNumber = getIntent().getStringExtra("value");
        captchaCode = getIntent().getStringExtra("captcha_code");
        verification_phone.setText(
                resources.getString(R.string.vewification_phone) + phoneNumber);
        Logger.log("===verification_phone==" + resources.getString(R.string.vewification_phone) + phoneNumber);

        //监听输入
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {

            @Override
            public void onCodeFinish(String code) {
                // The completed code is shown and sent at once, so each completed entry starts a
                // new sign-in request.
                textView_is.setText(code);
                inputCode = code;
                loginPresenter.signIn("smslogin",phoneNumber,inputCode);
            }
        });
        //重新获取验证码
        tv_Resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A resend reuses the captcha code from the intent; while the countdown runs, its
                // ticks keep this link unclickable.
                smsSender.checkSmsCode(phoneNumber,captchaCode);

            }
        });
        textView_is.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("====textView_is==q232==");
            }
        });

        //短信验证时长倒计时
        countDownTimer = new ResendCountDownTimer(1000 * 60, 1000);
        // 1000 * 60 ms gives 60 s in total with a tick every 1000 ms, started as soon as the
        // screen opens.
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops pending ticks from updating tv_Resend_code after the activity is
            // gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }



    @Override
    public void initTopView() {
        super.initTopView();
        // "#00000000" has zero alpha, so the top bar is fully transparent and the layout behind it
        // shows through.
        login_code_topview.setBackgroundColor(Color.parseColor("#00000000"));
        login_code_topview.setLeftBackImage(R.drawable.specification_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResponse(String tag, String error, OperationResult result) {
        String error_info = resources.getString(R.string.sk_login_invalid);
        String success_info = resources.getString(R.string.sk_login_welcome);
        // Success returns RESULT_OK with FLAG_ACTIVITY_CLEAR_TOP set on the result intent; failure
        // only shows a toast, so the user can enter the code again.
        if (tag.equals("admin/user/signin")) {
            if (result.getSucceed() == 1 ) {
                MessageToast toast = new MessageToast(this, success_info);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                MessageToast toast = new MessageToast(this, error_info);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }else if (tag == "admin/shop/captcha/sms/checkcode") {
            if (result.getSucceed() == 1) {
                countDownTimer.start();
            } else {
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 1 from a screen started here is passed straight up as
        // RESULT_OK, so this screen closes as well.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }


    /**
     * Drives the resend link: each tick keeps it gray, unclickable and labelled with the remaining
     * seconds, and finishing restores the resend label, its color and clickability.
     */
    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_Resend_code.setText(resources.getString(R.string.register_resend));
            tv_Resend_code.setClickable(true);
            tv_Resend_code.setTextColor(Color.parseColor("#037BFF"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_Resend_code.setTextColor(getBaseContext().getResources().getColorStateList(R.color.TextColorGray));
            tv_Resend_code.setClickable(false);
            // Whole seconds are truncated: 45,300 ms left shows 45 in front of the fixed suffix.
            tv_Resend_code.setText(millisUntilFinished / 1000 + "秒后可重新获取");
        }
    }
}
