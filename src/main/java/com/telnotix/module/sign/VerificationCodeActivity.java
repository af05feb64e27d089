/*
 * Screen where the user types an SMS code sent to a mobile number. The finished code signs an
 * existing user in or validates a new one, depending on the registered flag passed in the intent.
 * All four request helpers report back to onResponse, which branches on the method name to close
 * with RESULT_OK, show an error toast or show a bonus dialog. A 60-second countdown locks the
 * resend link. The link asks for the code again and refreshes the registered and invited flags.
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
import com.telnotix.base.request.CaptchaRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.UserAuthRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.VerificationCodeView;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class VerificationCodeActivity extends BaseActivity implements ResponseCallback {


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
     * Used only when registered is "0", to validate the typed code for the number.
     */
    public CaptchaRequest signupHelper;//短信验证码
    private ShopRequest codeSender;
    private UserAuthRequest verifyRequest;
    public MessageToast errorDialog;//提示信息

    /**
     * Intent extras: mobile is shown and sent with every request, code is sent again by the resend
     * link, and type is passed to signIn.
     */
    private String mobile, code, type;
    /**
     * Compared with "1" (sign in) and "0" (validate) once the code is complete. A successful
     * resend replaces it.
     */
    private String registered;//注册状态
    private String isInvited;
    private CodeCountDownTimer countDownTimer;   //发送验证码的倒计时
    private BindRequest bindRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verification_code_view);
        ButterKnife.bind(this);

        initTopView();

        // Setting the status bar colour and the light status bar flag needs API 23 or later. Older
        // devices keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            // 设置状态栏字体颜色, 这个设置字体颜色为黑色
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Every helper uses this activity as its callback, so all server replies arrive in
        // onResponse and are told apart by method name.
        codeSender = new ShopRequest(this);
        codeSender.setResponseCallback(this);
        verifyRequest = new UserAuthRequest(this);
        verifyRequest.setResponseCallback(this);
        signupHelper = new CaptchaRequest(this);
        signupHelper.setResponseCallback(this);
        bindRequest=new BindRequest(this);
        bindRequest.setResponseCallback(this);

        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        type = getIntent().getStringExtra("type");
        registered = getIntent().getStringExtra("registered");
        isInvited = getIntent().getStringExtra("is_invited");

        // The label is the resource string followed directly by the number.
        verification_phone.setText(resources.getString(R.string.vewification_phone) + mobile);

        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String text) {

                textView_is.setText(text);
                // For any registered value other than "1" or "0" the finished code sends nothing,
                // although textView_is still shows it.
                if (registered.equals("1")) {
                    verifyRequest.signIn(type, mobile, text);
                } else if (registered.equals("0")) {
                    signupHelper.validateCode( mobile,text);
                }
            }
        });

        tv_Resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the resend link calls bindUser. Its "user/userbind" reply updates the flags
                // and restarts the countdown on success.
                codeSender.bindUser("mobile", mobile, code);
            }
        });

        textView_is.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("====textView_is==q232==");
            }
        });

        // 添加60s内部不能重复获取验证码  的计时器
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        // Alpha 00 makes the top bar fully transparent.
        login_code_topview.setBackgroundColor(Color.parseColor("#00000000"));
        login_code_topview.setLeftBackImage(R.drawable.specification_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Dismissing also sets RESULT_OK with CLEAR_TOP, the same result a successful
                // sign-in sets.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onResponse(String method, String result, OperationResult resultInfo) {
        if (method.equals("user/userbind"))
        {
            // On failure the countdown is not restarted, so the link stays clickable for another
            // try.
            if (resultInfo.getSucceed() == 1) {
                registered = codeSender.bindResult.getRegistered();
                isInvited = codeSender.bindResult.getIsInvited();
                countDownTimer.start();   //开始计时
            } else {
                MessageToast toast = new MessageToast(this, resultInfo.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (method.equals("user/signin"))   //用户登录模块
        {
            if (resultInfo.getSucceed() == 1) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                MessageToast toast = new MessageToast(this, resultInfo.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }else if(method.equals("validate/bind")){// 检测该手机是否需要绑定
            // Success submits a bind that carries only the mobile number, with empty strings and
            // an empty JSON array for the rest. Failure shows the reason through errorDialog.
            if(resultInfo.getSucceed()==1)   //未被绑定
            {
                bindRequest.submit("","","",new JSONArray(),mobile,"");
            }
            else //提示信息
            {
                errorDialog =new MessageToast(this, resultInfo.getErrorDesc());
                errorDialog.setGravity(Gravity.CENTER, 0, 0);
                errorDialog.show();
            }
        }else if (method.equals("user/signup"))
        {
            if (resultInfo.getSucceed() == 1) {
                String toastStr = resources.getString(R.string.register_success);
                // These events go to other screens subscribed on the default EventBus, so they can
                // react to the new registration.
                EventBus.getDefault().post(new StreetItem("frommobile"));
                EventBus.getDefault().post(new StreetItem("userinfo_refresh"));
                String grouponStr = resources.getString(R.string.logonId);
                EventBus.getDefault().post(new StreetItem("frommobile"));

                //设置注册成功提示
                if (app.getUserInfo().getBonus_list().size() > 0)
                {
                    String _grouponStr = grouponStr.replace("#replace#", app.getUserInfo().getBonus_list().get(0).getBonus_amount());
                    final MyDialog dialog = new MyDialog(this, toastStr, _grouponStr);
                    dialog.setType(1);
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    dialog.show();
                }
                else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            } else {
                errorDialog = new MessageToast(this, resultInfo.getErrorDesc());
                errorDialog.setGravity(Gravity.CENTER, 0, 0);
                errorDialog.show();
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK closes this screen with RESULT_OK as well,
        // which passes the outcome on to this screen's caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep writing to tv_Resend_code after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //发送验证码倒计时
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick greys out and locks the link and shows whole seconds left using integer
         * division, so 45500 ms shows 45.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tv_Resend_code.setTextColor(getBaseContext().getResources().getColorStateList(R.color.TextColorGray));
            tv_Resend_code.setClickable(false);
            tv_Resend_code.setText(millisUntilFinished / 1000 + "秒后可重新获取");
        }

        /**
         * When time runs out the link shows the resend text, becomes clickable again and turns
         * blue.
         */
        @Override
        public void onFinish() {
            tv_Resend_code.setText(resources.getString(R.string.register_resend));
            tv_Resend_code.setClickable(true);
            tv_Resend_code.setTextColor(Color.parseColor("#037BFF"));
        }
    }

}
