/*
 * Screen where a merchant enters a mobile number and an image captcha to look up a settle-in
 * application. onCreate binds the views, creates two request helpers that both report back to this
 * activity's onResponse, and starts loading a captcha image. Submitting checks the inputs and
 * sends a validate request; on success the verification-code screen opens, on failure the captcha
 * input is cleared and a new image loaded. onResponse routes each reply by its url, and the
 * get-code button only runs a local countdown that keeps it unclickable for about a minute.
 */
package com.telnotix.module.sign.settle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity2;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.MerchantApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 入驻查询页面
 */
public class SettleInSearchActivity extends BaseActivity2 implements ResponseCallback {

    // 顶部自定义 view 栏目
    @BindView(R.id.settle_in_search_topview) TelnoTixTopView settleInTopview;
    // 电话号码输入栏
    @BindView(R.id.et_phone) EditText etPhone;
    // 查询按钮
    @BindView(R.id.btn_settle_in_search) Button btnSettleIn;
    // 快速入驻
    @BindView(R.id.tv_quick_settle_in) TextView tvQuickSettleIn;

    //手机
    private String phone;
    /**
     * Loads the captcha image; its reply reaches onResponse under "captcha/image" and the image
     * data is then read from its captchaImage field.
     */
    private ShopRequest captchaHelper;
    /**
     * Sends the validate request; after the process reply onResponse reads checkStatus and
     * processInfo straight from this object.
     */
    private MerchantApi dataRequest;
    /**
     * Set to true once a valid number starts the countdown.
     */
    private boolean codeSent;

    @BindView(R.id.et_code)
    EditText etCode;//验证码
    //获取验证码按钮
    @BindView(R.id.messagecodecheck_time)
    TextView btnGetcode;

