/*
 * Binds an address through a chain of requests that onResponse drives. Send-code asks
 * CaptchaRequest for a code of the given type. Submit has the typed code checked. A successful
 * validate/bind answer then sends bindUser, and a successful user/userbind answer closes the
 * screen. Both requests report to this screen, so onResponse tells them apart by url.
 */
package com.telnotix.module.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CaptchaRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

/**
 * Binds a mobile number (type "user_modify_mobile") or an e-mail address ("user_modify_mail") to
 * the account: a code is sent to the new number (shop/captcha/sms with the type), and the code
 * typed back is checked for it (validate/bind), then the binding is submitted (user/userbind).
 * Once bound the screen closes with RESULT_OK.
 */
public class BindingPhoneActivity extends BaseActivity implements ResponseCallback {

    private String type;
    private EditText valueEdit;
    private EditText codeEdit;
    private CaptchaRequest captchaRequest;
    private ShopRequest bindRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_binding_phone);
        // type chooses the title and goes with both the code request and the bind. Only
        // "user_modify_mail" gives the e-mail title; any other value, null included, gives the
        // phone title.
        type = getIntent().getStringExtra("type");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.binding_phone_topview);
        topView.setTitleText("user_modify_mail".equals(type) ? R.string.binding_email : R.string.binding_phone);
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        valueEdit = (EditText) findViewById(R.id.et_binding_value);
        codeEdit = (EditText) findViewById(R.id.et_binding_code);

        // Both request objects share this screen as their listener.
        captchaRequest = new CaptchaRequest(this);
        captchaRequest.addResponseListener(this);
        bindRequest = new ShopRequest(this);
        bindRequest.addResponseListener(this);

        findViewById(R.id.tv_binding_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = valueEdit.getText().toString().trim();
                // An empty address sends nothing and shows no message.
                if (!TextUtils.isEmpty(value)) {
                    captchaRequest.requestCaptcha(type, value);
                }
            }
        });
        findViewById(R.id.btn_binding_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = valueEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                // Both the address and the code must be filled; otherwise nothing is sent and no
                // message is shown.
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(code)) {
                    captchaRequest.validateCode(value, code);
                }
            }
        });
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        // Failure is checked before the url, so an error from any of the three requests, send-code
        // included, is shown as a toast.
        if (result.getSucceed() != 1) {
            showMessage(result.getErrorDesc());
        } else if ("validate/bind".equals(url)) {
            // Both fields are read again at this moment, so the values sent are whatever the
            // fields hold when the check's answer arrives.
            bindRequest.bindUser(type, valueEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
        } else if ("user/userbind".equals(url)) {
            // A successful send-code answer matches neither url and changes nothing.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showMessage(String text) {
        MessageToast toast = new MessageToast(this, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
