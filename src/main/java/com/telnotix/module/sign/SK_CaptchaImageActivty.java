package com.telnotix.module.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.MerchantApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;

/**
 * Picture-captcha step of the seller's SMS login. The seller's mobile comes in the "value" extra;
 * with the typed captcha the SMS code is requested, and the code screen opens. An OK from the
 * code screen (signed in) is passed back to SK_LoginActivity.
 */
public class SK_CaptchaImageActivty extends BaseActivity implements ResponseCallback, TextWatcher {

    private ImageView captchaImage;
    private EditText captchaEdit;
    private Button nextButton;
    private ShopRequest captchaRequest;
    private MerchantApi smsSender;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_captcha_image);
        mobile = getIntent().getStringExtra("value");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.login_captcha_topview);
        topView.setBackgroundColor(Color.parseColor("#00000000"));
        topView.setLeftBackImage(R.drawable.specification_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        captchaImage = (ImageView) findViewById(R.id.iv_captcha);
        captchaEdit = (EditText) findViewById(R.id.et_captcha);
        nextButton = (Button) findViewById(R.id.mobileregister_next);
        nextButton.setEnabled(false);
        captchaEdit.addTextChangedListener(this);

        captchaRequest = new ShopRequest(this);
        captchaRequest.addResponseListener(this);
        captchaRequest.loadCaptcha();

        smsSender = new MerchantApi(this);
        smsSender.setCallback(this);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsSender.checkSmsCode(mobile, captchaEdit.getText().toString());
            }
        });
        findViewById(R.id.tv_change_captcha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaRequest.loadCaptcha();
            }
        });
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("captcha/image".equals(url)) {
            if (result.getSucceed() == 1) {
                captchaImage.setImageBitmap(AvatarCache.getInstance().decodeBitmap(captchaRequest.captchaImage));
            }
        } else if ("admin/shop/captcha/sms/checkcode".equals(url)) {
            if (result.getSucceed() == 1) {
                Intent intent = new Intent(this, SK_VerificationCodeActivity.class);
                intent.putExtra("value", mobile);
                intent.putExtra("captcha_code", captchaEdit.getText().toString());
                startActivityForResult(intent, 1);
            } else {
                // A refused captcha is replaced by a fresh one.
                captchaRequest.loadCaptcha();
                captchaEdit.setText("");
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Next is enabled only while a captcha is typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        nextButton.setEnabled(s.length() > 0);
    }
}
