/*
 * Runs the first step of password recovery by collecting a mobile number and checking its format.
 * On a valid number it opens BackCaptchaImageActivty with the number under "value" and the literal
 * "mobile" under "type", using request code 1. A RESULT_OK from that screen makes this one finish
 * with RESULT_OK as well. An invalid number only shows a centered toast. The three TextWatcher
 * callbacks enable the submit button only while the field has text.
 */
package com.telnotix.module.street.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackMobileActivity extends BaseActivity implements TextWatcher{

    @BindView(R.id.binding_topview)
    TelnoTixTopView binding_topview;
    @BindView(R.id.binding_mobile_edt)
    EditText binding_mobile_edt;
    @BindView(R.id.binding_login)
    Button binding_login;
    @BindView(R.id.back_text)
    TextView back_text;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.street_act_binding_mobile);
        // Views must be bound before setupTopView and the click setup, because both use the bound
        // fields.
        ButterKnife.bind(this);
        setupTopView();
        StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));
        back_text.setText(R.string.find_password);
        binding_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read when the button is tapped, not when text changes.
                mobile = binding_mobile_edt.getText().toString();
                // An invalid number shows a toast and does not change screens.
                if (!isValidMobile(mobile)) {
                    MessageToast mToast = new MessageToast(BackMobileActivity.this, "请输入正确的手机号");
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                } else {
                    Intent intent = new Intent(BackMobileActivity.this,
                            BackCaptchaImageActivty.class);
                    intent.putExtra("value", mobile);
                    intent.putExtra("type", "mobile");
                    // Request code 1 is the value onActivityResult tests for.
                    startActivityForResult(intent, 1);
                }
            }
        });
        binding_mobile_edt.addTextChangedListener(this);
    }

    public static boolean isValidMobile(String mobiles) {
        // matches() requires the whole string to fit: a leading 1 followed by exactly ten digits,
        // eleven characters in all. For example, "1" plus ten digits passes, while ten or twelve
        // digits in total, or a first digit other than 1, fail.
        String regEx = "(1)\\d{10}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(mobiles);

        System.out.println(matcher.matches() + "---");
        return matcher.matches();
    }

    @Override
    public void setupTopView() {
        super.setupTopView();
        binding_topview.setBackgroundColor(Color.parseColor("#00000000"));   //把背景颜色调为透明
        // The dismiss action finishes without a result.
        binding_topview.setLeftBackImage(R.drawable.specification_dismiss, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success on to the screen that opened this one, so the whole recovery chain closes
        // together.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads the field before the edit is applied, so it sees the old text.
        String contents = binding_mobile_edt.getText().toString();
        if (contents.length() > 0) {
            binding_login.setEnabled(true);
        } else {
            binding_login.setEnabled(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field already holds the new content here.
        String contents = binding_mobile_edt.getText().toString();
        if (contents.length() > 0) {
            binding_login.setEnabled(true);
        } else {
            binding_login.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // This callback runs last, so its check on the final text sets the state the button ends
        // up in.
        String content = binding_mobile_edt.getText().toString();
        if (content.length() > 0) {
            binding_login.setEnabled(true);
        } else {
            binding_login.setEnabled(false);
        }
    }
}
