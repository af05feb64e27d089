/*
 * Shows the wallet. onCreate wires the two rows and registers this screen on a UserApi. Each
 * onResume requests user/info, and onResponse fills balance, red packet count and points from
 * userApi.user. onCreate always runs before the first onResume, so userApi exists when it is used.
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
 * The user's wallet: balance, red packets and points, read from user/info whenever the screen
 * comes back. The balance row opens the account screen, the red packet row the red packet list.
 */
public class MyPurseActivity extends BaseActivity implements ResponseCallback {

    private UserApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_purse);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.purse_topview);
        topView.setTitleText(R.string.my_purse);
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // AccountActivity refreshes its own balance; coming back here calls onResume, which
        // refreshes these three values too.
        findViewById(R.id.ll_purse_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyPurseActivity.this, AccountActivity.class));
            }
        });
        findViewById(R.id.ll_purse_redpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyPurseActivity.this, RedpapperListActivity.class));
            }
        });

        userApi = new UserApi(this);
        userApi.addResponseListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again on every return, for example after a top-up or after
        // using red packets.
        userApi.requestUserInfo();
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        // Only a successful user/info answer updates the values; a failure keeps the old text and
        // shows no message.
        if ("user/info".equals(url) && result.getSucceed() == 1) {
            ((TextView) findViewById(R.id.tv_purse_balance)).setText(userApi.user.getFormated_user_money());
            ((TextView) findViewById(R.id.tv_purse_redpaper)).setText("" + userApi.user.getUser_bonus_count());
            ((TextView) findViewById(R.id.tv_purse_points)).setText("" + userApi.user.getUser_points());
        }
    }
}
