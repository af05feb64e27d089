/*
 * Holds process-wide session state, such as the current user, shop config and shared payment,
 * region and shop lists. At startup it restores saved user data, applies the chosen language and
 * initialises the xUtils, Umeng and Universal Image Loader libraries before wiring push handling.
 * Each incoming notification is copied into a StreetDetail and stored through MessageManager. It
 * may also play a ringtone through soundHandler and, while the app is in the foreground, is
 * forwarded on EventBus and shown as a NotificationActivity popup through pushHandler.
 * Notification clicks mark the message with status 0 and route to a web view, PushActivity or
 * PushUtil.
 */
package com.telnotix.street;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.REGIONS;
import com.telnotix.base.model.SHOPINFO;
import com.telnotix.base.model.ShopConfig;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.base.model.street.StreetDetail;
import com.telnotix.module.other.adapter.MessageManager;
import com.telnotix.module.street.other.WebViewActivity;
import com.telnotix.utils.ActivityTracker;
import com.telnotix.utils.AppInitializer;
import com.telnotix.utils.JsonLogger;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PushUtil;
import com.telnotix.utils.RingtonePlayer;
import com.telnotix.utils.item.StreetItem;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class TelnoTixApplication extends MultiDexApplication {
    /**
     * In-memory current user; it starts empty and onCreate replaces it with the copy saved in
     * preferences, if one exists.
     */
    private STREET_USER userInfo = new STREET_USER();
    /**
     * Restored in onCreate only when the saved value is non-zero; clearUser resets it to 0.
     */
    private int carGoodsNum;

    private STREET_USER streetUserInfo = new STREET_USER();
    private ShopConfig shopConfig;
    /**
     * Backing flag for isLoggedIn and setLoggedIn; false until set.
     */
    private boolean user;

    public boolean isLoggedIn() {
        return user;
    }

    public void setLoggedIn(boolean user) {
        this.user = user;
    }

    public void setCarGoodsNum(int carGoodsNum) {
        this.carGoodsNum = carGoodsNum;
    }

    public STREET_USER getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(STREET_USER userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Same as setUserInfo: it only replaces the in-memory user and writes nothing to preferences.
     */
    public void setUser(STREET_USER user) {
        setUserInfo(user);
    }


    /**
     * Reads the object stored in preferences file "street_userInfo" under key "userInfo" on each
     * call; the streetUserInfo field is not read here.
     */
    public STREET_USER getStreetUserInfo() {
        return (STREET_USER) PreferenceUtils.getObject(TelnoTixApplication.this, "street_userInfo", "userInfo");
    }

    public void setStreetUserInfo(STREET_USER streetUserInfo) {
        this.streetUserInfo = streetUserInfo;
    }

    public ShopConfig getStoreConfig() {
        return shopConfig;
    }

    public void setStoreConfig(ShopConfig storeConfig) {
        this.shopConfig = storeConfig;
    }

    /**
     * getConfig and getShopConfig both delegate to getStoreConfig, so all three return the same
     * shopConfig, which is null until setStoreConfig is called.
     */
    public ShopConfig getConfig() {
        return getStoreConfig();
    }

    public ShopConfig getShopConfig() {
        return getStoreConfig();
    }

    /**
     * Resets only the in-memory user and count; values saved in preferences stay as they are.
     */
    public void clearUser() {
        carGoodsNum = 0;
        userInfo = new STREET_USER();
    }

    public void clearStreetUser() {

        streetUserInfo = new STREET_USER();
    }

    /**
     * Public flags with these starting values; nothing in this class changes them.
     */
    public boolean   debugMode               = false;
    public boolean   testMode                = false;
    public boolean   pushEnabled             = true;
    public boolean   soundEnabled            = true;


    public int             pageIndex            = 1;
    /**
     * Shared lists created empty and filled by callers; this class never fills or clears them, and
     * clearUser leaves them intact.
     */
    public ArrayList<PAYMENT> payments = new ArrayList<>();
    public ArrayList<PAYMENT> onlinePayments  = new ArrayList<>();
    public ArrayList<PAYMENT> offlinePayments = new ArrayList<>();
    public ArrayList<PAYMENT> cashPayments    = new ArrayList<>();
    public ArrayList<REGIONS>      regions              = new ArrayList<>();
    public ArrayList<REGIONS>      recommendCities      = new ArrayList<>();

    public ArrayList<SHOPINFO>     shops                = new ArrayList<>();
    /**
     * Registered in onCreate as the lifecycle callback; its isForeground answer decides whether an
     * incoming push opens the popup.
     */
    public ActivityTracker activityTracker       = new ActivityTracker();

    /**
     * The cast assumes the object stored in file "appType" under key "online_store_id" is an
     * ArrayList of strings; the setter writes the same file and key.
     */
    public ArrayList<String> getOnlineStoreIds() {
        return (ArrayList<String>) PreferenceUtils.getObject(TelnoTixApplication.this, "appType", "online_store_id");
    }

    public void setOnlineStoreIds(ArrayList<String> onlineStoreIds) {
        PreferenceUtils.saveObject(TelnoTixApplication.this, "appType", "online_store_id", onlineStoreIds);
    }

    public ActivityManager activityManager;

    private Handler pushHandler;
    private Handler soundHandler;
    private RingtonePlayer soundPlayer;

    public String appPackageName;

    @Override
    public void onCreate() {
        super.onCreate();

        appPackageName = this.getPackageName();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Registered at the very start so activityTracker observes activities from the first one
        // onwards.
        registerActivityLifecycleCallbacks(activityTracker);

        // Runs before any activity is created, so its resources already carry the chosen locale.
        setupLocale();

        // Restore the last saved user. If nothing is stored, the empty user set at construction
        // stays in place.
        STREET_USER users = PreferenceUtils.getObject(TelnoTixApplication.this, "userInfo", "userInfo");
        if (users != null) {
            userInfo = users;
        }
        // A stored 0 and a missing value, which defaults to 0, both leave carGoodsNum at 0.
        int carGoodsNums = PreferenceUtils.getInt(TelnoTixApplication.this, "car", "car_goods_num", 0);
        if (carGoodsNums != 0) {
            carGoodsNum = carGoodsNums;
        }

        // xUtils is initialised with the application before any of its APIs are used.
        x.Ext.init(this);
        UMConfigure.setLogEnabled(true);
        // UMConfigure.init runs before initPush, so the common SDK is configured by the time
        // PushAgent is first obtained.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "UMENG_PUSH_SECRET_PLACEHOLDER");

        initAppUtils();
        initPush();
        initImageLoader();

    }


    /**
     * Chooses the locale from the "language" setting: "zh" in any case gives simplified Chinese,
     * "en" gives US English, and any other or missing value is rewritten as "auto" and uses the
     * device default. For example, a saved "EN" yields Locale.US and a saved "fr" becomes "auto".
     */
    private void setupLocale() {
        Logger.info("===Locale.getDefault()===" + Locale.getDefault().toString());
        Configuration config = getBaseContext().getResources().getConfiguration();
        Locale locale;

        boolean checkLanguage = "zh".equalsIgnoreCase(PreferenceUtils.getString(TelnoTixApplication.this, "setting", "language"));
        if (checkLanguage) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("en".equalsIgnoreCase(PreferenceUtils.getString(TelnoTixApplication.this, "setting", "language"))) {
            locale = Locale.US;
        } else {
            PreferenceUtils.putString(TelnoTixApplication.this, "setting", "language", "auto");
            locale = Locale.getDefault();
        }

        // setLocale exists from API 17 onwards; older devices set the public locale field
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            config.setLocale(locale);
        else
            config.locale = locale;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Pushes the changed configuration into the base context's resources, so later lookups
        // resolve strings for the chosen locale.
        getBaseContext().getResources().updateConfiguration(config, dm);
    }

    private void initAppUtils() {
        AppInitializer.init();
    }


    /**
     * Order matters here: both handlers are created before the message handler that uses them is
     * installed, and register comes last, once both handlers are in place.
     */
    private void initPush() {
        final PushAgent pushAgent = PushAgent.getInstance(this);
        // Only logged; the token sent to the server comes from onSuccess below.
        String deviceToken = pushAgent.getRegistrationId();
        pushAgent.onAppStart();
        Logger.debug("===umeng-deviceToken0===" + deviceToken);

        pushAgent.setNotificationPlaySound(2);
        try {
            //当应用在前台时，不在通知栏显示推送通知
            pushAgent.setNotificaitonOnForeground(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created on the main thread during onCreate, so handleMessage runs there. msg.obj is a
        // UMessage's raw JSON, re-parsed into pendingMessage and then shown as the popup.
        pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                try {
                    pendingMessage = new UMessage(new JSONObject(msg.obj.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showNotificationActivity(pendingMessage);
            }
        };

        // Creates one RingtonePlayer on first use and reuses it afterwards, playing the message's
        // sound field; parsing happens on the main thread, like pushHandler.
        soundHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    UMessage message = new UMessage(new JSONObject(msg.obj.toString()));
                    if (soundPlayer == null) {
                        soundPlayer = new RingtonePlayer(TelnoTixApplication.this);
                    }
                    soundPlayer.play(message.sound);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        //接受消息
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, final UMessage message) {
                JsonLogger.log(message.getRaw().toString());
                Logger.debug("UMENG MESSAGE : " + message.getRaw().toString());

                // Copies the notification into a StreetDetail with status 1; the click handlers
                // and showNotificationActivity later set status 0 for the same msg_id.
                StreetDetail streetDetail = new StreetDetail();

                streetDetail.setStatus(1);
                streetDetail.setTitle(message.title);
                streetDetail.setContent(message.text);
                streetDetail.setCustom(message.custom);
                streetDetail.setMsgId(message.msg_id);
                streetDetail.setAfterOpen(message.after_open);
                streetDetail.setUrl(message.url);
                streetDetail.setActivity(message.activity);
                // open_type selects at most one more extra to copy: "goods_detail" copies extra
                // "goods_id" into goodsId, "webview" copies "url", and an unlisted type copies
                // nothing more.
                if (message.extra != null) {
                    streetDetail.setOpenType(message.extra.get("open_type"));

                    if ("webview".equals(streetDetail.getOpenType())) {
                        streetDetail.setWebviewUrl(message.extra.get("url"));
                    } else if ("goods_list".equals(streetDetail.getOpenType())) {
                        streetDetail.setCategoryId(message.extra.get("category_id"));
                    } else if ("goods_comment".equals(streetDetail.getOpenType())) {
                        streetDetail.setCommentGoodsId(message.extra.get("goods_id"));
                    } else if ("goods_detail".equals(streetDetail.getOpenType())) {
                        streetDetail.setGoodsId(message.extra.get("goods_id"));
                    } else if ("orders_detail".equals(streetDetail.getOpenType())) {
                        streetDetail.setOrderId(message.extra.get("order_id"));
                    } else if ("search".equals(streetDetail.getOpenType())) {
                        streetDetail.setKeyword(message.extra.get("keyword"));
                    }

                }
                // The message is stored unless open_type is exactly "admin_message"; a missing
                // extra map and an empty open_type are both stored.
                if (message.extra == null) {
                    MessageManager.getInstance(context).addMessage(streetDetail);//非管理员推送
                } else {
                    if (TextUtils.isEmpty(message.extra.get("open_type"))) {
                        MessageManager.getInstance(context).addMessage(streetDetail);//非管理员推送
                    }else if(!(message.extra.get("open_type").equals("admin_message"))){//非管理员推送
                        MessageManager.getInstance(context).addMessage(streetDetail);//非管理员推送
                    }
                }

                // The sound is played through soundHandler by passing the raw JSON string, so
                // playback happens on the main thread.
                if (message.play_sound) {
                    Message msg = new Message();
                    msg.obj = message.getRaw().toString();
                    soundHandler.sendMessage(msg);
                }

                // In the foreground an UPDATE_MESSAGE event carrying the detail is posted only
                // when PushActivity or StreetMainFragmentActivity is on top, but the popup is sent
                // through pushHandler in every foreground case.
                if (activityTracker.isForeground()) {

                    // ComponentName.toString gives "ComponentInfo{package/class}", so for package
                    // p this matches "ComponentInfo{p/p.PushActivity}"; the next test uses a fixed
                    // class name under the same package.
                    if (("ComponentInfo{" + appPackageName + "/" + appPackageName + ".PushActivity}").equals(getTopActivityName(getApplicationContext()))) {

                        StreetItem item = new StreetItem("UPDATE_MESSAGE");
                        item.setStreet(streetDetail);
                        EventBus.getDefault().post(item);
                    } else if (("ComponentInfo{" + appPackageName + "/com.telnotix.module.street.home.activity.StreetMainFragmentActivity}").equals(getTopActivityName(getApplicationContext()))) {
                        StreetItem item1 = new StreetItem("UPDATE_MESSAGE");
                        item1.setStreet(streetDetail);
                        EventBus.getDefault().post(item1);
                    }



                    Message msg = new Message();
                    msg.obj = message.getRaw().toString();
                    pushHandler.sendMessage(msg);
                }
                // After the app's own handling, the message still goes through the SDK's default
                // notification processing.
                super.dealWithNotificationMessage(context, message);
            }


            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Custom messages are neither stored nor shown; only a click is tracked, posted to
                // the main looper.
                new Handler(getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                    }
                });
            }
        };

        PushAgent.getInstance(this).setMessageHandler(messageHandler);
        //推送动作
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openUrl(Context context, UMessage msg) {

                // Each click handler starts by setting the stored status of this msg_id to 0, the
                // counterpart of the 1 set on arrival.
                MessageManager.getInstance(getApplicationContext()).updateStatus(msg.msg_id, 0);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", msg.url);
                intent.putExtra("title", msg.title);
                // NEW_TASK lets the start succeed when the given context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                MessageManager.getInstance(getApplicationContext()).updateStatus(msg.msg_id, 0);
                Intent intent = new Intent(context, PushActivity.class);
                // Opens PushActivity with the "refresh" extra set to true.
                intent.putExtra("refresh", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                // Clicks whose "open_type" extra is "admin_message" mark the message read but open
                // nothing.
                MessageManager.getInstance(getApplicationContext()).updateStatus(msg.msg_id, 0);
                if (msg.extra == null) {
                    PushUtil.handleNotificationClick(context, msg);
                } else {
                    if (TextUtils.isEmpty(msg.extra.get("open_type"))) {
                        PushUtil.handleNotificationClick(context, msg);
                    } else {
                        if (!(msg.extra.get("open_type").equals("admin_message"))) {
                            PushUtil.handleNotificationClick(context, msg);
                        }

                    }
                }

            }
        };

        PushAgent.getInstance(this).setNotificationClickHandler(clickHandler);

        //注册推送服务，每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Logger.debug("===umeng-deviceToken===" + deviceToken);
                // Uploads the token through PushUtil with the type "user".
                PushUtil.uploadDeviceToken(TelnoTixApplication.this.getApplicationContext(), deviceToken, "user");
            }


            @Override
            public void onFailure(String s, String s1) {
                // A failure is only logged; nothing here retries registration.
                Logger.info("===umeng-deviceToken===" + s + s1);
            }

        });
    }


    /**
     * Last parsed popup message; only pushHandler writes and reads it, on the main thread.
     */
    private UMessage pendingMessage;

    /**
     * Sets the message's status to 0 before showing it, then passes its raw JSON as
     * "umessage_str", the extra NotificationActivity parses.
     */
    private void showNotificationActivity(UMessage message) {

        MessageManager.getInstance(getApplicationContext()).updateStatus(message.msg_id, 0);
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("umessage_str", message.getRaw().toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initImageLoader() {
        // Display defaults: one default drawable for an empty URI, a failure and loading; memory
        // and disk caching are on; RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4,
        // halving bitmap memory.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .showImageOnLoading(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();


        // A null disk cache lets the builder create its default cache with the size and count limits below.
        DiskCache diskCache = null;
        try {
            // Cache directory "uil-images" under the app cache, limited to 50 * 1024 * 1024 =
            // 52,428,800 bytes and 100 files, with file names taken from the URI hash code.
            diskCache = new LruDiskCache(new File(getCacheDir(), "uil-images"), null,
                    new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Three loader threads at priority NORM_PRIORITY - 2 = 3; the memory cache is limited to 2
        // * 1024 * 1024 = 2,097,152 bytes and keeps one size per image; LIFO loads the most
        // recently requested image first.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .memoryCacheExtraOptions(480, 800) // default = device screen dimensions

                .diskCache(diskCache)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        // Must run before any ImageLoader display call, because the singleton is unusable until
        // initialised.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Returns the ComponentName string of the top activity in the most recent task, or null when
     * getRunningTasks returns null; the argument 1 asks for at most one task.
     */
    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            Logger.debug("(runningTaskInfos.get(0).topActivity).toString()================" + runningTaskInfos.get(0).topActivity.toString());
            topActivityClassName = (runningTaskInfos.get(0).topActivity).toString();
        }
        return topActivityClassName;
    }

}
