/*
 * Settings screen that shows the cache size, the chosen language, the app version and its build
 * date, a contact number and a site link, and sends taps on those rows to their actions. onCreate
 * binds the views and starts a background thread that measures the cache directory. The result
 * comes back through cacheHandler on the main thread, and a cache clear later refreshes the figure
 * the same way. onClick uses the view id to choose among the language screen, a confirm-then-clear
 * cache dialog, a confirm-then-call dialog, the in-app web view and the feature gallery. The
 * activity registers with EventBus in onCreate, unregisters in onDestroy, and closes itself when a
 * language change event arrives.
 */
package com.telnotix.module.street.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.DataCleaner;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.enter.GalleryImageActivity;
import com.telnotix.street.R;
import com.telnotix.utils.CacheSizeUtils;
import com.telnotix.utils.FileUtils;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.StatusBarUtil;
import com.telnotix.utils.item.StreetItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置页面
 *
 */
@SuppressLint({"UseValueOf", "SimpleDateFormat"})
public class SettingActivity extends BaseActivity implements OnClickListener, ResultListener {
    private LinearLayout cacheLayout;
    private TextView mobileText;
    private TextView versionText;
    private TextView versionDateText;
    private TextView cacheSizeText;
    private TextView platformSiteText;
    private LinearLayout officialWebLayout;
    private LinearLayout mobileLayout;
    private LinearLayout versionLayout;
    private LinearLayout versionUpdateLayout;
    private LinearLayout newFunctionLayout;
    private LinearLayout languageLayout;
    private TextView languageText;
    // Call confirmation dialog. It is kept as a field so its own listeners can dismiss it, and
    // onEvent drops the reference before finishing.
    private MyDialog dialog;
    /***
     * 缓存大小
     */
    private Handler cacheHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                cacheSizeText.setText(msg.obj.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_act_setting);
        StatusBarUtil.setStatusBarColor(this, true, appContext.getColor(R.color.white));
        // Paired with the unregister call in onDestroy. Without it, onEvent would never receive
        // the language change.
        EventBus.getDefault().register(this);
        initTopView();
        cacheLayout = (LinearLayout) findViewById(R.id.setting_type1);
        cacheSizeText = (TextView) findViewById(R.id.setting_cachesize);

        // 获取APP缓存大小
        new Thread() {// 在子线程计算缓存大小，用Handler把结果传回UI主线程
            @Override
            public void run() {
                // If getCacheSize throws, obj stays null, the handler ignores the message, and the
                // label keeps its current text.
                Message msg = new Message();
                try {
                    msg.obj = CacheSizeUtils.getCacheSize(getCacheDir().getPath());
                } catch (Exception e) {

                }
                cacheHandler.sendMessage(msg);
            }

            ;
        }.start();

        languageLayout = (LinearLayout) findViewById(R.id.setting_language);
        languageText = (TextView) findViewById(R.id.used_language);
        // The stored "language" value in the "setting" preferences picks the label. "zh" or "en",
        // in any letter case, show their language names. Any other value, including none stored,
        // shows the local option string.
        if ("zh".equalsIgnoreCase(PreferenceUtils.getString(this, "setting", "language"))) {
            languageText.setText(getResources().getString(R.string.chinese));
        } else if ("en".equalsIgnoreCase(PreferenceUtils.getString(this, "setting", "language"))) {
            languageText.setText(getResources().getString(R.string.english));
        } else {
            languageText.setText(getResources().getString(R.string.local));
        }

        mobileLayout = (LinearLayout) findViewById(R.id.setting_mobile_layout);
        versionLayout = (LinearLayout) findViewById(R.id.setting_version_layout);
        versionUpdateLayout = (LinearLayout) findViewById(R.id.setting_version_update);
        newFunctionLayout = (LinearLayout) findViewById(R.id.setting_new_function);
        newFunctionLayout.setVisibility(View.VISIBLE);

        mobileLayout.setOnClickListener(this);
        mobileText = (TextView) findViewById(R.id.setting_mobile);
        platformSiteText = (TextView) findViewById(R.id.tv_platform_site);
        versionText = (TextView) findViewById(R.id.setting_version);
        versionDateText = (TextView) findViewById(R.id.setting_version_date);
        // The app's own package info supplies versionName for the version row and versionCode for
        // the date row below.
        PackageInfo pi = null;
        PackageManager pm = getPackageManager();
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText(pi.versionName);
        int versionCode = pi.versionCode;

