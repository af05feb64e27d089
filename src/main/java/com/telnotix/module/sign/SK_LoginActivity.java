/*
 * Runs the shop-side sign-in screen, which switches between a username/password form and a
 * phone-number form. Password sign-in goes to AdminUserRequest.signIn, and its reply arrives in
 * onResponse; phone sign-in opens a captcha screen for a result on request code 1. After either
 * route succeeds, the "group" stored in the sk_userInfo preferences picks the next screen:
 * "express" opens the dispatch main screen at once, and anything else first fetches user info,
 * then opens the shopkeeper main screen when that reply succeeds. EventBus events from other
 * screens can close this one or change the lock flags that onResume and startMainActivity read.
 */
package com.telnotix.module.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.AdminUserRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.enter.GalleryImageActivity;
import com.telnotix.module.enter.StartActivity;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 *
 */
public class SK_LoginActivity extends BaseActivity implements
        OnClickListener, ResponseCallback {
    private Button loginButton;

    private EditText loginNameEdt, loginPasswordEdt;

    private TelnoTixApplication app;

    /**
     * fromSource and keyword come from the "from" and "keyword" extras and are only forwarded by
     * startMainActivity; mobileNumber holds the phone field's text from the last login tap.
     */
    private String fromSource, keyword,mobileNumber;

    /**
     * Backed by the "sk_userInfo" file, which onResume reads for the remembered "uname" and
     * "password" and the result handlers read for "group".
     */
    private SharedPreferences userPrefs;

    private SharedPreferences.Editor prefsEditor;

    private AdminUserRequest loginPresenter;

    private String username, password;

    private boolean unusedFlag = false;

    private RelativeLayout userImgItem;

    private CircleImage userHeadImg;


    /**
     * Set from the "invalid_session" extra; onKeyDown uses it to reopen the home screen instead of
     * only closing.
     */
    private boolean invalidSession = false;

    /**
     * true means the username/password form is shown and checked on login, false the phone form;
     * only taps on the top view flip it.
     */
    private boolean passwordMode = false;

    /**
     * True only when the "activity_name" extra exactly names GalleryImageActivity or
     * StartActivity; it changes what the left top-bar button does.
     */
    private boolean fromStartPage = false;
    @BindView(R.id.ordinary_login_view)
    LinearLayout ordinary_login_view;
    @BindView(R.id.phone_login_view)
    LinearLayout phone_login_view;
    private String localUid;

    /**
     * lockIn comes from the "Lockin" extra; while lockActive also stays true, onResume pre-fills
     * the stored password too, and a LOCKDESTROY event sets lockActive to false.
     */
    private Boolean lockIn = false;
    private Boolean lockActive = true;
    /**
     * Set by a LOCKCLEAR event and forwarded as the "lockclear" extra when the main screen starts.
     */
    private boolean lockClear = false;
    @BindView(R.id.binding_mobile_edt)
    EditText binding_mobile_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sk_login_new);

        // 1.注册ButterKnife
        ButterKnife.bind(this);


        // Registered here and unregistered in onDestroy, so onEvent receives StreetItem posts only
        // while this activity exists.
        EventBus.getDefault().register(this);

        // On Android 6.0 and later the status bar is drawn white with dark icons; older versions
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        app = (TelnoTixApplication) getApplication();
        // Opening this screen marks the application as logged out before any request runs.
        app.setLoggedIn(false);
        // The request object reports back through this activity's onResponse, so setCallback must
        // come before any signIn or fetchUserInfo call.
        loginPresenter = new AdminUserRequest(this);
        loginPresenter.setCallback(this);

        invalidSession = getIntent().getBooleanExtra("invalid_session", false);

        //跳转自首页标识
        if (getIntent().getStringExtra("activity_name") != null) {
            // A missing extra leaves fromStartPage false; it becomes true only on an exact match
            // with either class's full name.
            fromStartPage = getIntent().getStringExtra("activity_name").equals(GalleryImageActivity.class.getName()) || getIntent().getStringExtra("activity_name").equals(StartActivity.class.getName());
        }

        lockIn = getIntent().getBooleanExtra("Lockin", false);

        // Runs last because it reads fromStartPage and the intent extras set up above.
        initLoginView();

    }

    /**
     * Wires the top bar, both input forms, the login button and the show-password box; it uses the
     * ButterKnife fields, so it must run after ButterKnife.bind.
     */
    private void initLoginView() {

        final TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.login_topview);
        topView.setBackgroundResource(R.color.white);
        topView.setLeftType(1);

        // When this screen was opened from the start or gallery screen, the left button goes on to
        // the home screen instead of only closing.
        if (fromStartPage) {
            topView.setLeftBackImage(R.drawable.sk_home_change, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Stores "module_o2o" under "module_id" in the "all_app" preferences before
                    // HomeMainActivity starts with "fromSK" set.
                    PreferenceUtils.putString(SK_LoginActivity.this,"all_app","module_id","module_o2o");
                    Intent intent = new Intent(SK_LoginActivity.this, HomeMainActivity.class);
                    intent.putExtra("fromSK",true);
                    startActivity(intent);
                }
            });
        } else {
            topView.setLeftBackImage(R.drawable.specification_dismiss, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    hideKeyboard();
                }
            });
        }

        topView.setRightType(11);
        topView.setRightText(R.string.login_pasw);

        // Each tap flips passwordMode and swaps both the visible form and the right-hand label;
        // the listener is on the whole top bar, not only on its right text.
        topView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("===isPassword=="+passwordMode);
                if(!passwordMode){
                    passwordMode = true;
                    topView.setRightText(R.string.login_Password_no);
                    ordinary_login_view.setVisibility(View.VISIBLE);
                    phone_login_view.setVisibility(View.GONE);
                }else {
                    passwordMode = false;
                    topView.setRightText(R.string.login_pasw);
                    ordinary_login_view.setVisibility(View.GONE);
                    phone_login_view.setVisibility(View.VISIBLE);
                }


            }
        });




        localUid =  PreferenceUtils.getString(this,"userInfo","local_uid");
        userPrefs = getSharedPreferences("sk_userInfo",
                Context.MODE_PRIVATE);// 实例化SharedPreferences对象（参数1：存储文件的名称，参数2：文件的打开方式 ，当文件不存在时，直接创建，如果存在，则直接使用）
        prefsEditor = userPrefs.edit();// 获得SharedPreferences.Editor对象

        fromSource = getIntent().getStringExtra("from");
        keyword = getIntent().getStringExtra("keyword");
        loginButton = (Button) findViewById(R.id.login_login);

        // 输入的用户名
        loginNameEdt = (EditText) findViewById(R.id.login_name);

        // 输入的密码
        loginPasswordEdt = (EditText) findViewById(R.id.login_password);
        userImgItem = (RelativeLayout) findViewById(R.id.user_img_item);
        userHeadImg = (CircleImage) findViewById(R.id.user_head_img);
        loginButton.setOnClickListener(this);

        // The button starts disabled only when password mode is on and the password field is
        // empty.
        if (passwordMode && TextUtils.isEmpty(loginPasswordEdt.getText().toString())) {
            loginButton.setClickable(false);
            loginButton.setEnabled(false);
        }


        // The two watchers drive the same button, each from its own field alone: emptying the
        // password disables it even if the phone field has text, and the next edit in either field
        // decides again.
        loginPasswordEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    loginButton.setClickable(false);
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setClickable(true);
                    loginButton.setEnabled(true);
                }
            }
        });

        binding_mobile_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    loginButton.setClickable(false);
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setClickable(true);
                    loginButton.setEnabled(true);
                }
            }
        });

        // Checked swaps in a transformation that shows the password characters; unchecked masks
        // them again.
        CheckBox showPwdCheckBox = (CheckBox) findViewById(R.id.login_show_pwd);
        showPwdCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    loginPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    loginPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Only the login button's id is handled; any other clicked view falls to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        String isnull_username = resources
                .getString(R.string.sk_username_cannot_be_empty);
        String isnull_password = resources
                .getString(R.string.sk_password_cannot_be_empty);
        String isnull_api = resources.getString(R.string.sk_api_cannot_be_empty);
        String unconnect_net = resources
                .getString(R.string.sk_check_the_network);
        String error_mobile = resources.getString(R.string.sk_customer_address_wrong_mobile);

        switch (v.getId()) {
            case R.id.login_login:// 登陆
                // All three fields are read on each tap, but passwordMode decides which of them
                // are checked and sent.
                username = loginNameEdt.getText().toString();
                password = loginPasswordEdt.getText().toString();
                mobileNumber = binding_mobile_edt.getText().toString();
                if(passwordMode){
                    // An empty username is reported first; the password is checked only once a
                    // username is present.
                    if ("".equals(username)) {
                        MessageToast mToast = new MessageToast(SK_LoginActivity.this, isnull_username);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                    } else {
                        if ("".equals(password)) {
                            MessageToast mToast = new MessageToast(SK_LoginActivity.this, isnull_password);
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            mToast.show();
                        } else {
                            //调用登录的接口
                            loginPresenter.signIn("password", username, password);
                            // The keyboard is hidden only after the request is sent; a toast about
                            // an empty field leaves it open.
                            hideKeyboard();
                        }
                    }
                }else {
                    // Only the length is checked: "1380013800" (10 characters) is rejected, while
                    // any text of 11 or more characters goes on to the captcha screen.
                    if(mobileNumber.length()<11){
                        MessageToast mToast = new MessageToast(SK_LoginActivity.this, error_mobile);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                    }else {
                        Intent mIntent = new Intent(SK_LoginActivity.this, SK_CaptchaImageActivty.class);
                        mIntent.putExtra("value", mobileNumber);
                        // Request code 1 is what onActivityResult waits for; the typed number
                        // travels as the "value" extra.
                        startActivityForResult(mIntent, 1);

                    }
                }

                break;
            default:
                break;
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // With both lock flags set, the stored name and password are refilled on every resume;
        // otherwise only a non-empty stored name is restored, and the password field is always
        // cleared.
        if (lockIn && lockActive) {
            String localusername = userPrefs.getString("uname", "");
            String password = userPrefs.getString("password", "");
            loginNameEdt.setText(localusername);
            loginPasswordEdt.setText(password);
        } else {
            String localusername = userPrefs.getString("uname", "");
            if (!TextUtils.isEmpty(localusername)) {
                loginNameEdt.setText(localusername);
            }
            loginPasswordEdt.setText("");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1, from the phone route, continues sign-in;
        // any other result leaves the user on this screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                SharedPreferences userInfo = getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
                // A missing "group" reads as "", which takes the same fetchUserInfo path as any
                // group other than "express".
                String group = userInfo.getString("group", "");
                if (!TextUtils.isEmpty(group)) {
                    if (group.equals("express")) {
                        startDispatchActivity();
                    }else {
                        loginPresenter.fetchUserInfo();
                    }

                } else {
                    loginPresenter.fetchUserInfo();
                }
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException comes from the class lookup by name in
                // startDispatchActivity; it is printed, and the user stays on this screen.
                e.printStackTrace();
            }

        }
    }


    /**
     * This returns true only for the back key; other keys reach the default handling. Back with an
     * invalid session reopens HomeMainActivity with the clear_anime extra.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (invalidSession) {
                Intent intent = new Intent(SK_LoginActivity.this, HomeMainActivity.class);
                intent.putExtra("clear_anime",true);
                startActivity(intent);
                finish();
                hideKeyboard();
            } else {
                finish();
                hideKeyboard();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Focus is cleared first so the username field no longer holds the cursor once the
        // keyboard closes.
        loginNameEdt.clearFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                loginNameEdt.getWindowToken(), 0);
    }


    /*页面跳转*/
    private void startMainActivity() throws ClassNotFoundException {
        Intent intent = new Intent();
        // The target class is looked up by name at run time, so if it is missing, a
        // ClassNotFoundException reaches the caller.
        intent.setClass(SK_LoginActivity.this, Class.forName("com.telnotix.module.shopkeeper.hamster.activity.SK_TelnoTixMainActivity"));

        // from_shopgoods is passed on only when it is true; if it is absent or false, nothing is
        // added.
        if (getIntent().getBooleanExtra("from_shopgoods", false)) {
            intent.putExtra("from_shopgoods", true);
        }

        if (lockClear) {
            intent.putExtra("lockclear", true);
        }

        // signIn is always set; msgfrom is added only for "search", "orders_list" or "goods_list",
        // and keyword only with "search": from="search" and keyword="tea" give msgfrom="search"
        // and keyword="tea".
        intent.putExtra("signIn", true);
        if ("search".equals(fromSource)) {
            intent.putExtra("msgfrom", fromSource);
            intent.putExtra("keyword", keyword);
        } else if ("orders_list".equals(fromSource)) {
            intent.putExtra("msgfrom", fromSource);
        } else if ("goods_list".equals(fromSource)) {
            intent.putExtra("msgfrom", fromSource);
        }
        startActivity(intent);
        finish();
        // Applied right after finish so the slide animation covers the switch away from this
        // screen.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        // The "sk_login" action matches none of the cases in this activity's own onEvent, so only
        // other subscribers react to it.
        EventBus.getDefault().post(new StreetItem("sk_login"));
    }

    /*页面跳转*/
    private void startDispatchActivity() throws ClassNotFoundException {
        Intent intent = new Intent();
        // The same lookup by name as in startMainActivity, but without extras; chosen when the
        // stored group is "express".
        intent.setClass(SK_LoginActivity.this, Class.forName("com.telnotix.module.dispatch.activity.DispatchMainActivity"));
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        EventBus.getDefault().post(new StreetItem("sk_login"));
    }

    @Override
    protected void onDestroy() {
        // Balances the register in onCreate; without it EventBus would keep delivering to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * LOCKFINISH and gotoMain close the screen, LOCKDESTROY stops onResume from refilling the
     * password, and LOCKCLEAR marks the next main-screen start with "lockclear"; any other action
     * is ignored.
     */
    @Subscribe
    public void onEvent(StreetItem item) {
        if ("LOCKFINISH".equals(item.getAction())) {
            this.finish();
        } else if ("LOCKDESTROY".equals(item.getAction())) {
            lockActive = false;
        } else if ("LOCKCLEAR".equals(item.getAction())) {
            lockClear = true;
        } else if ("gotoMain".equals(item.getAction())) {
            finish();
        }
    }

    /**
     * Both reply tags come from loginPresenter: a successful sign-in is routed by the stored
     * group, and a successful user-info fetch opens the main screen.
     */
    @Override
    public void onResponse(String tag, String error, OperationResult result) {
        String error_info = resources.getString(R.string.sk_login_invalid);
        String success_info = resources.getString(R.string.sk_login_welcome);
        switch (tag) {
            case "admin/user/signin":     //管理员登录
                // getSucceed() == 1 is the success test; any other value shows the generic
                // invalid-login text rather than the server's message.
                if (result.getSucceed() == 1) {
                    MessageToast toast = new MessageToast(this, success_info);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Read fresh when the reply arrives, so the route follows whatever group is
                    // stored at that moment; an empty group goes through fetchUserInfo.
                    SharedPreferences userInfo = getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
                    String group = userInfo.getString("group", "");
                    try {
                        if (!TextUtils.isEmpty(group)) {
                            if (group.equals("express")) {
                                startDispatchActivity();
                            } else {
                                loginPresenter.fetchUserInfo();
                            }

                        } else {
                            loginPresenter.fetchUserInfo();
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    MessageToast toast = new MessageToast(this, error_info);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "admin/user/userinfo":   //获取用户信息
                if (result.getSucceed() == 1) {
                    try {
                        startMainActivity();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Here the server's own error text is shown, unlike in the sign-in failure
                    // above.
                    MessageToast toast = new MessageToast(this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            default:
                break;
        }
    }
}
