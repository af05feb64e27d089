/*
 * Shows the shop logo passed in the intent, grows it from half size, slides it to the screen
 * center when a start position is given, and fades in the background. The start type read from
 * preferences decides both the setup done at once and which home screen opens afterwards. When the
 * one-second fade ends, closeAndNavigate opens that screen, finishes this one and posts a close
 * event for the street main screen.
 */
package com.telnotix.module.street.enter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.consts.ApiUrl;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.street.R;
import com.telnotix.utils.DeviceInfo;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;

public class StartOtherActivity extends BaseActivity implements ResponseCallback {

    private int startType;
    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.start_bg)
    View startBg;

    private ShopRequest presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because Android rejects the
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.street_act_start);
        ButterKnife.bind(this);

        DeviceInfo.init(this);

        // The list screens write 1001 here before they launch this screen. With nothing stored,
        // the value is 1000.
        startType = PreferenceUtils.getInt(StartOtherActivity.this, "appType", "type", 1000);

        presenter = new ShopRequest(this);

        Intent intent = getIntent();

        String pic = intent.getStringExtra("POS_PIC");
        int left = intent.getIntExtra("POS_LEFT", 0);
        int top = intent.getIntExtra("POS_TOP", 0);

        ImageLoader2.getInstance().displayImage(startImg, pic);

        // Type 1000 stores the default base URL under appApi/api and replaces any shop URL. Type
        // 1001 keeps the URL the list screen stored and asks for the shop config. Any other value
        // does no setup.
        switch (startType) {
            case 1000:
                PreferenceUtils.putString(StartOtherActivity.this, "appApi", "api", ApiUrl.getBaseUrl());
                break;
            case 1001:
                presenter.loadShopConfig();
                break;
            default:
                break;
        }

        int maxw = DensityUtil.getScreenWidth(this);
        int maxh = DensityUtil.getScreenHeight(this);

        startImg.setVisibility(View.VISIBLE);

        // Move the logo from its start position to the center while growing it
        ObjectAnimator y = ObjectAnimator.ofFloat(startImg, "translationY", -maxh / 2 + 60 + top, 0);
        // Start offsets are measured from a point 60 px in from the top-left corner. On a screen
        // 1080 wide and 1920 high, with POS_LEFT 40 and POS_TOP 100, x starts at -540+60+40 = -500
        // and y starts at -960+60+100 = -800, and both end at 0.
        ObjectAnimator x = ObjectAnimator.ofFloat(startImg, "translationX", -maxw / 2 + 60 + left, 0);
        // Scale runs from 35/70 = 0.5 up to full size.
        ObjectAnimator sx = ObjectAnimator.ofFloat(startImg, "scaleX", 35f / 70, 1);
        ObjectAnimator sy = ObjectAnimator.ofFloat(startImg, "scaleY", 35f / 70, 1);

        // The fade lasts twice as long as the 500 ms logo animation, and the fade's end, not the
        // logo's, triggers navigation.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(startBg, "alpha", 0, 1);
        alpha.setDuration(1000);
        alpha.start();

        AnimatorSet as = new AnimatorSet();

        // When both extras are absent they default to 0, so the logo only grows in place.
        if (left == 0 && top == 0) {
            as.setDuration(500).playTogether(sx, sy);
        } else {
            as.setDuration(500).playTogether(y, x, sx, sy);
        }
        as.start();

        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Navigation waits for this listener, so the screen stays up for the full fade.
                closeAndNavigate();
            }
        });

    }

    private void closeAndNavigate() {
        navigateToMain();
        finish();
        // overridePendingTransition comes right after finish so the push animations apply to this
        // closing screen.
        overridePendingTransition(com.telnotix.street.R.anim.push_right_in, com.telnotix.street.R.anim.push_right_out);

        EventBus.getDefault().post(new StreetItem("CLOSE_STREETMAIN"));
    }

    @Override
    public void onResponse(String url, String json_str, OperationResult result) {

    }

    void openHomeMain() {
        try {
            Intent intent = new Intent();

            // The screen class is found by name at run time. If the name does not resolve, the
            // exception is only printed and nothing opens, yet closeAndNavigate still finishes
            // this screen.
            intent.setClass(this, Class.forName("com.telnotix.module.home.HomeMainActivity"));

            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    void openStreetMain() {
        try {
            Intent intent = new Intent();

            intent.setClass(this, Class.forName("com.telnotix.module.street.home.activity.StreetMainActivity"));

            startActivity(intent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A start type other than 1000 or 1001 opens no screen at all.
     */
    void navigateToMain() {
        switch (startType) {
            case 1000:
                openStreetMain();
                break;
            case 1001:
                openHomeMain();
                break;
            default:
                break;
        }
    }

}
