/*
 * Shows the account balance. onCreate creates UserApi and registers this screen as its listener.
 * onResume then requests user/info, and onResponse reads the balance from userApi.user. onCreate
 * always runs before the first onResume, so userApi exists by the time it is used.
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
 * The user's account balance, with the way to top it up. The balance is read again from user/info
 * whenever the screen comes back, so a finished top-up shows.
 */
public class AccountActivity extends BaseActivity implements ResponseCallback {

    private UserApi userApi;
    private TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.account_topview);
        topView.setTitleText(R.string.account_balance);
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        balanceText = (TextView) findViewById(R.id.tv_account_balance);
        findViewById(R.id.btn_account_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning from DepositActivity calls onResume, which reads the balance again.
                startActivity(new Intent(AccountActivity.this, DepositActivity.class));
            }
        });

        userApi = new UserApi(this);
        userApi.addResponseListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show as well as on every return to this screen.
        userApi.requestUserInfo();
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        // A failed or unrelated answer leaves the previous balance text and shows no message.
        if ("user/info".equals(url) && result.getSucceed() == 1) {
            // The balance string is shown as the user object holds it; no formatting is done here.
            balanceText.setText(userApi.user.getFormated_user_money());
        }
    }
}
