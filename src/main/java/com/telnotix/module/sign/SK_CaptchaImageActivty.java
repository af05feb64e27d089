package com.telnotix.module.sign;

import android.content.Intent;
import android.os.Bundle;

import com.telnotix.base.request.MerchantApi;

/**
 * Picture-captcha step of the seller's SMS login. The seller's mobile comes in the "value" extra;
 * with the typed captcha the SMS code is requested, and the code screen opens. An OK from the
 * code screen (signed in) is passed back to SK_LoginActivity.
 */
public class SK_CaptchaImageActivty extends CaptchaImageActivty {

    private MerchantApi smsSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smsSender = new MerchantApi(this);
        smsSender.setCallback(this);
    }

    @Override
    protected String mobileExtra() {
        return "value";
    }

    @Override
    protected void sendCode(String captcha) {
        smsSender.checkSmsCode(mobile, captcha);
    }

    @Override
    protected String sendPath() {
        return "admin/shop/captcha/sms/checkcode";
    }

    @Override
    protected Intent codeScreen(String captcha) {
        Intent intent = new Intent(this, SK_VerificationCodeActivity.class);
        intent.putExtra("value", mobile);
        intent.putExtra("captcha_code", captcha);
        return intent;
    }
}
