/*
 * Base for sign-in screens: once the superclass onCreate has run, it builds a CaptchaRequest in
 * signDataHelper for subclasses to use.
 */
package com.telnotix.module.sign;

import android.os.Bundle;

import com.telnotix.base.BaseActivity3;
import com.telnotix.base.request.CaptchaRequest;

public abstract class SignInBaseActivity extends BaseActivity3   {
    public CaptchaRequest signDataHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signDataHelper=new CaptchaRequest(context);
    }

}
