/*
 * Full-screen splash page that reads the app type and first-run flag from preferences and runs
 * per-type setup. For type 1000 it stores the base API url; for type 1001 it asks ShopRequest for
 * shop config and regions. A two-second fade-in on the splash image drives navigation: when it
 * ends, the gallery opens on first run, or else the home screen for the app type, and this screen
 * closes. The pager callbacks only act on the last page, and the response callback does nothing.
 */
package com.telnotix.module.street.enter;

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
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.consts.ApiUrl;
import com.telnotix.module.enter.GalleryImageActivity;
import com.telnotix.street.R;
import com.telnotix.utils.DeviceInfo;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * 欢迎页面和引导页
 */
public class StartActivity extends BaseActivity implements ViewPager.OnPageChangeListener,ResponseCallback {

    /**
     * Read from preferences with default 1000; values other than 1000 and 1001 skip setup, and no
     * home screen is started for them.
     */
    private int appType;

    @BindView(R.id.start_viewpager)
    ViewPager startViewpager;
    @BindView(R.id.start_img)
    ImageView startImg;

    /**
     * Defaults to true when no value is stored, which sends the user to the gallery.
     */
    private boolean isFirstRun;

    private ArrayList<View> pageViews = new ArrayList<View>();

    private boolean isRedirected = false;
    private boolean shouldAnimate = true;
    private int pageIndex = 0;

    //渐入动画2s
    private AlphaAnimation fadeInAnimation;

    private AlphaAnimation pageAnimation;

    private ShopRequest settingsHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏显示
        setContentView(R.layout.act_start);
        ButterKnife.bind(this);

        DeviceInfo.init(this);

        appType = PreferenceUtils.getInt(this,"appType","type",1000);
        isFirstRun = PreferenceUtils.getBoolean(this,"setting","isFirstRun",true);
        settingsHelper = new ShopRequest(this);

        //appType，1001：国内版，1000：街边店
        switch (appType) {
            case 1000:
                String url = ApiUrl.getBaseUrl();
                // Stores the base url under file "appApi" and key "api".
                PreferenceUtils.putString(this,"appApi","api", url);
                break;
            case 1001:
                settingsHelper.loadShopConfig();
                settingsHelper.loadRegions("-1", 0);
                break;
        }

        //获取即将启动页面的信息
        Intent intent = getIntent();
        // When a tName extra is present the screen is asked to finish, but finish() only schedules
        // closing, so the rest of onCreate still runs.
        if(intent!=null) {
            String tName = intent.getStringExtra("tName");
            if(tName!=null){
                if(tName.equals("二维码扫描")){

                }else if(tName.equals("二维码分享")){

                }
                finish();
            }
        }


        //创建渐入效果
        fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
        // Alpha goes from 0.3 to 1.0 over 2000 ms.
        fadeInAnimation.setDuration(2000);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigation waits for the fade to end, so the splash shows for at least two
                // seconds.
                navigateAfterSplash();
            }
        });
        // setAnimation does not start the fade at once; it runs when the image is next drawn.
        startImg.setAnimation(fadeInAnimation);


    }

    private void navigateAfterSplash() {

        // The first-run path opens without the slide transition; the home path uses it.
        if (isFirstRun) {
            startActivity(new Intent(StartActivity.this, GalleryImageActivity.class));
            closeActivity(true);
        } else {
            launchHomeForAppType();
            closeActivity(true);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

    }



    void startHomeMainActivity() {
        try {
            Intent intent = new Intent();
            // The class is loaded by name at runtime; a ClassNotFoundException is only printed, so
            // no screen opens while the caller still closes this one.
            intent.setClass(this, Class.forName("com.telnotix.module.home.HomeMainActivity"));
            startActivity(intent);
        } catch (java.lang.ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    void startStreetMainActivity() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, Class.forName("com.telnotix.module.street.home.activity.StreetMainFragmentActivity"));
            startActivity(intent);
        } catch (java.lang.ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据不同的APPTYPE
     */
    void launchHomeForAppType() {
        // 1000 opens the street home and 1001 the home main screen.
        switch (appType) {
            case 1000:
                startStreetMainActivity();
                break;
            case 1001:
                startHomeMainActivity();
                break;
        }
    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The last page index is the adapter's count minus one; there the page animation's
        // listener is removed and the pager's animation cleared.
        if (position == startViewpager.getAdapter().getCount() - 1) {
            pageAnimation.setAnimationListener(null);
            startViewpager.clearAnimation();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {

    }
}
