/*
 * Hosts a drag-open side panel with the user's profile header and shortcut items, laid over a
 * container holding tab fragments. onCreate sets up a translucent status bar and applies the saved
 * language before inflating. It then binds views, registers on the default EventBus and starts
 * requests through ShopRequest, UserApi and AddressApi. Login state is read from the application's
 * user info each time it matters: onResume, drawer opening, user-info replies and EventBus
 * messages call updateLoginState to fill or clear the header. The flags reloginPending,
 * refreshOnResume and dragOpen carry state between clicks, lifecycle callbacks and the drawer
 * listener.
 */
package com.telnotix.module.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.UserApi;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.service.NetworkStateService;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.dragLayout.DragLayout;
import com.telnotix.expand.common.ScrollView_Main;
import com.telnotix.module.goods.OtherGoodsListActivity;
import com.telnotix.module.home.fragment.TabsFragment;
import com.telnotix.module.invitation.ShareQRCodeActivity;
import com.telnotix.module.other.ConsultActivity;
import com.telnotix.module.other.HelpListActivity;
import com.telnotix.module.other.LastBrowseActivity;
import com.telnotix.module.other.MapActivity;
import com.telnotix.module.other.MyCaptureActivity;
import com.telnotix.module.street.other.SettingActivity;
import com.telnotix.module.other.ShakeActivity;
import com.telnotix.module.street.other.WebViewActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.sign.SK_LoginActivity;
import com.telnotix.module.usercenter.CustomerCenterActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.PushActivity;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.item.StreetItem;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ResponseCallback because userInfoLoader and homeDataLoader are given this activity as
 * their callback, so their replies arrive in onResponse.
 */
public class HomeMainActivity extends FragmentActivity implements ResponseCallback {

