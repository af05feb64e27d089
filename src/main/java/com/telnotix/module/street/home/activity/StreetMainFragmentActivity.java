/*
 * Hosts the street home screen, a bottom bar of three tabs that switches among home, message and
 * "mine" fragments in one container, along with the actions that open a store and the back-key
 * exit dialog. onCreate applies the saved language, binds views, registers with EventBus and
 * recovers any existing fragments by tag before showing the current tab. currentTab is the shared
 * state: onClick and the UPDATE_MESSAGE event set it, then showFragment restyles the bar, hides
 * every fragment and adds or shows the chosen one. Each fragment is created on first use and
 * afterwards only hidden and shown, so it keeps its state across tab switches.
 */
package com.telnotix.module.street.home.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseFragmentActivity;
import com.telnotix.base.StreetDao;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.module.street.home.fragment.MessageFragment;
import com.telnotix.module.street.home.fragment.MineFragment;
import com.telnotix.module.street.home.fragment.ShopHomeFragment;
import com.telnotix.street.R;
import com.telnotix.utils.item.StreetItem;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.StatusBarUtil;
import com.telnotix.utils.Logger;
import com.telnotix.utils.AvatarCache;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class StreetMainFragmentActivity extends BaseFragmentActivity {
    private FragmentManager fragmentManager;

    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.fl_tab1)
    FrameLayout flTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.fl_tab2)
    FrameLayout flTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.fl_tab3)
    FrameLayout flTab3;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * 当前页
     */
    private int currentTab = 1;

    //记录
    public StreetDao apiHelper, streetDao, streetHistory;

    /**
     * Null until that tab is first shown or recovered by tag in onCreate; the tags "shopHome",
     * "message" and "mine" must match those used in showFragment.
     */
    private ShopHomeFragment shopHomeFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;

    private MyDialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the chosen language's resources.
        applyLocale();
        setContentView(R.layout.street_fragact_home_main);
        ButterKnife.bind(this);

        //注册EventBus
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusBarColor(this, true, resources.getColor(R.color.white));

        // All three fields point to the same StreetDao instance.
        apiHelper = streetDao = streetHistory = new StreetDao(this);

        fragmentManager = getSupportFragmentManager();
        // After the system recreates the activity, the fragment manager already holds the earlier
        // fragments, and finding them by tag keeps showFragment from adding a second copy into the
        // container.
        shopHomeFragment = (ShopHomeFragment) fragmentManager.findFragmentByTag("shopHome");
        messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("message");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mine");

        showDefaultFragment();
    }

    /**
     * 显示默认fragment
     */
    private void showDefaultFragment() {
        showFragment(currentTab);
    }

    /**
     * 显示fragment
     *
     * @param index
     */
    public void showFragment(int index) {
        // updateTabStyles reads currentTab, not index, so callers set currentTab first and pass it
        // in. For example, tapping tab 3 sets currentTab to 3, tab 3 gets its light icon and theme
        // color, and tabs 1 and 2 go back to the default look.
        updateTabStyles();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先隐藏所有的fragment
        if (shopHomeFragment != null) {
            transaction.hide(shopHomeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }

        // An index outside 1 to 3 leaves every fragment hidden.
        switch (index) {
            case 1:
                //如果第一次创建就将其添加到fragmentManager中，如果不是第一次则直接显示
                if (shopHomeFragment == null) {
                    shopHomeFragment = new ShopHomeFragment();
                    transaction.add(R.id.fragment_container, shopHomeFragment, "shopHome");
                } else {
                    transaction.show(shopHomeFragment);
                }
                break;

            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fragment_container, messageFragment, "message");
                } else {
                    transaction.show(messageFragment);
                }
                break;

            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fragment_container, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction on the main thread instead of running it at once.
        transaction.commit();
    }

    private void updateTabStyles() {
        ivTab1.setImageResource(R.drawable.street_icon_frag_bottom_main);
        ivTab2.setImageResource(R.drawable.street_icon_frag_bottom_message);
        ivTab3.setImageResource(R.drawable.street_icon_frag_bottom_mine);

        tvTab1.setTextColor(resources.getColor(R.color.new_textColor));
        tvTab2.setTextColor(resources.getColor(R.color.new_textColor));
        tvTab3.setTextColor(resources.getColor(R.color.new_textColor));

        switch (currentTab) {
            case 1:
                ivTab1.setImageResource(R.drawable.street_icon_frag_bottom_main_light);
                tvTab1.setTextColor(resources.getColor(R.color.public_theme_street_color_normal));
                break;
            case 2:
                ivTab2.setImageResource(R.drawable.street_icon_frag_bottom_message_light);
                tvTab2.setTextColor(resources.getColor(R.color.public_theme_street_color_normal));
                break;
            case 3:
                ivTab3.setImageResource(R.drawable.street_icon_frag_bottom_mine_light);
                tvTab3.setTextColor(resources.getColor(R.color.public_theme_street_color_normal));
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.fl_tab1, R.id.fl_tab2, R.id.fl_tab3})
    public void onClick(View view) {
        // Tapping the tab already shown does nothing, so no restyle or transaction runs.
        switch (view.getId()) {
            case R.id.fl_tab1:
                if (currentTab != 1) {
                    currentTab = 1;
                    showFragment(currentTab);
                }
                break;
            case R.id.fl_tab2:
                if (currentTab != 2) {
                    currentTab = 2;
                    showFragment(currentTab);
                }
                break;
            case R.id.fl_tab3:
                if (currentTab != 3) {
                    currentTab = 3;
                    showFragment(currentTab);
                }
                break;
        }
    }

    /**
     * 刷新首页数据
     */
    public void refreshShopHome() {
        if (shopHomeFragment != null) {
            shopHomeFragment.applyLocale();
        }
    }

    /**
     * 判断展示的页面
     *
     * @param streetitem
     */
    public void openStreetItemFromView(View view, STREETITEM streetitem, int offsetLeft, int offsetTop) {
        // Only the "cityo2o" store type can be opened; any other type shows a toast instead.
        if (streetitem.getStore_type().equals("cityo2o")) {
            int[] location = new int[2];
            // The view's on-screen position plus the offsets gives the launch position. For
            // example, a view at x 40, y 300 with offsets 10 and 20 sends POS_LEFT 50 and POS_TOP
            // 320.
            view.getLocationOnScreen(location);
            // The store's type code, id and API url go into preferences before startActivity, and
            // the same url is recorded through apiHelper.
            PreferenceUtils.putInt(this, "appType", "type", 1001);
            PreferenceUtils.putString(this, "appType", "id", streetitem.getStreet_id());
            PreferenceUtils.putString(this, "appApi", "api", streetitem.getApi_url());

            apiHelper.recordOpen(streetitem.getApi_url());

            Intent intent = new Intent(StreetMainFragmentActivity.this, com.telnotix.module.street.enter.StartOtherActivity.class);
            intent.putExtra("POS_PIC", streetitem.getStore_logo());
            intent.putExtra("POS_LEFT", location[0] + offsetLeft);
            intent.putExtra("POS_TOP", location[1] + offsetTop);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);
        } else {
            new MessageToast(this, resources.getString(R.string.street_null_type)).show();
        }
    }

    /**
     * 判断展示的页面
     *
     * @param streetitem
     */
    public void openStreetItem(STREETITEM streetitem) {
        // Same flow as openStreetItemFromView but without a screen position, so the intent carries
        // only POS_PIC.
        if (streetitem.getStore_type().equals("cityo2o")) {
            PreferenceUtils.putInt(this, "appType", "type", 1001);
            PreferenceUtils.putString(this, "appType", "id", streetitem.getStreet_id());
            PreferenceUtils.putString(this, "appApi", "api", streetitem.getApi_url());

            apiHelper.recordOpen(streetitem.getApi_url());

            Intent intent = new Intent(StreetMainFragmentActivity.this, com.telnotix.module.street.enter.StartOtherActivity.class);
            intent.putExtra("POS_PIC", streetitem.getStore_logo());
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);
        } else {
            new MessageToast(this, resources.getString(R.string.street_null_type)).show();
        }
    }

    /**
     * 按返回键退出客户端
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never closes the screen directly: it opens a confirm dialog and consumes the key by
        // returning true, and only the confirm button calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String title = resources.getString(R.string.main_exit);
            String content = resources.getString(R.string.main_exit_content);
            // A new dialog is built on each back press and replaces the field, which both
            // listeners read when clicked.
            exitDialog = new MyDialog(this, title, content, MyDialog.DialogStyle.TELNOTIX_STREET);
            exitDialog.setStyle(2);
            exitDialog.setCancelListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            exitDialog.setConfirmListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    finish();

                    // do_nothing is used for both enter and exit, so the screen closes with no
                    // visible transition.
                    overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
                }
            });
            exitDialog.show();
            return true;
        }
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate and runs before super.onDestroy, so no event is
        // delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新头像
     */
    public void refreshAvatar() {
        // A download starts only when user info exists with a non-empty avatar url; the result
        // comes back through avatarHandler.
        if (app.getStreetUserInfo() != null && !TextUtils.isEmpty(app.getStreetUserInfo().getAvatar_img())) {
            AvatarCache.getInstance().downloadAvatar(app.getStreetUserInfo().getAvatar_img(), app.getStreetUserInfo().getId(), avatarHandler);
        }
    }

    /**
     * 头像下载成功后刷新"我的"页面
     */
    private Handler avatarHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            Logger.debug("===下载头像2===");
            // Refreshes only on what == 1 with the success marker, only if the "mine" tab has
            // been opened at least once, and only while this screen lives: a download that ends
            // after the screen is gone finds the tab's views unbound.
            if (msg.obj.equals("down_profile_succeed") && msg.what == 1) {
                Logger.debug("===下载头像成功===");
                if (mineFragment != null && !isDestroyed()) {
                    mineFragment.applyLocale();
                }
            }
        }
    };

    @Subscribe
    public void onEvent(StreetItem streetItem) {
        // CLOSE_STREETMAIN and changelanguage both close the screen; because the literal is
        // compared first, a null message matches none of the branches.
        if ("CLOSE_STREETMAIN".equals(streetItem.getMessage())) {
            finish();

        } else if ("UPDATE_MESSAGE".equals(streetItem.getMessage())) {
            // UPDATE_MESSAGE switches to the message tab, and if that tab is already shown, it
            // refreshes the message fragment through applyLocale.
            if (currentTab != 2) {
                currentTab = 2;
                showFragment(currentTab);

            } else {
                if (messageFragment != null) {
                    messageFragment.applyLocale();
                }
            }

        } else if ("changelanguage".equals(streetItem.getMessage())) {
            finish();
        }
    }

    /**
     * Picks the locale from the "language" setting: "zh" maps to simplified Chinese and "en" to US
     * English, in any case. Any other value, including none, is rewritten as "auto" and the device
     * default is used.
     */
    private void applyLocale() {
        Configuration config = getBaseContext().getResources().getConfiguration();
        Locale locale;
        if ("zh".equalsIgnoreCase(PreferenceUtils.getString(StreetMainFragmentActivity.this, "setting", "language"))) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("en".equalsIgnoreCase(PreferenceUtils.getString(StreetMainFragmentActivity.this, "setting", "language"))) {
            locale = Locale.US;
        } else {
            PreferenceUtils.putString(StreetMainFragmentActivity.this, "setting", "language", "auto");
            locale = Locale.getDefault();
        }
        // setLocale exists from API 17; older versions set the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Writes the configuration back to the base context's resources so that later string
        // lookups and inflation use the new locale.
        getBaseContext().getResources().updateConfiguration(config, dm);
    }

}
