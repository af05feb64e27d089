/*
 * Screen where the user enters the code sent to a mobile number, in a "signup" or "process" stage
 * given by the intent's type extra. When the code view reports complete input, the code goes to
 * MerchantApi, through validateMerchant for signup or processMerchant for process. Results come
 * back through onResponse, keyed by url: success moves on to SettleIn2Activity or
 * SettleInScheduleActivity, and failure shows the server's error text in a centred toast. The
 * resend link asks validateMerchant again with an empty code, and isSignupVerified tells the
 * shared validate response which of the two requests it answers. ResendTimer keeps the resend link
 * disabled for a minute after the screen opens and after each successful resend.
 */
package com.telnotix.module.sign.settle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.MerchantApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.VerificationCodeView;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

/**
 * 入驻验证码
 *
 */
public class SettleVerificationCodeActivity extends BaseActivity implements ResponseCallback {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so nothing may touch them before
     * that call.
     */
    @BindView(R.id.settle_code_search_topview)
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
     * This activity is registered as the API's response listener, and onResponse reads the API's
     * checkStatus and processInfo after a process call.
     */
    private MerchantApi presenter;

    /**
     * Created and started in initTopView, restarted after a successful resend, and cancelled in
     * onDestroy.
     */
    private ResendTimer cTimer;

    /**
     * Last complete code entered; it is forwarded to the next screen on success.
     */
    private String validateCode;
    /**
     * Read from the intent and passed unchanged with every validateMerchant call.
     */
    private String captchaCode;
    private String realname;


    /**
     * A boxed Boolean that is unboxed when onResponse checks it: true after a full code is
     * submitted, false after a resend.
     */
    private Boolean isSignupVerified = false;//是否为注册验证后发起的请求
    private String mobile;
    private String email;
    /**
     * Only "signup" and "process" trigger requests; any other value makes code entry and resend do
     * nothing.
     */
    private String type;//验证类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settle_code_view);
        // Binding must come before initTopView, which uses login_code_topview and starts the timer
        // that writes to tv_Resend_code.
        ButterKnife.bind(this);
        initTopView();

        presenter = new MerchantApi(this);
        presenter.addResponseListener(this);

        mobile = getIntent().getStringExtra("mobile");
        captchaCode = getIntent().getStringExtra("captcha_code");
        realname = getIntent().getStringExtra("realname");
        email = getIntent().getStringExtra("email");
        type = getIntent().getStringExtra("type");
        verification_phone.setText(resource.getString(R.string.vewification_phone) + mobile);
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String content) {
                //输入完成
                textView_is.setText(content);
                Logger.debug("====textView_is==222==" + type);
                validateCode = content;
                //校验验证码对错
                if (type.equals("signup")) {//注册阶段
                    // Set before the request so the validate response knows it should navigate
                    // rather than restart the countdown.
                    isSignupVerified = true;
                    presenter.validateMerchant("mobile", mobile, "signup", validateCode, captchaCode);
                } else if (type.equals("process")) {//更新入住进度阶段
                    // The process stage sends only mobile and code, and its answer arrives under
                    // the process url.
                    presenter.processMerchant(mobile, validateCode);
                }
            }

        });

        tv_Resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("signup")) {//注册阶段
                    // Cleared so a successful validate response restarts the countdown instead of
                    // opening the next screen.
                    isSignupVerified = false;
                    presenter.validateMerchant("mobile", mobile, "signup", "", captchaCode);
                } else if (type.equals("process")) {//更新入住进度阶段
                    // The process-stage resend also uses validateMerchant, so its answer is
                    // handled in the validate branch under type "process".
                    presenter.validateMerchant("mobile", mobile, "process", "", captchaCode);
                }
            }
        });

        textView_is.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("====textView_is==q232==");
            }
        });

    }

    /**
     * Inner class, so it can write to the activity's resend label on each tick.
     */
    class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_Resend_code.setTextColor(Color.parseColor("#ff999999"));
            tv_Resend_code.setClickable(false);
            // Integer division drops the fraction: 59400 ms left shows 59 and 900 ms left shows 0.
            tv_Resend_code.setText((millisUntilFinished / 1000) + "秒后可重新获取");
        }

        @Override
        public void onFinish() {
            tv_Resend_code.setText("重新获取");
            // Clicking is enabled again only here, once the full interval has run out.
            tv_Resend_code.setClickable(true);
            tv_Resend_code.setTextColor(Color.parseColor("#037BFF"));
        }
    }

    @Override
    public void initTopView() {
        super.initTopView();
        login_code_topview.setTitleText(R.string.settle_in_search_title);
        login_code_topview.setLeftType(1);
        login_code_topview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 60000 ms in total with a 1000 ms tick, started as soon as the screen opens, so resend
        // stays blocked for the first minute.
        cTimer = new ResendTimer(60000, 1000);
        cTimer.start();

    }

    @Override
    public void onResponse(String url, String json, OperationResult operationResult) {
        if (url == "admin/merchant/process") {
            if (operationResult.getSucceed() == 1) {
                Intent intent = new Intent(SettleVerificationCodeActivity.this, SettleInScheduleActivity.class);
                // Forwards the progress state and details held by the API object, together with
                // the entered code, to the schedule screen.
                intent.putExtra("SETTLE_SCHEDULE_PROCESS", presenter.checkStatus);
                //传递验证码
                intent.putExtra("SETTLE_SCHEDULE_VALIDATE_CODE", validateCode);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SETTLE_SCHEDULE_PROCESS_INFO", presenter.processInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes this screen from the back stack; the slide transition is
                // applied after startActivity and finish.
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            } else {
                MessageToast messageToast = new MessageToast(this, operationResult.getErrorDesc());
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
            }
        } else if (url == "admin/merchant/validate") {
            // The same validate url answers both stages, so the branch follows the stage held in
            // type.
            if (type.equals("signup")) {
                if (operationResult.getSucceed() == 1) {
                    // True only after a full code was submitted; a resend has cleared it.
                    if (isSignupVerified) {
                        Intent intent = new Intent(SettleVerificationCodeActivity.this, SettleIn2Activity.class);
                        //传递参数
                        intent.putExtra("realname", realname);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("email", email);
                        intent.putExtra("code", validateCode);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    } else {
                        // CountDownTimer.start restarts from the full 60 seconds and disables the
                        // link again.
                        cTimer.start();
                    }
                } else {
                    MessageToast messageToast = new MessageToast(this, operationResult.getErrorDesc());
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                }
            } else if (type.equals("process")) {
                if (operationResult.getSucceed() == 1) {
                    cTimer.start();
                } else {
                    MessageToast messageToast = new MessageToast(this, operationResult.getErrorDesc());
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child screen started with request code 1 returns OK, this screen passes OK back
        // with FLAG_ACTIVITY_CLEAR_TOP set and closes too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no further tick writes to the label after the activity is torn
        // down.
        cTimer.cancel();
        super.onDestroy();
    }
}
