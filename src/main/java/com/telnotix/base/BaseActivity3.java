package com.telnotix.base;

/**
 * Base of the sign-in, sign-up and street launcher screens; everything they use comes from
 * BaseActivity.
 */
public class BaseActivity3 extends BaseActivity {
}
