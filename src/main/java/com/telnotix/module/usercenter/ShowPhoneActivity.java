/*
 * Displays the phone number or e-mail address bound to the account, picked by the "type" extra,
 * and opens BindingPhoneActivity with that same type to bind another. The activity registers
 * itself as UserApi's listener in onCreate and asks for user/info on every onResume. When a
 * successful user/info reply arrives, it copies the matching UserApi field into tv_bound_value.
 */
package com.telnotix.module.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.UserApi;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

/**
 * Shows the mobile number (type "user_modify_mobile") or e-mail address ("user_modify_mail")
 * bound to the account, read from user/info, with the way to bind another one.
 */
public class ShowPhoneActivity extends BaseActivity implements ResponseCallback {

    private String type;
    private UserApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_phone);
        // Any value other than "user_modify_mail", null included, is treated as the phone case
        // here and in onResponse. The value is passed on unchanged to BindingPhoneActivity.
        type = getIntent().getStringExtra("type");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.show_phone_topview);
        topView.setTitleText("user_modify_mail".equals(type) ? R.string.binding_email : R.string.binding_phone);
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_change_binding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowPhoneActivity.this, BindingPhoneActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        userApi = new UserApi(this);
        userApi.addResponseListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and again on return from BindingPhoneActivity, so a newly bound
        // value replaces the old one.
        userApi.requestUserInfo();
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        // Replies for other urls, and unsuccessful ones, leave the shown text as it is.
        if ("user/info".equals(url) && result.getSucceed() == 1) {
            ((TextView) findViewById(R.id.tv_bound_value)).setText(
                    "user_modify_mail".equals(type) ? userApi.email : userApi.mobilePhone);
        }
    }
}
