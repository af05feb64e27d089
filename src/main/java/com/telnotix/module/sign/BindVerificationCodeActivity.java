/*
 * Final step of linking a third-party login to a mobile number: the user types the SMS code, and
 * the screen either binds an existing account or signs up a new one. onCreate reads the login
 * details from the intent, picks an avatar URL from preferences, and wires the code view and the
 * resend link. When the code is complete, registered decides which request goes out. All three
 * request objects report to onResponse, which dispatches on the url. A 60-second ResendTimer keeps
 * the resend link locked; it starts in initTopView and again after each successful resend, and is
 * cancelled in onDestroy.
 */
package com.telnotix.module.sign;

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
import com.telnotix.base.request.BindRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.UserAuthRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.VerificationCodeView;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方登陆验证码
 */
public class BindVerificationCodeActivity extends BaseActivity implements ResponseCallback {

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
     * All three request objects use this activity as their callback, so results are told apart
     * only by the url passed to onResponse, not by which object sent them.
     */
    private ShopRequest smsPresenter;
    private UserAuthRequest bindPresenter;
    private BindRequest registerPresenter;

    private String mobile;//手机号
    /**
     * Passed back unchanged with mobile when a new SMS is requested from the resend link.
     */
    private String code;
    /**
     * Read from the intent, then overwritten by a successful resend response; a value of 1 selects
     * the bind path instead of sign-up.
     */
    private String registered;
    private String type;
    private String isInvited;
    private String name;
    private String openId;
    private String avatarUrl;
    /**
     * Last complete code from verificationcodeview; sent with whichever request onCodeFinish
     * issues.
     */
    private String  verifyCode;

