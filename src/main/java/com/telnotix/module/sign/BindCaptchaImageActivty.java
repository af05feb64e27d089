/*
 * Shows a server-issued image captcha for a phone number and, once the user types it in, sends a
 * bind request for that number before moving on to code entry. onCreate reads the mobile, name,
 * openid and type extras, registers this activity as the response listener on both request
 * objects, and loads the first captcha. The next button sends bindUser with the typed text, and
 * the refresh link loads a new captcha; every reply returns through onResponse, which dispatches
 * on the tag. A successful bind opens BindVerificationCodeActivity for request 1, and a RESULT_OK
 * from it closes this screen with RESULT_OK in turn.
 */
package com.telnotix.module.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.UserAuthRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.Logger;

/**
 * 绑定图形验证的页面
 */
public class BindCaptchaImageActivty extends BaseActivity implements TextWatcher, ResponseCallback {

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

    private ShopRequest presenter;
    private UserAuthRequest captchaPresenter;

    /**
     * Extras from the caller, kept to forward to BindVerificationCodeActivity; mobile is also sent
     * with the bind request.
     */
    private String mobile, name, openid, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_captcha_image);
        ButterKnife.bind(BindCaptchaImageActivty.this);
        setupTopView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mobile = getIntent().getStringExtra("mobile");
        name = getIntent().getStringExtra("name");
        openid = getIntent().getStringExtra("openid");
        type = getIntent().getStringExtra("type");
        presenter = new ShopRequest(this);
        presenter.addResponseListener(this);
        // The first captcha is requested only after the listener is registered, so its reply can
        // reach onResponse.
        presenter.loadCaptcha();
        et_captcha.addTextChangedListener(this);

        captchaPresenter = new UserAuthRequest(this);
        captchaPresenter.addResponseListener(this);

        mobileregister_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type argument is always the literal "mobile", independent of the type extra,
                // and the captcha is sent exactly as typed.
                presenter.bindUser("mobile", mobile, et_captcha.getText().toString());
            }
        });
        tv_change_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCaptcha();
            }
        });
    }

    //toolbar
    @Override
    public void setupTopView() {
        super.setupTopView();
        login_captcha_topview.setBackgroundColor(Color.parseColor("#00000000"));
        login_captcha_topview.setLeftBackImage(R.drawable.specification_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindCaptchaImageActivty.this.finish();
            }
        });
    }

    @Override
    public void onResponse(String tag, String urlString, OperationResult result) {
        Logger.debug("===registered===" + tag);
        // Replies from both request objects arrive here and are told apart only by tag; tags not
        // listed fall to default and are ignored.
        switch (tag) {
            case "captcha/image":
                 if(result.getSucceed() == 1){
                     // The captcha arrives as encoded data on presenter.captchaImage and is
                     // decoded to a bitmap; a failed load leaves the previous image in place.
                     Bitmap baseImg = AvatarCache.getInstance().decodeBitmap(presenter.captchaImage);
                     Logger.debug("===baseImg=1111111111111"+baseImg);
                     iv_captcha.setImageBitmap(baseImg);
                 }
                break;
            case "user/userbind":
                if (result.getSucceed() == 1) {
                    Logger.debug("===mobileNa=1="+mobile);
                    Intent intent = new Intent(this, BindVerificationCodeActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("code", et_captcha.getText().toString());
                    // The registered and is_invited flags come from the bind result the presenter
                    // holds after a success, so they are read only inside this success branch.
                    intent.putExtra("registered", presenter.bindResult.getRegistered());
                    intent.putExtra("is_invited",presenter.bindResult.getIsInvited());
                    intent.putExtra("name", name);
                    intent.putExtra("type", type);
                    intent.putExtra("openid", openid);
                    startActivityForResult(intent,1);
                } else {
                    // A failed bind makes the shown captcha stale, so a new one is loaded and the
                    // field is cleared; clearing it fires the TextWatcher, which disables the next
                    // button until new text is typed.
                    presenter.loadCaptcha();
                    et_captcha.setText("");
                    MessageToast mt = new MessageToast(this, result.getErrorDesc());
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                }
                break;
            case "connect/signin":
                // A successful sign-in closes the screen with RESULT_OK, the same way a finished
                // child screen does.
                if (result.getSucceed() == 1) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    MessageToast mt = new MessageToast(this, result.getErrorDesc());
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // All three callbacks apply one rule: the button is enabled, has white text and uses the
        // pressable background only while the field is non-empty. This call sees the text before
        // the edit, so typing the first character leaves the button disabled here, and the
        // onTextChanged call that follows enables it.
        if (et_captcha.getText().toString().length() > 0) {
            mobileregister_next.setEnabled(true);
            mobileregister_next.setTextColor(Color.parseColor("#ffffffff"));
            mobileregister_next.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            mobileregister_next.setEnabled(false);
            mobileregister_next.setTextColor(Color.parseColor("#ff999999"));
            mobileregister_next.setBackgroundResource(R.drawable.shape_unable);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (et_captcha.getText().toString().length() > 0) {
            mobileregister_next.setEnabled(true);
            mobileregister_next.setTextColor(Color.parseColor("#ffffffff"));
            mobileregister_next.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            mobileregister_next.setEnabled(false);
            mobileregister_next.setTextColor(Color.parseColor("#ff999999"));
            mobileregister_next.setBackgroundResource(R.drawable.shape_unable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (et_captcha.getText().toString().length() > 0) {
            mobileregister_next.setEnabled(true);
            mobileregister_next.setTextColor(Color.parseColor("#ffffffff"));
            mobileregister_next.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            mobileregister_next.setEnabled(false);
            mobileregister_next.setTextColor(Color.parseColor("#ff999999"));
            mobileregister_next.setBackgroundResource(R.drawable.shape_unable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used for BindVerificationCodeActivity; only RESULT_OK closes
        // this screen, so backing out of the code screen returns here with the captcha still
        // shown.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
