/*
 * Lets the user enter how many points to apply to a quick-pay order and returns the choice to the
 * caller. onCreate reads the current input, the user's balance and the order's cap from the
 * intent, keeps the smaller of the last two as maxIntegral, and shows them in the header and hint.
 * Submit either returns an empty choice at once, rejects bad input with a toast, or asks
 * CartManager to validate the number. A successful "validate/integral" response returns the input
 * plus bonus and bonus_formated as RESULT_OK and closes the screen.
 */
package com.telnotix.module.shops;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;

/**
 * 积分
 */
public class QuckpayIntegralActivity extends BaseActivity implements ResponseCallback {
    private EditText integralInput;
    private CartManager integralManager;
    private ImageView backButton;

    // 顶部提交按钮
    private TextView submitButton;

    // 顶部积分数量
    private TextView integralNumText;

    /**
     * The upper bound for input, e.g. a balance of 500 and an order cap of 200 give 200.
     */
    private int maxIntegral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_integral);
        // 原积分数量
        Intent intent = getIntent();
        String integral_num = intent.getStringExtra("integral_num");
        String your_integral = intent.getStringExtra("your_integral");

        String order_max_integral = intent.getStringExtra("order_max_integral");
        // Both extras must hold decimal integers, since Integer.valueOf throws otherwise.
        maxIntegral = Math.min(Integer.valueOf(your_integral), Integer.valueOf(order_max_integral));

        integralManager = new CartManager(this);
        integralManager.setCallback(this);

        backButton = (ImageView) findViewById(R.id.integral_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        integralInput = (EditText) findViewById(R.id.integral_input);
        integralInput.setText(integral_num);
        // Places the cursor after any prefilled text; this is skipped when the text is null or
        // empty.
        if (!TextUtils.isEmpty(integral_num)) {
            integralInput.setSelection(integral_num.length());
        }

        integralNumText = (TextView) findViewById(R.id.integral_num);

        findViewById(R.id.integral_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralInput.setText("");
            }
        });
        submitButton = (TextView) findViewById(R.id.integral_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Resources res = getBaseContext().getResources();
                String tintegral_input = res.getString(R.string.integral_enter_score);
                String tintegral_not_zero =  res.getString(R.string.integral_score_not_zero);
                // Example with maxIntegral 200: "250" and "1a" fail the first test, "050" fails
                // the leading-zero test, and "120" is sent for validation.
                if (!integralInput.getText().toString().equals("")) {

                    // Values above the limit are rejected before the leading-zero check, and so is
                    // text that is not a whole number.
                    if (!integralInput.getText().toString().matches("\\d+")
                            || new BigInteger(integralInput.getText().toString()).compareTo(BigInteger.valueOf(maxIntegral)) > 0) {
                        MessageToast toast = new MessageToast(QuckpayIntegralActivity.this, tintegral_input);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (String.valueOf(integralInput.getText().charAt(0)).equals("0")) {
                        // A leading zero rejects "0" as well as "050", so a zero amount is never
                        // submitted.
                        MessageToast toast = new MessageToast(QuckpayIntegralActivity.this, tintegral_not_zero);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        integralManager.validateIntegral(integralInput.getText().toString());
                    }
                } else {
                    // Empty input returns RESULT_OK with empty input, bonus and bonus_formated and
                    // no server check, which clears the caller's selection.
                    Intent intent = new Intent();
                    intent.putExtra("input", integralInput.getText().toString());
                    intent.putExtra("bonus", "");
                    intent.putExtra("bonus_formated", "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        final Resources res = getBaseContext().getResources();

        String yourI = res.getString(R.string.integral_all_of_you);
        String canUseI = res.getString(R.string.integral_can_use);
        String integralI = res.getString(R.string.integral_integral);
        // 顶部信息
        integralNumText.setText(yourI + your_integral + integralI);
        // The hint shows the capped amount, while the header above shows the full balance.
        integralInput.setHint(canUseI + maxIntegral + integralI);
    }

    /**
     * 收起键盘
     *
     * @param view
     * @param context
     */
    public static void hideKeyboard(EditText view, Context context) {
        // Hides the soft keyboard using the window token of the given field.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResponse(String apiName, String url, OperationResult result) {
        // Only the validation reply is handled; a failure leaves the activity open with no result
        // set.
        if (apiName == "validate/integral") {
            if (result.getSucceed() == 1) {
                try {
                    // The "data" object must contain both "bonus" and "bonus_formated"; if either
                    // is missing, the JSONException is caught and the activity stays open.
                    JSONObject json = integralManager.response.getJSONObject("data");

                    String bonus = json.getString("bonus").toString();
                    String bonus_formated = json.getString("bonus_formated").toString();

                    Intent intent = new Intent();
                    intent.putExtra("input", integralInput.getText().toString());
                    intent.putExtra("bonus", bonus);
                    intent.putExtra("bonus_formated", bonus_formated);

                    setResult(RESULT_OK, intent);
                    // The keyboard is hidden before finish so that it does not stay up over the
                    // caller.
                    hideKeyboard(integralInput, QuckpayIntegralActivity.this);

                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
