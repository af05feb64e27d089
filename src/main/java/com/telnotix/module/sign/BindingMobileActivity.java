/*
 * Collects a mobile number for a third-party login and passes it, with the login details, to
 * BindCaptchaImageActivty. onCreate binds the views, styles the top bar and status bar, reads the
 * name, openid and type extras, and wires up the button and the text watcher. A click checks the
 * number with isValidMobile: a valid number starts the next screen with request code 1, and an
 * invalid one shows a toast. When that screen returns RESULT_OK, this one also finishes with
 * RESULT_OK. The three TextWatcher callbacks keep the button enabled only while the field is
 * non-empty.
 */
package com.telnotix.module.sign;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindingMobileActivity extends BaseActivity implements TextWatcher{

    @BindView(R.id.binding_topview)
    TelnoTixTopView binding_topview;
    @BindView(R.id.binding_mobile_edt)
    EditText binding_mobile_edt;
    @BindView(R.id.binding_login)
    Button binding_login;

    /**
     * Extras from the starting intent, passed unchanged to the next screen; each is null if the
     * starter left it out.
     */
    private String userName;
    private String openId;
    private String  loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_binding_mobile);
        ButterKnife.bind(this);
        initTopView();
        /**
         * 控制顶部颜色，6.0以上
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));//设置颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

        userName = getIntent().getStringExtra("name");
        openId = getIntent().getStringExtra("openid");
        loginType = getIntent().getStringExtra("type");

        binding_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Format is checked only at click time; the watcher enables the button for any
                // non-empty text, such as a single digit.
                if (isValidMobile(binding_mobile_edt.getText().toString())) {
                    Logger.log("===mobileNa=0=" + binding_mobile_edt.getText().toString());
                    Intent intent = new Intent(BindingMobileActivity.this, BindCaptchaImageActivty.class);
                    intent.putExtra("mobile",binding_mobile_edt.getText().toString());
                    intent.putExtra("name", userName);
                    intent.putExtra("openid", openId);
                    intent.putExtra("type", loginType);

                    // Request code 1 must match the case handled in onActivityResult, or the
                    // success result is ignored.
                    startActivityForResult(intent,1);

                }else{
                    MessageToast toast = new MessageToast(BindingMobileActivity.this, "请输入正确的手机号");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // The activity itself is the watcher, so typing runs the three callbacks below.
        binding_mobile_edt.addTextChangedListener(this);//EditText多个监听


    }

    @Override
    public void initTopView() {
        super.initTopView();
        // ARGB value with zero alpha, so the layout background shows through the top view.
        binding_topview.setBackgroundColor(Color.parseColor("#00000000"));
        binding_topview.setLeftBackImage(R.drawable.specification_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

               // Finishes without setResult, so the caller receives the default cancelled result.
               finish();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only RESULT_OK is passed on; any other result leaves this screen open so the
                // number can be changed.
                if (resultCode == RESULT_OK) {

                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(RESULT_OK, intent);
                    finish();

                }

                break;
        }
    }

    /**
     * Requires a leading 1 followed by exactly ten digits, and matches() tests the whole string.
     * So "13812345678" passes, while the ten-digit "1381234567" and "+8613812345678" fail. The
     * pattern is compiled again on every call.
     */
    public static boolean isValidMobile(String mobiles) {
        Pattern p = Pattern.compile("(1)\\d{10}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Reads the field rather than s. Before a change, the field still holds the old text, so
        // the final button state is set by the two later callbacks.
        if(binding_mobile_edt.getText().toString().length()>0){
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
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // By now the field holds the new text; an empty field disables the button and greys it
        // with shape_unable.
        if(binding_mobile_edt.getText().toString().length()>0){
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
        // Example: deleting the last digit leaves a length of 0, which disables and greys the
        // button; typing one digit enables it again with white text and selector_login_button.
        if(binding_mobile_edt.getText().toString().length()>0){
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