    @Override
    public void initTopView() {
        // Called from onCreate after ButterKnife.bind, so login_code_topview and tv_Resend_code
        // are already assigned when the timer starts ticking.
        super.initTopView();

        login_code_topview.setBackgroundColor(Color.parseColor("#00000000"));
        login_code_topview.setLeftBackImage(R.drawable.specification_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // Dismissing reports RESULT_OK with CLEAR_TOP rather than a cancel result.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 60000 ms in 1000 ms steps locks the resend link for about a minute, and the first label
        // shows 60 or 59 seconds.
        resendTimer = new ResendTimer(60000, 1000);
        resendTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verification_code_view);
        // Must run before initTopView, which uses the bound views.
        ButterKnife.bind(this);
        initTopView();
        /**
         * 控制顶部颜色，6.0以上
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));//设置颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        smsPresenter = new ShopRequest(this);
        smsPresenter.setCallback(this);

        bindPresenter = new UserAuthRequest(this);
        bindPresenter.setCallback(this);

        registerPresenter = new BindRequest(this);
        registerPresenter.setCallback(this);

        // Any missing extra is null; mobile is shown to the user and reused for both the resend
        // and the bind requests.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        type = getIntent().getStringExtra("type");
        registered = getIntent().getStringExtra("registered");
        isInvited = getIntent().getStringExtra("is_invited");
        name = getIntent().getStringExtra("name");
        openId = getIntent().getStringExtra("openid");

        // avatarUrl is set only when thirdWay is one of the two stored values; otherwise it stays
        // null and is passed as null to the sign-up request.
        if("sns_qq".equals(PreferenceUtils.get(this,"userInfo","thirdWay"))){
            avatarUrl = PreferenceUtils.get(this,"userInfo","qq_log_img");
        }else if("sns_wechat".equals(PreferenceUtils.get(this,"userInfo","thirdWay"))){
            avatarUrl = PreferenceUtils.get(this,"userInfo","wx_log_img");
        }
        verification_phone.setText(context.getString(R.string.vewification_phone) + mobile);
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {

                textView_is.setText(code);

                verifyCode = code;

                // Only a registered value that converts to 1 takes the bind path for an existing
                // account; any other value signs up a new account, which also sends name and
                // avatarUrl.
                if (PriceUtils.toInt(registered) == 1) {
                    bindPresenter.bindThirdParty(mobile, verifyCode, openId, type);
                } else {
                    registerPresenter.bind(name,"",mobile,"",openId,type,verifyCode,avatarUrl);
                }
            }
        });

        tv_Resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Requests a new SMS with the mobile and code from the intent; the reply arrives
                // at onResponse under "user/userbind".
                smsPresenter.bindUser("mobile", mobile, code);

            }
        });

        textView_is.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("====textView_is==q232==");
            }
        });
    }

    /**
     * 倒计时  重新获取验证码
     */
    private ResendTimer resendTimer;

    /**
     * Inner class so its callbacks can reach tv_Resend_code and the activity's context.
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_Resend_code.setTextColor(getBaseContext().getResources().getColorStateList(R.color.TextColorGray));
            // Set on every tick, so the link cannot be clicked until onFinish clears the lock.
            tv_Resend_code.setClickable(false);
            // Integer division drops the remainder: 59400 ms left shows 59.
            tv_Resend_code.setText(millisUntilFinished / 1000 + "秒后可重新获取");
        }

        @Override
        public void onFinish() {

            // Restores the resend label and a clickable, highlighted link once the countdown ends.
            tv_Resend_code.setText(context.getString(R.string.register_resend));

            tv_Resend_code.setClickable(true);
            tv_Resend_code.setTextColor(Color.parseColor("#037BFF"));
        }
    }

    @Override
    public void onResponse(String url, String tag, OperationResult result) {
        if (url.equals("user/userbind")) {
            if (result.getSucceed() == 1) {
                // A successful resend refreshes registered and isInvited from
                // smsPresenter.bindResult, so the next completed code can switch between bind and
                // sign-up.
                registered = smsPresenter.bindResult.getRegistered();
                isInvited = smsPresenter.bindResult.getIsInvited();
                // Restarts the same timer, locking the link for another 60 seconds.
                resendTimer.start();
            } else {
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        } else if (url.equals("connect/bind")) {
            if (result.getSucceed() == 1) {

                // A successful bind of an existing account finishes with RESULT_OK and no result
                // data.
                setResult(RESULT_OK);
                finish();
            } else {
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (url == "connect/signup") {
            if (result.getSucceed() == 1) {
                String names = context.getString(R.string.register_success);
                String logonId = context.getString(R.string.logonId);

                // On sign-up success, these two events are posted before choosing between the
                // bonus dialog and finishing at once.
                EventBus.getDefault().post(new StreetItem("frommobile"));
                EventBus.getDefault().post(new StreetItem("userinfo_refresh"));

                // With at least one bonus, the first bonus amount replaces "#replace#" in the
                // logonId text; for example, an amount of "10" puts 10 in that spot. Confirming
                // the dialog posts the same two events again and finishes with RESULT_OK.
                if (app.getUserInfo().getBonus_list().size() > 0) {

                    logonId = logonId.replace("#replace#", app.getUserInfo().getBonus_list().get(0).getBonus_amount());

                    final MyDialog dialog = new MyDialog(BindVerificationCodeActivity.this, names, logonId);
                    dialog.setType(1);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            EventBus.getDefault().post(new StreetItem("frommobile"));
                            EventBus.getDefault().post(new StreetItem("userinfo_refresh"));
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    EventBus.getDefault().post(new StreetItem("frommobile"));
                    EventBus.getDefault().post(new StreetItem("userinfo_refresh"));
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(RESULT_OK, intent);
                    finish();
                }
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
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK){
                    // A RESULT_OK for request code 1 is treated like a completed sign-up: events
                    // are posted and this screen finishes with RESULT_OK and CLEAR_TOP.
                    EventBus.getDefault().post(new StreetItem("frommobile"));
                    EventBus.getDefault().post(new StreetItem("userinfo_refresh"));
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching tv_Resend_code after the activity is
        // gone.
        resendTimer.cancel();
        super.onDestroy();
    }
}
