/*
 * Takes a new password for the number in the "mobile" extra and sends it through
 * ForgetPasswordRequest with the "mobile" type. Before sending, it checks on the device that the
 * password is not empty and that both fields match. The answer comes back through onResult, which
 * acts only on the user/reset_password path. The number is read once in onCreate and kept in a
 * field, because the click handler sends it later.
 */
package com.telnotix.module.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.account.ForgetPasswordRequest;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

/**
 * Last step of the forgotten-password flow: the mobile number in the "mobile" extra has passed the
 * SMS check, and the user sets a new password (typed twice). On success it returns to the login
 * screen, closing the screens of the flow above it.
 */
public class ResetPasswordActivity extends BaseActivity implements ResultListener {

    private EditText passwordEdit;
    private EditText confirmEdit;
    private ForgetPasswordRequest resetRequest;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_password);
        // getStringExtra returns null when the extra is absent, so mobile then stays null and is
        // sent that way.
        mobile = getIntent().getStringExtra("mobile");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.reset_password_topview);
        topView.setTitleText(R.string.find_password);
        topView.setLeftType(1);
        // Back closes only this screen; the screens opened before it stay on the back stack.
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        passwordEdit = (EditText) findViewById(R.id.et_new_password);
        confirmEdit = (EditText) findViewById(R.id.et_confirm_password);

        // The listener is registered before any click can send a request, because onResult is the
        // only place the answer is handled.
        resetRequest = new ForgetPasswordRequest(this);
        resetRequest.addListener(this);

        findViewById(R.id.btn_reset_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is not trimmed, so spaces count and must match exactly: "abc " in
                // one field and "abc" in the other gives password_not_match.
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showMessage(getResources().getString(R.string.register_password_cannot_be_empty));
                } else if (!password.equals(confirmEdit.getText().toString())) {
                    showMessage(getResources().getString(R.string.password_not_match));
                } else {
                    resetRequest.resetPassword("mobile", mobile, password);
                }
            }
        });
    }

    @Override
    public void onResult(String url, String json, ApiResult status) {
        // Answers for any other path are ignored.
        if ("user/reset_password".equals(url)) {
            if (status.getSucceed() == 1) {
                showMessage(getResources().getString(R.string.reset_password_succeed));
                Intent intent = new Intent(this, LoginActivity.class);
                // With CLEAR_TOP, a LoginActivity already in the task comes to the front and every
                // screen above it closes; without one, a new one starts. The finish below also
                // closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                showMessage(status.getErrorDesc());
            }
        }
    }

    private void showMessage(String text) {
        MessageToast toast = new MessageToast(this, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
