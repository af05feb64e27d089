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
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;

/**
 * Picture-captcha step of the sign-in or sign-up by SMS code, opened from LoginActivity with the
 * "mobile" extra. The typed captcha has the code texted (user/userbind), whose answer tells whether
 * the number has an account; VerificationCodeActivity then signs in or registers with the code.
 * Its OK is passed back to LoginActivity. SK_CaptchaImageActivty is the seller's form of the step.
 */
public class CaptchaImageActivty extends BaseActivity implements ResponseCallback, TextWatcher {

    private ImageView captchaImage;
    private EditText captchaEdit;
    private Button nextButton;
    private ShopRequest presenter;
    protected String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_captcha_image);
        mobile = getIntent().getStringExtra(mobileExtra());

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

        presenter = new ShopRequest(this);
        presenter.addResponseListener(this);
        presenter.loadCaptcha();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(captchaEdit.getText().toString());
            }
        });
        findViewById(R.id.tv_change_captcha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCaptcha();
            }
        });
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("captcha/image".equals(url)) {
            if (result.getSucceed() == 1) {
                captchaImage.setImageBitmap(AvatarCache.getInstance().decodeBitmap(presenter.captchaImage));
            }
        } else if (sendPath().equals(url)) {
            if (result.getSucceed() == 1) {
                startActivityForResult(codeScreen(captchaEdit.getText().toString()), 1);
            } else {
                // A refused captcha is replaced by a fresh one.
                presenter.loadCaptcha();
                captchaEdit.setText("");
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /** The extra the mobile comes in. */
    protected String mobileExtra() {
        return "mobile";
    }

    /** Has the SMS code texted to the mobile, with the typed captcha; the answer comes to sendPath(). */
    protected void sendCode(String captcha) {
        presenter.bindUser("mobile", mobile, captcha);
    }

    protected String sendPath() {
        return "user/userbind";
    }

    /** The code screen opened once the code is sent. */
    protected Intent codeScreen(String captcha) {
        // "code" is the captcha, sent again when the code screen asks for a new SMS.
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", captcha);
        intent.putExtra("type", "smslogin");
        intent.putExtra("registered", presenter.bindResult.getRegistered());
        intent.putExtra("is_invited", presenter.bindResult.getIsInvited());
        return intent;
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