    /**
     * Built in initViews and cancelled in onDestroy, so initViews must have run before the
     * activity is destroyed.
     */
    private ResendCountDown resendTimer;
    /**
     * Text of etCode at the last submit; it is not checked but is forwarded to the progress
     * screen.
     */
    private String code;
    @BindView(R.id.settle_captcha)
    ImageView settle_captcha;
    /**
     * Despite its name this field holds the typed image captcha: submitPhone reads captchaCode
     * from it and a failed validation clears it.
     */
    @BindView(R.id.settle_mobile_edt)
    EditText settle_mobile_edt;
    @BindView(R.id.settle_change_captcha)
    TextView settle_change_captcha;
    /**
     * Captcha text read at submit; sent with the validate request and forwarded to the
     * verification-code screen.
     */
    private String captchaCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settle_in_search);
        // Binding must come before initViews, which touches the bound fields.
        ButterKnife.bind(this);
        dataRequest = new MerchantApi(this);
        // Both helpers use this activity as callback, so every reply comes through onResponse and
        // is told apart only by its url.
        dataRequest.setCallback(this);
        captchaHelper = new ShopRequest(this);
        captchaHelper.setCallback(this);
        captchaHelper.loadCaptcha();

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to btnGetcode after the activity is gone.
        resendTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        // 设置使用自定义的标题 view
        settleInTopview.setTitleText(R.string.settle_in_search_title);
        // 返回按钮
        settleInTopview.setLeftType(1);
        settleInTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 弹出软件盘
        etPhone.setFocusable(true);
        // Focusable in touch mode is needed for requestFocus to take effect on a touch screen.
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) etPhone.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The first request can be ignored while the window is not ready, so the timer below tries
        // again after 400 ms.
        inputManager.showSoftInput(etPhone, 0);
        // The Timer runs its task once on its own background thread; cancelling inside the task
        // ends that thread after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etPhone.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPhone, 0);
                timer.cancel();
            }
        }, 400);

        // 59900 ms with 1000 ms ticks: the first tick gets about 59900 left, shown as 59 seconds,
        // and the label counts down from there.
        resendTimer = new ResendCountDown(59900, 1000);

        // Settle state 1 hides the quick settle-in link; INVISIBLE keeps its layout space so
        // nothing shifts.
        if (SettleInManager.getInstance().getSettleState() == 1) {
            tvQuickSettleIn.setVisibility(View.INVISIBLE);
        } else {
            tvQuickSettleIn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        // Process reply: on success the progress screen is opened with data the request left on
        // dataRequest, otherwise the server's error text is shown.
        if (url == "admin/merchant/process") {
            if (result.getSucceed() == 1) {
                //请求成功，跳转到入驻进度页面
                Intent intent = new Intent(SettleInSearchActivity.this,
                        SettleInScheduleActivity.class);
                intent.putExtra("SETTLE_SCHEDULE_PROCESS", dataRequest.checkStatus);
                intent.putExtra("SETTLE_SCHEDULE_VALIDATE_CODE", code);
                Bundle bundle = new Bundle();
                // processInfo goes in a Bundle as Serializable, so its type must be serializable
                // for the extra to be written.
                bundle.putSerializable("SETTLE_SCHEDULE_PROCESS_INFO", dataRequest.processInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish comes before overridePendingTransition so the slide animation applies to
                // leaving this screen.
                finish();
                // 跳转时页面动画效果
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            } else {
                //请求失败,提示失败原因
                MessageToast toast2 = new MessageToast(SettleInSearchActivity.this, result.getErrorDesc());
                toast2.setGravity(Gravity.CENTER, 0, 0);
                toast2.show();
            }

        }else 	if (url == "admin/merchant/validate") {
            if (result.getSucceed() == 1) {
                Intent	intent = new Intent(SettleInSearchActivity.this, SettleVerificationCodeActivity.class);
                intent.putExtra("mobile", phone);
                intent.putExtra("captcha_code", captchaCode);
                intent.putExtra("type", "process");
                startActivity(intent);
            }else {
                MessageToast toast2 = new MessageToast(SettleInSearchActivity.this, result.getErrorDesc());
                toast2.setGravity(Gravity.CENTER, 0, 0);
                toast2.show();
                // After a failed validation the typed captcha is cleared and a new image
                // requested, so the next attempt starts with a fresh captcha.
                settle_mobile_edt.setText("");
                captchaHelper.loadCaptcha();
            }
        }else if(url.equals("captcha/image")){
            if(result.getSucceed() == 1){
                // The image data held by captchaHelper is decoded to a bitmap before being shown.
                Bitmap	baseImg = AvatarCache.getInstance().decodeBitmap(captchaHelper.captchaImage);
                Logger.log("===baseImg=1111111111111"+baseImg);
                settle_captcha.setImageBitmap(baseImg);
            }
        }
    }

    /**
     * Checks run in order and the first failure shows a centred toast and stops: empty phone, then
     * length not 11, then empty captcha. For "1380013800" (10 characters) the wrong-number toast
     * appears; only the length is checked, not whether the characters are digits.
     */
    private void submitPhone() {
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();
        String phoneIsEmpty = resources.getString(R.string.settle_in_input_phone_empty);
        String wrongPhone = resources.getString(R.string.settle_in_input_phone_wrong);
        String inputCodeIsEmpty = resources.getString(R.string.settle_in_input_code_empty);
        captchaCode = settle_mobile_edt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MessageToast toast2 = new MessageToast(this, phoneIsEmpty);
            toast2.setGravity(Gravity.CENTER, 0, 0);
            toast2.show();

        } else if (phone.length() != 11) {
            MessageToast toast2 = new MessageToast(this, wrongPhone);
            toast2.setGravity(Gravity.CENTER, 0, 0);
            toast2.show();
        } else if (TextUtils.isEmpty(captchaCode)) {
            MessageToast toast2 = new MessageToast(this, inputCodeIsEmpty);
            toast2.setGravity(Gravity.CENTER, 0, 0);
            toast2.show();
        } else {
            // The reply arrives in onResponse under "admin/merchant/validate".
            dataRequest.validateMerchant("mobile", phone, "process", "",captchaCode);
        }

    }

    /**
     * Shared handler for the four clickable views; the binder attaches it, and the switch picks
     * the action by view id.
     */
    @OnClick({ R.id.tv_quick_settle_in, R.id.messagecodecheck_time, R.id.settle_change_captcha, R.id.btn_settle_in_search })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_quick_settle_in: // 快速入驻
                Intent intent = new Intent(SettleInSearchActivity.this, SettleInNowActivity.class);
                startActivity(intent);
                break;
            //获取验证码
            case R.id.messagecodecheck_time:
                // Same empty and 11-character checks as submitPhone but no captcha check; when
                // both pass only the local countdown starts, no request is sent here.
                phone = etPhone.getText().toString();
                String wrongPhone = resources.getString(R.string.settle_in_input_phone_wrong);
                String phoneIsEmpty = resources.getString(R.string.settle_in_input_phone_empty);
                if (TextUtils.isEmpty(phone)) {
                    MessageToast toast2 = new MessageToast(SettleInSearchActivity.this, phoneIsEmpty);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();
                } else {
                    if (phone.length() != 11) {
                        MessageToast toast2 = new MessageToast(SettleInSearchActivity.this, wrongPhone);
                        toast2.setGravity(Gravity.CENTER, 0, 0);
                        toast2.show();
                    } else {
                        // The first tick makes the button unclickable, so further taps are blocked
                        // until onFinish.
                        resendTimer.start();
                        codeSent = true;
                    }
                }
                break;
            case R.id.settle_change_captcha:
                // Asks for a new captcha image; the reply is drawn in onResponse.
                captchaHelper.loadCaptcha();
                break;
            case R.id.btn_settle_in_search: // 进度查询
                submitPhone();
                break;
        }
    }

    /**
     * Inner (non-static) class so it can reach btnGetcode and resources of the activity.
     */
    class ResendCountDown extends CountDownTimer {

        public ResendCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-applies the disabled background and label; with 42000 ms left the
            // label reads the resend text then "42秒".
            btnGetcode.setBackgroundResource(R.drawable.shape_rad3_e78e20);
            btnGetcode.setClickable(false);
            btnGetcode.setText(resources.getString(R.string.settle_resend)+" " + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // When the countdown ends the button gets its resend label, clickability and normal
            // background back.
            btnGetcode.setText(resources.getString(R.string.register_resend));
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundResource(R.drawable.selector_get_code);
        }
    }
}
