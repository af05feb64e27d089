/*
 * Base for sign-up screens: once the superclass onCreate has run, it builds a SignUpHelper in
 * signUpHelper for subclasses to use.
 */
package com.telnotix.module.sign;

import android.os.Bundle;

import com.telnotix.base.BaseActivity3;
import com.telnotix.base.request.SignUpHelper;

public abstract class SignUpBaseActivity extends BaseActivity3 {

    public SignUpHelper signUpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signUpHelper = new SignUpHelper(context);
    }

}