    @BindView(R.id.main_below_background)
    View mainBelowBackground;
    @BindView(R.id.main_top_empty)
    View mainTopEmpty;
    @BindView(R.id.main_home_item)
    LinearLayout mainHomeItem;
    @BindView(R.id.main_promotion_item)
    LinearLayout mainPromotionItem;
    @BindView(R.id.main_newgoods_item)
    LinearLayout mainNewgoodsItem;
    @BindView(R.id.main_push_item)
    LinearLayout mainPushItem;
    @BindView(R.id.main_consult_item)
    LinearLayout mainConsultItem;
    @BindView(R.id.main_zxing_item)
    LinearLayout mainZxingItem;
    @BindView(R.id.main_shareQR_item)
    LinearLayout mainShareQRItem;
    @BindView(R.id.main_map_item)
    LinearLayout mainMapItem;
    @BindView(R.id.main_lastbrowse_item)
    LinearLayout mainLastbrowseItem;
    @BindView(R.id.main_help)
    LinearLayout mainHelp;
    @BindView(R.id.main_new_user_bonus)
    LinearLayout mainNewUserBonus;
    @BindView(R.id.scorllview_ll)
    LinearLayout scorllviewLl;
    @BindView(R.id.main_sv)
    ScrollView_Main mainSv;
    @BindView(R.id.profile_newuser_img)
    CircleImage profileNewuserImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_level)
    TextView userLevel;
    @BindView(R.id.no_login)
    TextView noLogin;
    @BindView(R.id.profile_head_text)
    FrameLayout profileHeadText;
    @BindView(R.id.profile_head)
    LinearLayout profileHead;
    @BindView(R.id.ll_padding)
    LinearLayout ll_padding;
    @BindView(R.id.iv_main_setting)
    ImageView ivMainSetting;
    @BindView(R.id.profile_newset)
    TextView profileNewset;
    @BindView(R.id.main_setting_tiem)
    LinearLayout mainSettingTiem;
    /**
     * Made visible again when the home item closes the drawer and selects the first tab.
     */
    @BindView(R.id.ll_home_bottom)
    public LinearLayout llHomeBottom;


    /**
     * Created in onCreate with this activity as callback. onResume, onEvent and onResponse call it
     * without creating it again.
     */
    private UserApi userInfoLoader;
    private AddressApi shopLoader;
    private TelnoTixApplication app;
    private ShopRequest configLoader;
    /**
     * Last avatar read from AvatarCache. It is null after logout or when the cache holds none for
     * the user id.
     */
    public Bitmap avatarBitmap;
    /**
     * A new dialog replaces this one on every back press while the drawer is closed. The listeners
     * read the field, so they dismiss whichever instance is current.
     */
    private MyDialog exitDialog;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.dl)
    public DragLayout dl;
    /**
     * Set by the DragListener's onOpened and onClosed. Back handling and the home item read it to
     * decide whether to close the drawer or act.
     */
    private boolean dragOpen = false;
    /**
     * Set to true when the user is sent to log in or the user info is refreshed;
     * onResume() clears it again.
     */
    private boolean reloginPending = false;
    /**
     * The user login state. Set to true by onResume() if user info with an id is present.
     */
    private boolean loggedIn = false;
    private boolean enabled = true;
    private Resources resources;
    private ShopRequest homeDataLoader;
    /**
     * The same view as mainSv, fetched again with findViewById in initDragAndScroll.
     */
    private ScrollView_Main scrollView;
    @BindView(R.id.main_shake_item)
    LinearLayout main_shake_item;
    /**
     * Read once in onCreate. While it stays empty, every onResume asks homeDataLoader to load a
     * shop token.
     */
    private String shopToken;

    /**
     * Closes the drawer whenever any message arrives, but only while loggedIn is true. onPause
     * posts one 200 ms after pausing.
     */
    public Handler closeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (loggedIn) {
                dl.close();
            }
        }

        ;
    };
    /**
     * When true and a user is present, onResume requests user info once and resets it to false.
     */
    private boolean refreshOnResume;
    /**
     * Looked up in onCreate from the inflated layout. The tab names passed to selectTab here are
     * tab_one, tab_three and tab_four.
     */
    private TabsFragment tabsFragment;

    /**
     * Returning true consumes any touch that no child of the container handled, so it stops here
     * instead of reaching views beneath the container.
     */
    @OnTouch(R.id.fragment_container)
    boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * An exception thrown while dispatching is printed, and the event is reported as not consumed
     * instead of propagating out of the touch pipeline.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat the status bar is made translucent. From Lollipop that flag is cleared again,
        // the layout is laid out under the bar, and the window draws the bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // applyLocale runs before setContentView, so the locale is set before the layout is
        // inflated.
        resources = getResources();
        app = (TelnoTixApplication) getApplication();
        applyLocale();

        setContentView(R.layout.fragact_home_main);
        // Fills every @BindView field and attaches the click and touch handlers. Each view access
        // below depends on it.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pushes the panel content below the status bar, which the window now draws over from
            // KitKat on.
            ll_padding.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        //注册广播（EventBus代替）
        EventBus.getDefault().register(this);

        // May be empty or absent. onResume then requests a token.
        shopToken = PreferenceUtils.get(this, "userInfo", "shop_token");

        // 启动接收网络状态的服务
        Intent service = new Intent(this, NetworkStateService.class);
        startService(service);

        // 加载配置信息
        if (configLoader == null) {
            configLoader = new ShopRequest(this);
        }
        configLoader.loadShopConfig();

        // 左面板
        initDragAndScroll();

        if (userInfoLoader == null) {
            userInfoLoader = new UserApi(this);
        }
        // The callback is set before any request goes out, since onResponse is where the user/info
        // reply is handled.
        userInfoLoader.setCallback(this);
        if (homeDataLoader == null) {
            homeDataLoader = new ShopRequest(this);
        }
        homeDataLoader.setCallback(this);
        homeDataLoader.loadPayments();
        homeDataLoader.loadRegions("", 1);
        homeDataLoader.loadRegions("", 2);
        homeDataLoader.loadRegions("", 3);
        homeDataLoader.uploadDeviceStreet();


        if (shopLoader == null) {
            shopLoader = new AddressApi(this);
            shopLoader.requestBusinessCities();
        }

        // 我的信息
        if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
            // using caching.
            avatarBitmap = AvatarCache.getInstance().getAvatar(app.getUserInfo().getId());
            // Uses only the cached avatar. No download starts here; downloading follows a
            // successful user/info reply in onResponse.
            if (avatarBitmap != null) {
                profileNewuserImg.setImageBitmap(avatarBitmap);
            } else {
                profileNewuserImg.setImageResource(R.drawable.profile_no_avarta_icon_light);
            }

        }

        // Looked up last, after setContentView has inflated the layout that contains the tabs
        // fragment.
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs_fragment);
    }

    /**
     * 初始化抽屉布局和scrollview.
     */
    private void initDragAndScroll() {
        // onOpened rebuilds the header from the current user info on every open, so a login or
        // logout made elsewhere appears the next time the panel opens.
        dl.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpened() {
                if (null != app.getUserInfo() && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                    updateLoginState(true);
                } else {
                    updateLoginState(false);
                }

                dragOpen = true;
                mainBelowBackground.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClosed() {
                dragOpen = false;
            }

            @Override
            public void onDragged(float percent) {
                applyDrawerOffset(percent);
            }
        });
        // Shown by default. updateLoginState hides it once a user with an id is known.
        noLogin.setVisibility(View.VISIBLE);

        // The header spacer is 9.5/32 of the screen width: 1080 * 9.5 / 32 = 320.6, cast to 320
        // px.
        mainTopEmpty.getLayoutParams().height = (int) (getWindowManager().getDefaultDisplay().getWidth() * 9.5F
                / 32.0F);
        // Screen height minus status bar, in px. It is the basis for the background pivot and the
        // minimum content height.
        final int containerHeight = (getWindowManager().getDefaultDisplay().getHeight())
                - getStatusBarHeight();
        // Integer division. 1080 px width gives 270, and fullShrinkScroll below gets the same 270 because it is
        // also computed in int first.
        final int mainSvTopMargin = getWindowManager().getDefaultDisplay().getWidth() * 8 / 32;
        Logger.log("height:" + containerHeight);
        final float fullShrinkScroll = getWindowManager().getDefaultDisplay().getWidth() * 8 / 32;
        // 1080 px gives 7560 / 32 = 236.25, truncated to 236 before it becomes a float.
        final float offsetY = getWindowManager().getDefaultDisplay().getWidth() * 7 / 32;
        // Pivots at the top-left, so scaling shrinks the header toward that corner instead of its
        // centre.
        ViewHelper.setPivotX(profileHead, 0);
        ViewHelper.setPivotY(profileHead, 0);
        ViewHelper.setPivotX(profileHeadText, 0);
        ViewHelper.setPivotY(profileHeadText, 0);

        scrollView = (ScrollView_Main) findViewById(R.id.main_sv);
        scrollView.setOnScrollListener(new ScrollView_Main.OnScrollListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Logger.log("l:" + l + "  t:" + t + "  oldl:" + oldl + "  odlt:" + oldt + "  scaleY:"
                        + profileNewuserImg.getScaleY() + "  sv.getScrollY()+"
                        + scrollView.getScrollY());
                // Up to fullShrinkScroll of scroll, every value follows the scroll. Past
                // fullShrinkScroll the branch below holds the end values.
                if (scrollView.getScrollY() <= fullShrinkScroll) {
                    ViewHelper.setPivotX(profileNewuserImg, 0);
                    // The avatar scales around a point offsetY / 2 down its left edge, 118 px for
                    // a 1080 px wide display.
                    ViewHelper.setPivotY(profileNewuserImg, offsetY / 2);
                    // Example: fullShrinkScroll = 270 and scroll 135 gives avatar scale
                    // 1 - 0.5 * 0.4 = 0.8 and text scale 0.9. At 270 they reach 0.6 and 0.8.
                    ViewHelper.setScaleX(profileNewuserImg, 1 - ((float) scrollView.getScrollY() / fullShrinkScroll) * 0.4F);
                    ViewHelper.setScaleY(profileNewuserImg, 1 - ((float) scrollView.getScrollY() / fullShrinkScroll) * 0.4F);
                    ViewHelper.setScaleX(profileHeadText, 1 - ((float) scrollView.getScrollY() / fullShrinkScroll) * 0.2F);
                    ViewHelper.setScaleY(profileHeadText, 1 - ((float) scrollView.getScrollY() / fullShrinkScroll) * 0.2F);
                    ViewHelper.setPivotX(mainBelowBackground, 0);
                    // The pivot rises with the scroll at the same 0.8 rate as the background's
                    // translation below.
                    ViewHelper.setPivotY(mainBelowBackground, containerHeight * 0.308f - scrollView.getScrollY() * 0.8F);
                    ViewHelper.setScaleX(mainBelowBackground, 1 - ((float) scrollView.getScrollY() / fullShrinkScroll) * 0.2F);
                    ViewHelper.setScaleY(mainBelowBackground, 1 - ((float) scrollView.getScrollY() / fullShrinkScroll) * 0.2F);
                    // The text slides left as it shrinks, reaching -0.4 * offsetY at full shrink,
                    // about -94 px when offsetY is 236.
                    ViewHelper.setTranslationX(profileHeadText, -offsetY * (scrollView.getScrollY() / fullShrinkScroll) * 0.4F);
                    // Each view rises at its own rate of the scroll: 0.55 for text, 0.63 for
                    // avatar and 0.8 for background. At 270 px of scroll the background has moved
                    // 216 px.
                    ViewHelper.setTranslationY(profileHeadText, -scrollView.getScrollY() * 0.55F);
                    ViewHelper.setTranslationY(profileNewuserImg, -scrollView.getScrollY() * 0.63F);
                    ViewHelper.setTranslationY(mainBelowBackground, -scrollView.getScrollY() * 0.8F);
                } else if (scrollView.getScrollY() > fullShrinkScroll) {
                    // Holds exactly the values the first branch reaches at scroll =
                    // fullShrinkScroll, so nothing jumps when crossing the threshold.
                    ViewHelper.setPivotX(profileNewuserImg, 0);
                    ViewHelper.setPivotY(profileNewuserImg, offsetY / 2);
                    ViewHelper.setScaleX(profileNewuserImg, 0.6F);
                    ViewHelper.setScaleY(profileNewuserImg, 0.6F);
                    ViewHelper.setTranslationY(profileNewuserImg, -fullShrinkScroll * 0.63F);
                    ViewHelper.setScaleX(profileHeadText, 0.8F);
                    ViewHelper.setScaleY(profileHeadText, 0.8F);
                    ViewHelper.setPivotX(mainBelowBackground, 0);
                    ViewHelper.setPivotY(mainBelowBackground, containerHeight * 0.308f - fullShrinkScroll * 0.8F);
                    ViewHelper.setScaleX(mainBelowBackground, 0.8F);
                    ViewHelper.setScaleY(mainBelowBackground, 0.8F);
                    ViewHelper.setTranslationX(profileHeadText, -offsetY * 0.4F);
                    ViewHelper.setTranslationY(profileHeadText, -fullShrinkScroll * 0.55F);
                    ViewHelper.setTranslationY(mainBelowBackground, -fullShrinkScroll * 0.8F);
                }
            }
        });

        ((FrameLayout.LayoutParams) scrollView.getLayoutParams()).topMargin = mainSvTopMargin;
        ((FrameLayout.LayoutParams) scrollView.getLayoutParams()).bottomMargin = 0;
        // Makes the content fullShrinkScroll taller than the height left below the top margin, so the list can
        // always scroll far enough to fully shrink the header. With both values at 270 this equals
        // containerHeight.
        scorllviewLl.setMinimumHeight((int) (containerHeight - mainSvTopMargin + 0 + fullShrinkScroll));

    }

    /**
     * Looks up the platform status_bar_height dimension by name. An id of 0 means the resource was
     * not found, and 0 px is returned, so no padding is added.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 抽屉动态效果
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void applyDrawerOffset(float percent) {
        // percent comes from DragLayout's onDragged. At 0 the left panel sits shifted left by
        // width / 2.7 and slides to 0 at 1, while the main view moves left by up to width / 4.8.
        // For a 720 px panel that is -266.7 to 0 and 0 to -150.
        ViewGroup viewLeft = dl.getVg_left();
        ViewGroup viewMain = dl.getVg_main();
        float width = viewLeft.getWidth();
        ViewHelper.setTranslationX(viewLeft, -width / 2.7F + (width / 2.7F * percent));
        ViewHelper.setTranslationX(viewMain, -width / 4.8F * percent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only stores the new intent so later getIntent calls see it. Nothing here reacts to its
        // contents.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer. Only when the drawer is closed does it ask for exit
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dragOpen) {
                dl.close();
            } else {

                // 提示是否退出程序
                Resources res = getBaseContext().getResources();
                String title = res.getString(R.string.main_exit);
                String resson = res.getString(R.string.main_exit_content);
                exitDialog = new MyDialog(HomeMainActivity.this, title, resson);
                exitDialog.setType(2);
                exitDialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                });
                exitDialog.setPositiveListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        // 发送结束Service的广播
                        Intent finish = new Intent();
                        // This intent stops NetworkStateService, and an action-only broadcast
                        // lets listeners for the action finish too.
                        finish.setClass(HomeMainActivity.this, NetworkStateService.class);
                        finish.setAction("com.telnotix.cityo2o.finshAllActivity");
                        stopService(finish);
                        sendBroadcast(new Intent("com.telnotix.cityo2o.finshAllActivity"));
                        // 存储退出标识在配置文件中
                        PreferenceUtils.put(HomeMainActivity.this, "all_app", "all_app_exit", "APP_CTITYO2O");
                        finish();
                    }
                });

                exitDialog.show();

            }
        }
        // Only back is reported as handled; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        // Recomputes loggedIn from the application's user info on every resume. With a user, user
        // info is requested only if refreshOnResume was set; without one, the header is cleared.
        // reloginPending is cleared in both cases, so it marks only events since the previous
        // resume.
        super.onResume();
        if (null != app.getUserInfo() && !TextUtils.isEmpty(app.getUserInfo().getId())) {
            loggedIn = true;

            if (refreshOnResume) {
                userInfoLoader.requestUserInfo();
                refreshOnResume = false;
            } else if (this.reloginPending) {
                Logger.log("重新登录");
            }

        } else {
            loggedIn = false;
            updateLoginState(loggedIn);
        }
        reloginPending = false;
        MobclickAgent.onResume(this);

        if (TextUtils.isEmpty(shopToken)) {
            homeDataLoader.loadShopToken();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A new Message with default fields is enough, because closeHandler ignores the message
        // contents.
        closeHandler.sendMessageDelayed(new Message(), 200);
        MobclickAgent.onPause(this);
    }

    /**
     * With open true, the name, rank and avatar are filled only if user info with an id exists;
     * otherwise the header is left as it was. With false, the header is cleared, the avatar is
     * dropped and the whole AvatarCache is emptied.
     */
    private void updateLoginState(boolean open) {
        if (open) {

            if (null != app.getUserInfo() && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                userName.setText(app.getUserInfo().getName());
                userLevel.setText(app.getUserInfo().getRank_name());
                noLogin.setVisibility(View.INVISIBLE);
                // When the user has an avatar path but none is cached, the current image is kept
                // until avatarLoadHandler sets the downloaded one.
                if (app.getUserInfo().getAvatar_img() != null && !app.getUserInfo().getAvatar_img().equals("")) {
                    avatarBitmap = AvatarCache.getInstance().getAvatar(app.getUserInfo().getId());
                    if (avatarBitmap != null) {
                        profileNewuserImg.setImageBitmap(avatarBitmap);
                    }
                } else {
                    profileNewuserImg.setImageResource(R.drawable.profile_no_avarta_icon_light);
                }
            }

        } else {
            userName.setText("");
            userLevel.setText("");
            noLogin.setVisibility(View.VISIBLE);
            avatarBitmap = null;
            AvatarCache.getInstance().clear();
            // The logged-out placeholder differs from the light placeholder used for a logged-in
            // user without an avatar.
            profileNewuserImg.setImageResource(R.drawable.profile_no_avarta_icon);
        }
    }

    /**
     * load locale setting.
     */
    private void applyLocale() {
        // A saved language of zh maps to simplified Chinese and en to US English, matched
        // case-insensitively. Any other value, including none saved, is rewritten as auto and the
        // device default locale is used.
        Configuration config = getBaseContext().getResources().getConfiguration();
        Locale locale = null;
        if ("zh".equalsIgnoreCase(PreferenceUtils.get(HomeMainActivity.this, "setting", "language"))) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("en".equalsIgnoreCase(PreferenceUtils.get(HomeMainActivity.this, "setting", "language"))) {
            locale = Locale.US;
        } else {
            PreferenceUtils.put(HomeMainActivity.this, "setting", "language", "auto");
            locale = Locale.getDefault();
        }
        // setLocale exists from API 17; older versions assign the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // updateConfiguration changes the base context's Resources in place, so later lookups
        // through them use this locale.
        getBaseContext().getResources().updateConfiguration(config, dm);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so no further events reach this instance after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void refreshTabs() {
        // Does nothing when the tabs fragment was not found in the layout.
        if (this.tabsFragment != null) {
            this.tabsFragment.updateCartNum();
        }
    }

    /**
     * Told the cart's goods count after each cart load by the cart tab; the tabs refresh their
     * cart count.
     */
    public void onCartChanged(int count) {
        refreshTabs();
    }

    public void selectTabOne() {
        tabsFragment.selectTab("tab_one");
    }

    @Subscribe
    public void onEvent(StreetItem item) {
        if ("changelanguage".equals(item.getMessage())) {
            finish();
        } else if ("userinfo_refresh".equals(item.getMessage())) {
            // Set before the request. The reply arrives in onResponse, and the next onResume
            // clears the flag.
            reloginPending = true;
            userInfoLoader.requestUserInfo();
        } else if ("change_profile_photo".equals(item.getMessage())) {
            avatarBitmap = AvatarCache.getInstance().getAvatar(app.getUserInfo().getId());
            profileNewuserImg.setImageBitmap(avatarBitmap);
        } else if ("exsit".equals(item.getMessage())) {
            AvatarCache.getInstance().clear();
            avatarBitmap = null;
            updateLoginState(false);
        } else if ("close".equals(item.getMessage())) {
            dl.close();
        } else if ("WINREWARD_ECJIAMAIN".equals(item.getMessage())) {
            tabsFragment.selectTab("tab_one");
        } else if ("ECJIAMAIN_FIND".equals(item.getMessage())) {
            tabsFragment.selectTab("tab_three");
        } else if ("ECJIAMAIN_SHOPPINGCART".equals(item.getMessage())) {
            tabsFragment.selectTab("tab_four");
        } else if ("CHANGE_USERNAME".equals(item.getMessage())) {
            userName.setText(app.getUserInfo().getName());
        } else if ("tabs_one".equals(item.getMessage())) {
            tabsFragment.selectTab("tab_one");
        } else if ("cityo2o_exsit".equals(item.getMessage())) {
            // The same shutdown as the confirmed exit dialog, except that the exit preference is
            // not saved.
            Intent finish = new Intent();
            finish.setClass(this, NetworkStateService.class);
            finish.setAction("com.telnotix.cityo2o.finshAllActivity");
            stopService(finish);
            sendBroadcast(new Intent("com.telnotix.cityo2o.finshAllActivity"));
            finish();
        } else if ("RESIGNIN".equals(item.getMessage())) {
            Intent intent = new Intent();
            intent.setClass(HomeMainActivity.this, SK_LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 头像下载完成后更新显示
     */
    private Handler avatarLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Acts only on what 1 with obj down_profile_succeed. It then reads the freshly cached
            // avatar and broadcasts MY_BROADCAST with flag setImage.
            if ((msg.obj.equals("down_profile_succeed")) && (1 == msg.what)) {
                Logger.log("下载头像成功");
                avatarBitmap = AvatarCache.getInstance().getAvatar(app.getUserInfo().getId());
                try {
                    profileNewuserImg.setImageBitmap(avatarBitmap);
                    Intent intent = new Intent("android.intent.action.MY_BROADCAST");
                    intent.putExtra("flag", "setImage");
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("错误");
                }
            }

        }
    };

    @Override
    public void onResponse(String urlString, String result, OperationResult operationResult) {
        if (urlString.equals("user/info")) {
            if (1 == operationResult.getSucceed()) {
                updateLoginState(true);
                if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getAvatar_img())) {
                    AvatarCache.getInstance().downloadAvatar(app.getUserInfo().getAvatar_img(), app.getUserInfo().getId(), avatarLoadHandler);
                }
            } else {
                updateLoginState(false);
            }
        }
    }

    /**
     * Handles every click bound in the ViewBinder, chosen by view id. Items that need an account
     * first check for user info with an id. Without one, they set reloginPending and open
     * LoginActivity with a bottom slide animation instead.
     */
    @OnClick({R.id.main_home_item, R.id.main_newgoods_item, R.id.main_promotion_item,
            R.id.main_push_item, R.id.main_consult_item,
            R.id.main_zxing_item, R.id.main_shareQR_item, R.id.main_map_item,
            R.id.main_lastbrowse_item, R.id.main_help, R.id.main_new_user_bonus,
            R.id.profile_head, R.id.main_setting_tiem, R.id.iv_main_setting, R.id.profile_newset,R.id.main_shake_item})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_home_item:
                // The home item acts only while the drawer is open: it shows the bottom bar,
                // selects the first tab and closes the drawer.
                if (dragOpen) {
                    llHomeBottom.setVisibility(View.VISIBLE);
                    tabsFragment.selectTab("tab_one");
                    dl.close();
                }
                break;
            case R.id.main_shake_item:
                if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                    startActivity(new Intent(this, ShakeActivity.class));
                    this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    reloginPending = true;
                    startActivity(new Intent(this, LoginActivity.class));
                    this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.main_promotion_item:
                Intent promotionIntent = new Intent(this, OtherGoodsListActivity.class);
                promotionIntent.putExtra("type", "promotion");
                startActivity(promotionIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.main_newgoods_item:
                Intent newgoodsIntent = new Intent(this, OtherGoodsListActivity.class);
                newgoodsIntent.putExtra("type", "new");
                startActivity(newgoodsIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.main_push_item:
                startActivity(new Intent(this, PushActivity.class));
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.main_consult_item:
                Intent consultIntent = new Intent(this, ConsultActivity.class);
                consultIntent.putExtra("type", "all_consult");
                startActivity(consultIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.main_zxing_item:
                Intent zxingIntent = new Intent(this, MyCaptureActivity.class);
                zxingIntent.putExtra("startType", 1);
                startActivity(zxingIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.main_shareQR_item:
                if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                    Intent intent = new Intent(this, ShareQRCodeActivity.class);
                    intent.putExtra("startType", 1);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    reloginPending = true;
                    startActivity(new Intent(this, LoginActivity.class));
                    this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.main_new_user_bonus:
                if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                    Intent redpaIntent = new Intent(this, WebViewActivity.class);
                    redpaIntent.putExtra("url", app.getUserInfo().getSignup_reward_url());
                    startActivity(redpaIntent);
                    this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    reloginPending = true;
                    startActivity(new Intent(this, LoginActivity.class));
                    this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.main_map_item:
                Intent mapIntent = new Intent(this, MapActivity.class);
                startActivity(mapIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.main_lastbrowse_item:
                Intent lastBrowseIntent = new Intent(this, LastBrowseActivity.class);
                startActivity(lastBrowseIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.main_help:
                Intent helpIntent = new Intent(this, HelpListActivity.class);
                startActivity(helpIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.profile_head:
                if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                    Intent intent = new Intent(this, CustomerCenterActivity.class);
                    // A logged-in user whose name or rank is null gets no screen from this click.
                    if (app.getUserInfo() != null && app.getUserInfo().getName() != null && app.getUserInfo().getRank_name() != null) {
                        startActivity(intent);
                        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                } else {
                    reloginPending = true;
                    startActivity(new Intent(this, LoginActivity.class));
                    this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
                break;
            // Three views, the setting item, the setting icon and profile_newset, open the same
            // settings screen.
            case R.id.main_setting_tiem:
                Intent mainSettingIntent = new Intent(this, SettingActivity.class);
                startActivity(mainSettingIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.iv_main_setting:
                Intent settingIntent = new Intent(this, SettingActivity.class);
                startActivity(settingIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.profile_newset:
                Intent newsetIntent = new Intent(this, SettingActivity.class);
                startActivity(newsetIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            default:
                break;
        }
    }
}
