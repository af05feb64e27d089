/*
 * Splash screen that fades in an image and then routes the user. On a first run it goes to
 * GalleryImageActivity, and otherwise to a main screen picked by the stored app type. onCreate
 * does per-type setup first: type 1000 stores the base API url in the "appApi" preferences, and
 * type 1001 calls loadShopConfig and loadRegions on a ShopRequest. The end callback of the fade-in
 * is the only caller of gotoNextScreen.
 */
package com.telnotix.module.enter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.account.ResultListener;
import com.telnotix.consts.ApiUrl;
import com.telnotix.street.R;
import com.telnotix.utils.DeviceInfo;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

public class StartActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ResultListener {

    private ShopRequest apiRequester;

    private ArrayList<View> pageViews = new ArrayList<View>();

    private boolean isFirstRun;

    private int appType;
    private boolean hasStarted = false;
    private boolean showSplash = true;

    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    @BindView(R.id.start_viewpager)
    ViewPager startViewpager;
    @BindView(R.id.start_img)
    ImageView startImg;

    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );


        setContentView(R.layout.act_start);
        ButterKnife.bind(this);

        DeviceInfo.init(this);


        // 1000: street app, 1001: home app
        appType = PreferenceUtils.getInt(this, "appType", "type", 1000);
        // GalleryImageActivity clears this same flag when its guide is completed on a first run. A
        // missing key counts as true.
        isFirstRun = PreferenceUtils.getBoolean(this, "setting", "isFirstRun", true);

        apiRequester = new ShopRequest(this);
        // Any appType other than 1000 or 1001 gets no setup here, and later startActivityByType
        // starts nothing.
        switch (appType) {
            case 1000:
                String baseurl = ApiUrl.getBaseUrl();
                PreferenceUtils.putString(this, "appApi", "api", baseurl);
                break;

            case 1001:
                apiRequester.loadShopConfig();
                apiRequester.loadRegions("-1", 0);
                break;


        }


        Intent intent = getIntent();
        if (intent != null) {
            String str = intent.getStringExtra("tName");
            // Any non-null tName extra ends this activity whatever its value, since the three
            // branches have empty bodies and all reach finish.
            if (str != null) {
                if (str.equals("二维码扫描")) {

                } else if (str.equals("二维码分享")) {

                } else {

                }
                finish();
            }
        }

        // Opacity goes from 0.3 to 1.0 over 2000 ms. When it ends, the splash moves on to the next
        // screen.
        fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
        fadeInAnimation.setDuration(2000);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gotoNextScreen();
            }
        });

        startImg.setAnimation(fadeInAnimation);
    }

    private void gotoNextScreen() {

        // Worked case: on a fresh install isFirstRun is true, so the guide opens with no
        // transition override here. Once the guide clears the flag, later launches take the else
        // branch and startActivityByType picks the main screen.
        if (isFirstRun) {
            startActivity(new Intent(this,GalleryImageActivity.class));
            closeActivity(true);
        } else {
            startActivityByType();
            closeActivity(true);
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }

    }

    /**
     * The target class is resolved by name at run time. If it is absent, the exception is only
     * printed and nothing starts, but gotoNextScreen still calls closeActivity.
     */
    void startHomeActivity() {
        try {
            Intent intent = new Intent();

            intent.setClass(this,
                    Class.forName("com.telnotix.module.home.HomeMainActivity"));
            startActivity(intent);

        } catch (ClassNotFoundException E) {

            E.printStackTrace();

        }
    }

    void startStreetActivity() {
        try {
            Intent intent = new Intent();

            intent.setClass(this,
                    Class.forName("com.telnotix.module.street.home.activity.StreetMainFragmentActivity"));
            startActivity(intent);

        } catch (ClassNotFoundException E) {

            E.printStackTrace();

        }
    }

    /**
     * Maps 1000 to the street screen and 1001 to the home screen, the same codes used for setup in
     * onCreate.
     */
    void startActivityByType(){
        switch (appType){
            case 1000:
                startStreetActivity();
                break;
            case 1001:
                startHomeActivity();
                break;
        }

    }



    @Override
    public void onResult(String apicode, String urlstr, ApiResult result) {

    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == startViewpager.getAdapter().getCount() - 1) {
            fadeOutAnimation.setAnimationListener(null);
            startViewpager.clearAnimation();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
