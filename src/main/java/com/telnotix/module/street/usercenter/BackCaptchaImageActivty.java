/*
 * Runs the captcha step of a password reset for a mobile number passed in by the previous screen.
 * On creation it binds views, requests a captcha image, and registers this activity as listener on
 * three request objects. onResult then branches on the request code string that each callback
 * carries. The next button sends the typed code together with type and mobile as a reset request.
 * On success it opens BackVerificationCodeActivity with request code 1, and when that screen
 * returns RESULT_OK this activity also finishes with RESULT_OK. The three TextWatcher callbacks
 * keep the next button enabled only while the code field is non-empty.
 */
package com.telnotix.module.street.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.account.CaptchaBindRequest;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.ForgetPasswordRequest;
import com.telnotix.base.account.SignInRequest;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.sign.BackVerificationCodeActivity;
import com.telnotix.street.R;
import com.telnotix.utils.StatusBarUtil;
import com.telnotix.utils.Logger;
import com.telnotix.utils.AvatarCache;

public class BackCaptchaImageActivty extends BaseActivity implements TextWatcher, ResultListener {
    @BindView(R.id.login_captcha_topview)
    TelnoTixTopView login_captcha_topview;
    @BindView(R.id.iv_captcha)
    ImageView iv_captcha;
    @BindView(R.id.et_captcha)
    EditText et_captcha;
    @BindView(R.id.mobileregister_next)
    Button mobileregister_next;
    @BindView(R.id.tv_change_captcha)
    TextView tv_change_captcha;
    /**
     * Sends the reset request, and its callback arrives in onResult under the code
     * "user/forget_password".
     */
    public ForgetPasswordRequest verifyPresenter;
    private SignInRequest imagePresenter;
    private String type;
    private String mobile;
    /**
     * Holds the code exactly as it was submitted, so onResult forwards the same value to the next
     * screen.
     */
    private String captchaCode;
    /**
     * Its callback arrives in onResult under the code "captcha/image", and its captchaImage field
     * holds the image data that onResult decodes.
     */
    private CaptchaBindRequest captchaPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.street_act_captcha_image);
        // Binding must come before setupTopView and the listener setup, because both use the bound
        // view fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));
        setupTopView();
        // BackMobileActivity supplies "value" (the number) and "type" ("mobile"). Both are passed
        // to requestPasswordReset and forwarded unchanged to the next screen.
        this.mobile = this.getIntent().getStringExtra("value");
        this.type = this.getIntent().getStringExtra("type");
        captchaPresenter = new CaptchaBindRequest(this);
        this.captchaPresenter.addListener(this);
        // The first image is requested at once, so it appears as soon as onResult handles the
        // "captcha/image" reply.
        captchaPresenter.requestCaptcha();
        et_captcha.addTextChangedListener(this);

        imagePresenter = new SignInRequest(this);
        imagePresenter.addListener(this);

        verifyPresenter = new ForgetPasswordRequest(this);
        verifyPresenter.addListener(this);
        mobileregister_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time and stores it, because onResult needs the
                // submitted code after the request returns.
                captchaCode = et_captcha.getText().toString();
                verifyPresenter.requestPasswordReset(type, mobile, captchaCode);
            }
        });

        tv_change_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each tap requests a new image, and the reply replaces the image shown in
                // iv_captcha.
                captchaPresenter.requestCaptcha();
            }
        });
    }

    @Override
    public void setupTopView() {
        super.setupTopView();
        login_captcha_topview.setBackgroundColor(Color.parseColor("#00000000"));   //把背景颜色调为透明
        // The back action finishes without setting a result, so BackMobileActivity does not
        // receive RESULT_OK and stays open.
        login_captcha_topview.setLeftBackImage(R.drawable.specification_dismiss, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    @Override
    public void onResult(String hasCode, String hasError, ApiResult apiResult) {
        Logger.debug("===registered===" + hasCode);
        if (hasCode.equals("captcha/image")) {
            if (apiResult.getSucceed() == 1) {
                // Decodes the captchaImage data that captchaPresenter holds. When getSucceed() is
                // not 1, the image already shown stays in place.
                Bitmap baseImg = AvatarCache.getInstance().decodeBitmap(captchaPresenter.captchaImage);
                Logger.debug("===baseImg=1111111111111" + baseImg);
                iv_captcha.setImageBitmap(baseImg);
            }
        }

        // A succeed value of 1 moves on to the code verification screen. Any other value shows
        // apiResult's error description in a centered toast and keeps the user here.
        if (hasCode == "user/forget_password") {
            if (apiResult.getSucceed() == 1) {
                Intent intent = new Intent(this, BackVerificationCodeActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("mobile", mobile);
                intent.putExtra("captcha_code", captchaCode);
                // Request code 1 is the value onActivityResult checks before passing success back
                // up.
                startActivityForResult(intent, 1);
            } else {
                MessageToast mToast = new MessageToast(this, apiResult.getErrorDesc());
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before the edit is applied, so the text read here is the old content.
        String contentstr = et_captcha.getText().toString();
        if (contentstr.length() > 0) {
            mobileregister_next.setEnabled(true);
        } else {
            mobileregister_next.setEnabled(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // In onTextChanged the field already holds the new content.
        String contents = et_captcha.getText().toString();
        if (contents.length() > 0) {
            mobileregister_next.setEnabled(true);
        } else {
            mobileregister_next.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // afterTextChanged runs last of the three callbacks, so this check on the final text
        // decides whether the button ends up enabled.
        String content = et_captcha.getText().toString();
        if (content.length() > 0) {
            mobileregister_next.setEnabled(true);
        } else {
            mobileregister_next.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1 closes this screen with RESULT_OK, which lets
        // BackMobileActivity see success and finish in turn. Any other result leaves this screen
        // open for another try.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }

    }

}
