/*
 * Entry page for merchant settle-in: it shows a titled top bar whose back arrow closes the page
 * and one button that opens the SettleInActivity form. The views are bound once in onCreate,
 * before initTopView uses the top bar.
 */
package com.telnotix.module.sign.settle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

/**
 * 商家入驻入口页
 */
public class SettleInNowActivity extends BaseActivity {

    @BindView(R.id.settle_in_now_topview)
    TelnoTixTopView settleInTopview;
    @BindView(R.id.btn_settle_in_now)
    Button btnSettleIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settle_in_first);
        ButterKnife.bind(this);
        initTopView();
    }

    public void initTopView() {
        settleInTopview.setTitleText(R.string.settle_in_title);

        settleInTopview.setLeftType(1);
        settleInTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens the form without finishing this page, so going back from the form returns here.
     */
    @OnClick(R.id.btn_settle_in_now)
    public void onClick() {
        Intent intent = new Intent(SettleInNowActivity.this, SettleInActivity.class);
        startActivity(intent);
    }
}
