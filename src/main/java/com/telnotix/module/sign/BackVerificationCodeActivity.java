/*
 * Second step of the password reset: shows the phone number passed in, lets the user type the code
 * sent to it, and asks the server to check that code. onCreate reads the mobile, type and
 * captcha_code extras and registers this activity as the response listener of both request
 * objects. It then starts a 60-second countdown that keeps the resend link disabled. Finishing the
 * code entry calls validateCode and tapping resend calls sendCode; both replies come back through
 * onResponse, which dispatches on the tag string. A successful check opens ResetPasswordActivity,
 * and onDestroy cancels the countdown.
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
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.VerificationRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.VerificationCodeView;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

/**
 * 重置密码（输入手机验证码页面）
 */
public class BackVerificationCodeActivity extends BaseActivity implements ResponseCallback {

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

    private ShopRequest presenter;
    private String mobile, captchaCode;
    /**
     * Shared by onCreate, onResponse and onDestroy: started on entry, restarted after a successful
     * resend, and cancelled on destroy.
     */
    private CodeCountDownTimer countDownTimer;//计时
    private String code;
    private String inviteFlag;//判断用户是否为被邀请人
    private VerificationRequest verificationPresenter;
    private String codeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verification_code_view);
        ButterKnife.bind(BackVerificationCodeActivity.this);
        setupTopView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        presenter = new ShopRequest(this);
        presenter.addResponseListener(this);

        verificationPresenter = new VerificationRequest(this);
        verificationPresenter.addResponseListener(this);
        // The three extras are read once here and stay fixed for the life of the screen; every
        // sendCode and validateCode call reuses them.
        mobile = getIntent().getStringExtra("mobile");
        codeType = getIntent().getStringExtra("type");
        captchaCode = getIntent().getStringExtra("captcha_code");
        // String concatenation turns a missing "mobile" extra into the text "null" after the
        // label.
        verification_phone.setText(resources.getString(R.string.vewification_phone) + mobile);
        // Fires once the code view reports a finished code; the code is echoed into textView_is,
        // kept in code and sent for checking, and the reply is handled in onResponse.
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String content) {
                textView_is.setText(content);
                Logger.debug("====textView_is==222==" + codeType);
                code = content;
                verificationPresenter.validateCode(codeType, mobile, code);
            }
        });
        tv_Resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificationPresenter.sendCode(codeType, mobile, captchaCode);
            }
        });
        textView_is.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.debug("====textView_is==q232==");
            }
        });

        // A total of 60000 ms with a 1000 ms step gives one onTick per second for a minute, then
        // onFinish re-enables the resend link.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    //toolbar
    @Override
    public void setupTopView() {
        super.setupTopView();
        login_code_topview.setBackgroundColor(Color.parseColor("#00000000"));
        login_code_topview.setLeftBackImage(R.drawable.specification_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button reports RESULT_OK rather than a cancel, so a caller that closes
                // on RESULT_OK will close as well.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onResponse(String tag, String urlString, OperationResult result) {
        // Replies are told apart only by tag, and any other tag is ignored; on a successful resend
        // the countdown starts again, so the link is locked for another minute.
        if (tag.equals("user/forget_password")) {
            if (result.getSucceed() == 1) {
                inviteFlag = verificationPresenter.bindResult.getIsInvited();
                countDownTimer.start();
            } else {
                MessageToast mt = new MessageToast(this, result.getErrorDesc());
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }
        } else if (tag.equals("validate/forget_password")) {
            if (result.getSucceed() == 1) {
                // This screen is not finished here, so backing out of the reset screen returns to
                // the code entry.
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
            } else {
                MessageToast mt = new MessageToast(this, result.getErrorDesc());
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to tv_Resend_code after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_Resend_code.setTextColor(getBaseContext().getResources().getColorStateList(R.color.TextColorGray));
            tv_Resend_code.setClickable(false);
            // Integer division truncates: with 59,400 ms left the link reads 59 seconds, and
            // setClickable(false) on every tick keeps taps ignored until onFinish.
            tv_Resend_code.setText((millisUntilFinished / 1000) + "秒后可重新获取");
        }

        @Override
        public void onFinish() {
            // Restores the resend label, makes the link tappable again and sets its active text
            // color.
            tv_Resend_code.setText(resources.getString(R.string.register_resend));
            tv_Resend_code.setClickable(true);
            tv_Resend_code.setTextColor(Color.parseColor("#037BFF"));
        }
    }

}
