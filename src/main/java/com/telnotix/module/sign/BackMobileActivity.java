/*
 * Collects a phone number as the first step of a password reset, hands it on to a captcha screen,
 * and closes itself once that chain reports success. onCreate binds the views, styles the top bar
 * and status bar, and wires up the button and the text watcher. The button checks the number with
 * isValidMobile and either shows a centered toast or starts BackCaptchaImageActivty for request 1.
 * onActivityResult closes this screen with RESULT_OK when that request succeeds, passing the
 * success up to whoever opened it. The three TextWatcher callbacks enable the button only while
 * the field holds text.
 */
package com.telnotix.module.sign;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.street.usercenter.BackCaptchaImageActivty;
import com.telnotix.street.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重置密码（输入手机号页面）
 */
public class BackMobileActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.binding_topview)
    TelnoTixTopView binding_topview;
    @BindView(R.id.binding_mobile_edt)
    EditText binding_mobile_edt;
    @BindView(R.id.binding_login)
    Button binding_login;
    @BindView(R.id.back_text)
    TextView back_text;

    private String mobile; // 手机
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_binding_mobile);
        // Must follow setContentView, since the @BindView fields are looked up in the inflated
        // layout, and must come before setupTopView and every other view access below.
        ButterKnife.bind(BackMobileActivity.this);
        setupTopView();

        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar; the draw-backgrounds flag is needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        back_text.setText(R.string.find_password);
        binding_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobile = binding_mobile_edt.getText().toString();
                if(!isValidMobile(mobile)){
                    MessageToast mt = new MessageToast(BackMobileActivity.this, "请输入正确的手机号");
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                }else{
                    Intent intent = new Intent(BackMobileActivity.this, BackCaptchaImageActivty.class);
                    // The number is forwarded under the "value" key together with a "type" of
                    // "mobile".
                    intent.putExtra("value", mobile);
                    intent.putExtra("type", "mobile");
                    // Request code 1 is the value onActivityResult checks before closing this
                    // screen.
                    startActivityForResult(intent,1);
                }

            }
        });
        binding_mobile_edt.addTextChangedListener(this);
    }

    public static boolean isValidMobile(String phone) {
        // matches() requires the whole input to fit, so a valid number is a 1 followed by exactly
        // ten digits: "13812345678" passes, while "1381234567" (ten digits) or a number containing
        // a space fails.
        Pattern p = Pattern.compile("(1)\\d{10}$");
        Matcher m = p.matcher(phone);
        System.out.println(m.matches() + "---");
        return m.matches();
    }
    //toolbar
    @Override
    public void setupTopView() {
        super.setupTopView();
        binding_topview.setBackgroundColor(Color.parseColor("#00000000"));
        binding_topview.setLeftBackImage(R.drawable.specification_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackMobileActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to request 1 closes this screen; a cancel leaves the number
        // field open for another try.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The field still holds the old text before the edit is applied, so this call alone would
        // lag one change behind; onTextChanged and afterTextChanged run the same check on the new
        // text, so the final state follows the current content. Example: deleting the last digit,
        // this call sees length 1 and enables the button, then afterTextChanged sees 0 and
        // disables it.
        if(binding_mobile_edt.getText().toString().length() > 0){
            binding_login.setEnabled(true);
            binding_login.setTextColor(Color.parseColor("#ffffffff"));
            binding_login.setBackgroundResource(R.drawable.selector_login_button);
        }else{
            binding_login.setEnabled(false);
            binding_login.setTextColor(Color.parseColor("#ff999999"));
            binding_login.setBackgroundResource(R.drawable.shape_unable);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(binding_mobile_edt.getText().toString().length() > 0){
            binding_login.setEnabled(true);
            binding_login.setTextColor(Color.parseColor("#ffffffff"));
            binding_login.setBackgroundResource(R.drawable.selector_login_button);
        }else{
            binding_login.setEnabled(false);
            binding_login.setTextColor(Color.parseColor("#ff999999"));
            binding_login.setBackgroundResource(R.drawable.shape_unable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(binding_mobile_edt.getText().toString().length() > 0){
            binding_login.setEnabled(true);
            binding_login.setTextColor(Color.parseColor("#ffffffff"));
            binding_login.setBackgroundResource(R.drawable.selector_login_button);
        }else{
            binding_login.setEnabled(false);
            binding_login.setTextColor(Color.parseColor("#ff999999"));
            binding_login.setBackgroundResource(R.drawable.shape_unable);
        }
    }
}
