package com.telnotix.module.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.SignInRequest;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.UserAuthRequest;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

/**
 * Sign-in with user name and password, opened wherever a screen needs a signed-in user. It closes
 * with RESULT_OK once signed in. In the street (appType 1000) it signs in to the street account
 * through SignInRequest, in a shop through UserAuthRequest; each stores the user and session and
 * posts USER_LOGIN_SUCCESS. A mobile number instead leads through the captcha to the SMS code,
 * which signs in or registers the number (CaptchaImageActivty, VerificationCodeActivity). Links
 * lead to the forgotten-password flow and to the seller login.
 */
public class LoginActivity extends SignInBaseActivity implements ResponseCallback, ResultListener {

    private EditText nameEdit;
    private EditText passwordEdit;
    private EditText mobileEdit;
    private SignInRequest streetSignIn;
    private UserAuthRequest shopSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.login_topview);
        topView.setTitleText(R.string.login_title);
        topView.setLeftType(1);
        // Closing without signing in leaves the caller with RESULT_CANCELED.
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameEdit = (EditText) findViewById(R.id.login_name);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        mobileEdit = (EditText) findViewById(R.id.login_mobile);

        if (PreferenceUtils.getInt(this, "appType", "type", 1000) == 1000) {
            streetSignIn = new SignInRequest(this);
            streetSignIn.addListener(this);
        } else {
            shopSignIn = new UserAuthRequest(this);
            shopSignIn.addResponseListener(this);
        }

        findViewById(R.id.login_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        findViewById(R.id.login_mobile_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mobileEdit.getText().toString().trim();
                if (BindingMobileActivity.isValidMobile(mobile)) {
                    Intent intent = new Intent(LoginActivity.this, CaptchaImageActivty.class);
                    intent.putExtra("mobile", mobile);
                    startActivityForResult(intent, 1);
                } else {
                    showMessage(getResources().getString(R.string.register_num_format));
                }
            }
        });
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, BackMobileActivity.class));
            }
        });
        // The seller login switches back here the same way, finishing itself first.
        findViewById(R.id.tv_change_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(LoginActivity.this, LoginSellerActivity.class));
            }
        });
    }

    private void signIn() {
        String name = nameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showMessage(getResources().getString(R.string.register_user_name_cannot_be_empty));
        } else if (TextUtils.isEmpty(password)) {
            showMessage(getResources().getString(R.string.register_password_cannot_be_empty));
        } else if (streetSignIn != null) {
            streetSignIn.signIn("password", name, password);
        } else {
            shopSignIn.signIn("password", name, password);
        }
    }

    /**
     * The shop's answer to user/signin.
     */
    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("user/signin".equals(url)) {
            onSignedIn(result.getSucceed() == 1, result.getErrorDesc());
        }
    }

    /**
     * The street's answer to user/signin.
     */
    @Override
    public void onResult(String url, String json, ApiResult status) {
        if ("user/signin".equals(url)) {
            onSignedIn(status.getSucceed() == 1, status.getErrorDesc());
        }
    }

    /**
     * An OK from the SMS code chain: signed in or registered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onSignedIn(true, null);
        }
    }

    private void onSignedIn(boolean succeed, String errorDesc) {
        if (succeed) {
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(errorDesc);
        }
    }

    private void showMessage(String text) {
        MessageToast toast = new MessageToast(this, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
