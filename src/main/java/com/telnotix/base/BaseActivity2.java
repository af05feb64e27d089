package com.telnotix.base;

import android.content.res.Resources;
import android.os.Bundle;

/**
 * Base of the search and settle-in screens: a BaseActivity whose resources are also kept as
 * resourceUtil.
 */
public class BaseActivity2 extends BaseActivity {
    public Resources resourceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resourceUtil = resources;
    }
}
