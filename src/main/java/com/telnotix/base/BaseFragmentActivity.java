package com.telnotix.base;

import android.os.Bundle;

import com.telnotix.street.TelnoTixApplication;

/**
 * Base of the screens made of fragments: a BaseActivity whose application is also kept as
 * loginManager.
 */
public class BaseFragmentActivity extends BaseActivity {
    public TelnoTixApplication loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginManager = app;
    }
}