        try {
            SimpleDateFormat datef = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat databf = new SimpleDateFormat("yyyyMMdd");
            // The digits of versionCode are parsed as yyyyMMdd and reformatted with dashes, so an
            // eight-digit code of that shape is shown as yyyy-MM-dd. A code that fails to parse
            // throws, is caught, and leaves the date row unchanged.
            Date dt = databf.parse(versionCode + "");
            versionDateText.setText(datef.format(dt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The contact number and the site address are fixed strings. The call row and the web row
        // read them back from these TextViews when tapped.
        mobileText.setText("4000 123 456");
        platformSiteText.setText("https://www.shop.example");
        officialWebLayout = (LinearLayout) findViewById(R.id.setting_official_web);
        cacheLayout.setOnClickListener(this);
        versionUpdateLayout.setOnClickListener(this);
        newFunctionLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        officialWebLayout.setOnClickListener(this);
    }
    //初始化头部
    @Override
    public void initTopView() {
        super.initTopView();
        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.setting_topview);
        topView.setBackgroundResource(R.color.my_white);
        topView.setLightMode();
        topView.setTitleText(appContext.getString(R.string.setting));
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        String title = appContext.getString(R.string.setting_website);
        String techTitle = appContext.getString(R.string.setting_tech);
        String callTitle = appContext.getString(R.string.setting_call_or_not);
        String callText = appContext.getString(R.string.setting_call_cannot_empty);
        String versionErrorText = appContext.getString(R.string.network_problem);
        String versionPromptText = appContext.getString(R.string.setting_zoo_introduce);
        switch (v.getId()) {
            // Opens the language picker with a slide animation. A change made there comes back as
            // a StreetItem event handled in onEvent.
            case R.id.setting_language:
                Intent intent = new Intent(SettingActivity.this, LanguageActivity.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.setting_type1:
                // Clearing is offered only when the label text differs from "0B". Any other text,
                // including a label that the first measurement has not filled yet, still opens the
                // dialog.
                if (!"0B".equals(cacheSizeText.getText().toString())) {
                    final MyDialog clearDialog = new MyDialog(this, appContext.getString(R.string.tips), appContext.getString(R.string.setting_clear_notify), MyDialog.DialogStyle.TELNOTIX_STREET);
                    clearDialog.setType(2);
                    clearDialog.setNegativeListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            clearDialog.dismissDialog();
                        }
                    });
                    clearDialog.setPositiveListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            clearDialog.dismissDialog();
                            // Deletion and re-measurement run off the main thread, and the new
                            // size returns through cacheHandler. The cache folder is deleted
                            // first, then DataCleaner runs its own clean, and only then is the
                            // size measured again.
                            new Thread() {// 在子线程清理缓存，用Handler把新的缓存大小传回UI主线程
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    try {
                                        FileUtils.deleteFolder(getCacheDir().getPath(), false);
                                        new DataCleaner(SettingActivity.this).clean();
                                        msg.obj = CacheSizeUtils.getCacheSize(getCacheDir().getPath());
                                    } catch (Exception e) {
                                        // If any step throws, obj stays null and the label keeps
                                        // the old size, even if some files were already removed.
                                        e.printStackTrace();
                                    }
                                    cacheHandler.sendMessage(msg);
                                }
                            }.start();
                        }
                    });
                    clearDialog.showDialog();
                }
                break;
            case R.id.setting_mobile_layout:
                // The number shown in mobileText is the one dialled. An empty label shows a
                // centred toast instead of the dialog.
                final String phone = mobileText.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    dialog = new MyDialog(this, callTitle, phone, MyDialog.DialogStyle.TELNOTIX_STREET);
                    dialog.setType(2);
                    dialog.setPositiveListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                            // ACTION_CALL dials at once, so it is started only when CALL_PHONE is
                            // already granted. No permission request is made here, so without the
                            // grant nothing happens after the dialog closes.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            if (ActivityCompat.checkSelfPermission(SettingActivity.this,
                                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }

                        }
                    });
                    dialog.setNegativeListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                        }
                    });
                    dialog.showDialog();
                } else {
                    final MessageToast callprompt = new MessageToast(this, callText);
                    callprompt.setGravity(Gravity.CENTER, 0, 0);
                    callprompt.show();
                }
                break;
            case R.id.setting_official_web:
                // 官网
                Intent webIntent = new Intent(SettingActivity.this, WebViewActivity.class);
                // WebViewActivity loads whatever text platformSiteText currently shows, passed
                // under the "url" extra.
                webIntent.putExtra("url", platformSiteText.getText().toString());
                webIntent.putExtra("title", title);
                startActivity(webIntent);
                break;
            case R.id.setting_new_function:
                // Writes isSettingGo = true to the "setting" preferences before the gallery opens.
                PreferenceUtils.putBoolean(this, "setting", "isSettingGo", true);
                Intent introduceIntent = new Intent(SettingActivity.this, GalleryImageActivity.class);
                startActivity(introduceIntent);
                this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.top_view_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no further event reaches this activity once
        // it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // With no thread mode given, EventBus calls this on the thread that posted the event.
    @Subscribe
    public void onEvent(StreetItem event) {
        // Only the "changelanguage" type is acted on: the dialog reference is dropped and the
        // screen finishes. Other StreetItem events are ignored.
        if ("changelanguage".equals(event.getType())) {
            Logger.debug("运行==");
            dialog = null;
            finish();
        }
    }

    @Override
    public void onResult(final String hasUpdate, final String content, final ApiResult result) {
    }
}
