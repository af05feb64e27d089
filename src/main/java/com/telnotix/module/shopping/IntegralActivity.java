package com.telnotix.module.shopping;

import android.os.Bundle;

import com.telnotix.module.shops.QuckpayIntegralActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Points entry at checkout. It works as the quickpay points screen, whose limits it takes from the
 * checkout data in the "integral" extra: the user's points ("your_integral") and the most the
 * order accepts ("order_max_integral"). The typed points come back as in that screen.
 */
public class IntegralActivity extends QuckpayIntegralActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JSONObject order = new JSONObject(getIntent().getStringExtra("integral"));
            getIntent().putExtra("your_integral", order.optString("your_integral"));
            getIntent().putExtra("order_max_integral", order.optString("order_max_integral"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }
}
