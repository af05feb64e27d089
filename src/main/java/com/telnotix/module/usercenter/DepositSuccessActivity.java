/*
 * Confirms a finished deposit. It shows the top bar, an icon for the payment method from the
 * "pay_code" extra, and the service phone number from the app config. The back text and the back
 * arrow both just finish the activity. It implements ResponseCallback but makes no requests and
 * ignores any reply.
 */
package com.telnotix.module.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.telnotix.utils.PayIcons;

public class DepositSuccessActivity extends BaseActivity implements
        ResponseCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deposit_success);
        initView();
    }

    /**
     * Calls the base setup first and then points topView at this layout's own top bar before
     * configuring it.
     */
    @Override
    public void initTopView() {
        super.initTopView();
        topView = (TelnoTixTopView) findViewById(R.id.deposit_success_topview);
        topView.setRightType(11);
        topView.setRightText(R.string.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        topView.setTitleType(TelnoTixTopView.TitleType.TEXT);
        topView.setTitleText(R.string.deposit_paysuccess_title);

        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        initTopView();

        TextView phoneText = (TextView) findViewById(R.id.official_phone);
        ImageView payImage=(ImageView) findViewById(R.id.pay_image);
        // PayIcons returns 0 when it has no icon for the code, including a missing extra, and the
        // layout's default image is then kept.
        int imgId= PayIcons.getPayIconRes(getIntent().getStringExtra("pay_code"));
        if(imgId!=0){
            payImage.setImageResource(imgId);
        }

        // The phone text changes only when a config exists and its service phone is non-empty;
        // otherwise the layout's text stays.
        if (app.getConfig() != null && !TextUtils.isEmpty(app.getConfig().getServicePhone())) {
            phoneText.setText(app.getConfig().getServicePhone());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(String api_name, String request, OperationResult result) {
    }

}
