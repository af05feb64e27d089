/*
 * Merchant sign-up form: the user enters real name, email, an 11-character phone number and the
 * text of a captcha image, and the screen asks the server to validate the merchant. Both request
 * objects report back to the one onResponse, which chooses its branch by the request URL: a
 * captcha-image result shows the new picture, and a validation result either opens the
 * verification-code screen or handles existing-merchant, pending-check and other errors. The
 * captcha image is requested in onCreate and requested again on demand or after a failed
 * validation. A countdown timer disables the get-code button for about a minute after a request
 * and is cancelled in onDestroy.
 */
package com.telnotix.module.sign.settle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity2;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.MerchantApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.sign.SK_LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PriceUtils;

/**
 * 商家入驻：填写入驻信息
 */
public class SettleInActivity extends BaseActivity2 implements ResponseCallback {
    @BindView(R.id.settle_in_topview)
    TelnoTixTopView settleInTopview;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_settle_in)
    Button btnSettleIn;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.messagecodecheck_time)
    TextView btnGetcode;

    /**
     * Kept in a field so the button listeners created in onResponse can dismiss the dialog that is
     * showing.
     */
    private MyDialog dialog;

    //数据模块
    private MerchantApi merchantRequest;
    /**
     * Loads the captcha image; its decoded bytes are read from captchaRequest.captchaImage when
     * the captcha response arrives.
     */
    private ShopRequest captchaRequest;

    /**
     * Filled from the inputs in submitForm or the get-code click, then read in onResponse to fill
     * the next screen's extras and the duplicate-merchant message.
     */
    private String realName, email, phone;
    private boolean codeSent;

    //图形验证码
    @BindView(R.id.settle_captcha)
    ImageView settle_captcha;
    @BindView(R.id.settle_change_captcha)
    TextView settle_change_captcha;
    @BindView(R.id.settle_mobile_edt)
    EditText settle_mobile_edt;

    /**
     * Created in initTopView, so initTopView must run before any get-code click starts it.
     */
    private ResendCodeTimer codeTimer;
    /**
     * The captcha text the user typed, set in submitForm and forwarded to the verification screen
     * on success.
     */
    private String captchaCode;

    /**
     * Views must be bound before the requests are created, because the captcha response writes
     * into settle_captcha.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settle_in);
        ButterKnife.bind(this);
        merchantRequest = new MerchantApi(this);
        // Callbacks are set before loadCaptcha so the first captcha response reaches onResponse.
        merchantRequest.setCallback(this);
        captchaRequest = new ShopRequest(this);
        captchaRequest.setCallback(this);
        captchaRequest.loadCaptcha();

        initTopView();
    }

    public void initTopView() {
        settleInTopview.setTitleText(R.string.settle_in_title2);

        settleInTopview.setLeftType(1);
        settleInTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 59900 ms with 1000 ms ticks gives a countdown starting at 59 seconds, since each tick
        // shows millisUntilFinished / 1000.
        codeTimer = new ResendCodeTimer(59900, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no further ticks touch the button after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Single callback for both request objects; the url argument decides whether this is a
     * validation or a captcha-image result.
     */
    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if (url == "admin/merchant/validate") {
            // On success the entered data goes to SettleVerificationCodeActivity, with type
            // "signup"; this screen stays open under it.
            if (result.getSucceed() == 1) {
                Intent intent = new Intent(this, SettleVerificationCodeActivity.class);
                intent.putExtra("realname", realName);
                intent.putExtra("mobile", phone);
                intent.putExtra("email", email);
                intent.putExtra("captcha_code", captchaCode);
                intent.putExtra("type", "signup");
                startActivity(intent);
            } else {
                // merchant_exist and merchant_checking show the same message with the phone number
                // substituted for #replace#, but offer different positive actions.
                if (result.getErrorCodeText().equals("merchant_exist")) {
                    String content = resources.getString(R.string.settle_in_duplicate).replace("#replace#", phone);
                    dialog = new MyDialog(this, resources.getString(R.string.tips), content);
                    dialog.negativeButton.setText(resources.getString(R.string.cancel));
                    dialog.positiveButton.setText(resources.getString(R.string.settle_in_duplicate_to_login));
                    dialog.setStyle(2);
                    dialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    // Opens the login screen only when the stored uid or sid is empty; when both
                    // are present the dialog just closes.
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                            SharedPreferences userInfo = getSharedPreferences("sk_userInfo", MODE_PRIVATE);
                            String uid = userInfo.getString("uid", "");
                            String sid = userInfo.getString("sid", "");
                            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(sid)) {
                                Intent intent = new Intent(SettleInActivity.this, SK_LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    dialog.show();
                } else if (result.getErrorCodeText().equals("merchant_checking")) {
                    String content = resources.getString(R.string.settle_in_duplicate).replace("#replace#", phone);
                    dialog = new MyDialog(this, resources.getString(R.string.tips), content);
                    dialog.negativeButton.setText(resources.getString(R.string.cancel));
                    dialog.positiveButton.setText(resources.getString(R.string.settle_in_duplicate_to_check_status));
                    dialog.setStyle(2);
                    dialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    // Moves to the settle-in status search screen with a slide transition and
                    // closes this one.
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                            Intent intent = new Intent(SettleInActivity.this, SettleInSearchActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    MessageToast mt = new MessageToast(SettleInActivity.this, result.getErrorDesc());
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();

                    settle_mobile_edt.setText("");
                    captchaRequest.loadCaptcha();
                }
            }
        } else if (url.equals("captcha/image")) {
            if (result.getSucceed() == 1) {
                // The captcha bytes held by captchaRequest are decoded into a Bitmap through
                // AvatarCache.
                Bitmap baseImg = AvatarCache.getInstance().decodeBitmap(captchaRequest.captchaImage);
                Logger.debug("===baseImg=1111111111111" + baseImg);
                settle_captcha.setImageBitmap(baseImg);
            }
        }
    }

    /**
     * Inner class so it can reach btnGetcode and resources of the activity.
     */
    class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Keeps the get-code button unclickable with a countdown label; with 42500 ms left the
         * label ends in " 42秒".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundResource(R.drawable.shape_rad3_e78e20);
            btnGetcode.setClickable(false);
            btnGetcode.setText(resources.getString(R.string.settle_resend) + " " + millisUntilFinished / 1000 + "秒");
        }

        /**
         * Restores the button's text, clickability and background so a new code can be requested.
         */
        @Override
        public void onFinish() {
            btnGetcode.setText(resources.getString(R.string.register_resend));
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundResource(R.drawable.selector_get_code);
        }
    }

    /**
     * One handler for the submit button, the get-code button and the change-captcha text, told
     * apart by view id.
     */
    @OnClick({R.id.messagecodecheck_time, R.id.btn_settle_in, R.id.settle_change_captcha})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_settle_in: {
                submitForm();
                break;
            }
            // Checks only that the phone field is non-empty and exactly 11 characters long before
            // sending a validation request with no captcha text.
            case R.id.messagecodecheck_time: {//获取验证码
                String phone_error = resources.getString(R.string.settle_in_input_phone_wrong);
                String phone_empty = resources.getString(R.string.settle_in_input_phone_empty);
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MessageToast mt = new MessageToast(SettleInActivity.this, phone_empty);
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                    return;
                }
                if (phone.length() != 11) {
                    MessageToast mt = new MessageToast(SettleInActivity.this, phone_error);
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                    return;
                }
                // The response goes through onResponse's validation branch like a submit would.
                merchantRequest.validateMerchant("mobile", phone, "signup", "", "");
                // The countdown starts as soon as the request is sent, without waiting for the
                // server's reply.
                codeTimer.start();
                codeSent = true;
                break;
            }
            case R.id.settle_change_captcha: {//获取图形验证码
                // Replaces the captcha image; the text field is not cleared here.
                captchaRequest.loadCaptcha();
                break;
            }
        }
        
    }

    /**
     * Reads all inputs into the fields onResponse uses, then checks them in a fixed order and
     * shows only the first failing message.
     */
    private void submitForm() {
        realName = etRealName.getText().toString();
        email = etEmail.getText().toString();
        phone = etPhone.getText().toString();
        captchaCode = settle_mobile_edt.getText().toString();

        String realname_empty = resources.getString(R.string.settle_in_input_name_empty);
        String company_empty = resources.getString(R.string.settle_in_input_company_empty);
        String phone_empty = resources.getString(R.string.settle_in_input_phone_empty);
        String shop_empty = resources.getString(R.string.settle_in_input_shop_empty);
        String email_empty = resources.getString(R.string.settle_in_input_email_empty);
        String code_empty = resources.getString(R.string.settle_in_input_code_empty);

        String phone_error = resources.getString(R.string.settle_in_input_phone_wrong);
        String email_error = resources.getString(R.string.settle_in_input_email_wrong);
        String shop_error = resources.getString(R.string.settle_in_input_shop_wrong);


        if (TextUtils.isEmpty(realName)) {
            MessageToast mt = new MessageToast(SettleInActivity.this, realname_empty);
            mt.setGravity(Gravity.CENTER, 0, 0);
            mt.show();
        } else if (TextUtils.isEmpty(email)) {
            MessageToast mt = new MessageToast(SettleInActivity.this, email_empty);
            mt.setGravity(Gravity.CENTER, 0, 0);
            mt.show();
        } else if (!TextUtils.isEmpty(email) && !PriceUtils.isEmail(email)) {
            MessageToast mt = new MessageToast(SettleInActivity.this, email_error);
            mt.setGravity(Gravity.CENTER, 0, 0);
            mt.show();
        } else if (TextUtils.isEmpty(phone)) {
            MessageToast mt = new MessageToast(SettleInActivity.this, phone_empty);
            mt.setGravity(Gravity.CENTER, 0, 0);
            mt.show();
        } else if (phone.length() != 11) {
            MessageToast mt = new MessageToast(SettleInActivity.this, phone_error);
            mt.setGravity(Gravity.CENTER, 0, 0);
            mt.show();
        } else if (TextUtils.isEmpty(captchaCode)) {
            MessageToast mt = new MessageToast(SettleInActivity.this, code_empty);
            mt.setGravity(Gravity.CENTER, 0, 0);
            mt.show();
        } else {
            // Reached only when every check passed; the typed captcha text goes with the phone in
            // the validation request.
            merchantRequest.validateMerchant("mobile", phone, "signup", "", captchaCode);
        }
    }

}
