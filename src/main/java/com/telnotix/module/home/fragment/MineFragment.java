/*
 * Drives the profile page. It shows name, level, avatar, wallet figures and order counts, routes
 * taps on the page to other screens, and lets a merchant switch into the store-manager or dispatch
 * module. onCreateView inflates and binds the layout once, keeps the root for later calls, and
 * creates request helpers whose results all return through onResponse, dispatched by url. onResume
 * reloads suggestions and, when a user id is present, user info and invitations. A new avatar
 * travels from onActivityResult through decodeAvatar, the "user/update" response and
 * avatarHandler. The broadcast receiver and EventBus registration last until onDestroy; location
 * updates, started by a sign-out, pause in onStop and resume in onResume.
 */
package com.telnotix.module.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.base.StreetDao;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.ShopConfig;
import com.telnotix.base.request.AdminUserRequest;
import com.telnotix.base.request.InvitationRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopInfoLoader;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.SuggestDataManager;
import com.telnotix.base.request.UserApi;
import com.telnotix.expand.animation.FlipAnimator;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.common.ScrollView_Main;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.home.adapter.FoundAdapter;
import com.telnotix.module.home.adapter.ShopInfoAdapter;
import com.telnotix.module.invitation.InvitationRecordActivity;
import com.telnotix.module.invitation.InvitationRewardActivity;
import com.telnotix.module.invitation.InvitationWinRewardActivity;
import com.telnotix.module.invitation.ShareQRCodeActivity;
import com.telnotix.module.location.AddressManageActivity;
import com.telnotix.module.orders.OrderListActivity;
import com.telnotix.module.orders.OrderListAllActivity;
import com.telnotix.module.orders.OrderRefundListActivity;
import com.telnotix.module.other.AboutUsActivity;
import com.telnotix.module.other.FeedbackActivity;
import com.telnotix.module.other.HelpListActivity;
import com.telnotix.module.other.LastBrowseActivity;
import com.telnotix.module.other.ShakeActivity;
import com.telnotix.module.street.other.WebViewActivity;
import com.telnotix.module.scanshopping.ScanCodeShoppingActivity;
import com.telnotix.module.shopping.MineVipCodeActivity;
import com.telnotix.module.shops.MyCheckOrderListActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.sign.SK_LoginActivity;
import com.telnotix.module.sign.settle.SettleInNowActivity;
import com.telnotix.module.sign.settle.SettleInSearchActivity;
import com.telnotix.module.street.home.activity.StreetMainFragmentActivity;
import com.telnotix.module.usercenter.AccountActivity;
import com.telnotix.module.usercenter.BindingPhoneActivity;
import com.telnotix.module.usercenter.CustomerCenterActivity;
import com.telnotix.module.usercenter.MyPurseActivity;
import com.telnotix.module.usercenter.RedpapperListActivity;
import com.telnotix.street.PushActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageUtils;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.item.StreetItem;
import com.telnotix.consts.ApiUrl;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ResponseCallback so each helper that calls setCallback(this) reports here, and the
 * location listener so the location manager can deliver results to onLocationChanged.
 */
public class MineFragment extends BaseHomeFragment implements ResponseCallback, TencentLocationListener {

	/**
	 * Unbinder kept from onCreateView. onDestroyView calls unbind on it, which nulls the bound
	 * view fields and removes their click listeners.
	 */
	private Unbinder unbinder;

	/**
	 * Inflated once and reused on later onCreateView calls, so the view hierarchy and its state
	 * survive view destruction.
	 */
	private View rootView;

	@BindView(R.id.mine_head) RelativeLayout mineHead;

	@BindView(R.id.mine_gridview_online) GridView customlistivew;  //发现猜你喜欢

	@BindView(R.id.ll_mine_area) LinearLayout llMineArea;

	@BindView(R.id.ll_mine_expand) LinearLayout llMineExpand;

	@BindView(R.id.mlv_mine_expand) MyListView mlvMineExpand;

	@BindView(R.id.mine_topview) TelnoTixTopView mine_topview;
	@BindView(R.id.top_view_setting) ImageView topViewSetting;
	@BindView(R.id.top_view_street_collect) ImageView top_view_street_collect;  //我的收藏

	@BindView(R.id.mine_user_image) CircleImage mineUserImage;     //用户头像
	@BindView(R.id.mine_user_image2) CircleImage mineUserImage2;   //用户头像

	@BindView(R.id.mine_user_level) TextView mineUserLevel;   //用户等级
	@BindView(R.id.mine_name) TextView mine_name;             //用户名字
	@BindView(R.id.mine_top_name) TextView mine_top_name;
	@BindView(R.id.mine_top_vip) ImageView mine_top_vip;     //会员卡
	@BindView(R.id.mine_top_code) ImageView mine_top_code;   //扫一扫
	@BindView(R.id.mine_users) LinearLayout mine_users;

	@BindView(R.id.mine_scrollview) ScrollView_Main mine_scrollview;

	@BindView(R.id.mine_login) TextView mineLogin;           //登陆

	@BindView(R.id.mine_wallet_balance) TextView mineWalletBalance;   //钱包数据
	@BindView(R.id.mine_wallet_integral) TextView mineWalletIntegral; //积分数据
	@BindView(R.id.mine_wallet_redpaper) TextView mineWalletRedpaper; //红包数据
	@BindView(R.id.mine_order_waitpay_num) TextView mineOrderWaitpayNum;   //待付款
	@BindView(R.id.mine_order_waitship_num) TextView mineOrderWaitshipNum; //待发货
	@BindView(R.id.mine_order_shipped_num) TextView mineOrderShippedNum;   //待收货
	@BindView(R.id.mine_order_finished_num) TextView mineOrderFinishedNum; //已完成
	@BindView(R.id.mine_order_refund_num) TextView mine_order_refund_num;  //退款单

	@BindView(R.id.mine_wallet_balance_ll) LinearLayout mineWalletBalanceLl;
	@BindView(R.id.mine_wallet_integral_ll) RelativeLayout mineWalletIntegralLl;
	@BindView(R.id.mine_wallet_redpaper_ll) LinearLayout mineWalletRedpaperLl;

	@BindView(R.id.mine_wallet) LinearLayout mineWallet;      //我的钱包
	@BindView(R.id.mine_order) LinearLayout mineOrder;        //我的订单
	@BindView(R.id.mine_order_waitpay) LinearLayout mineOrderWaitpay;   //待付款
	@BindView(R.id.mine_order_waitship) LinearLayout mineOrderWaitship; //待发货
	@BindView(R.id.mine_order_shipped) LinearLayout mineOrderShipped;   //待收货
	@BindView(R.id.mine_order_finished) LinearLayout mineOrderFinished; //已完成
	@BindView(R.id.mine_order_refund) LinearLayout mine_order_refund;   //退款单

	@BindView(R.id.mine_help) LinearLayout mineHelp;          //使用帮助
	@BindView(R.id.mine_new_user_bonus) LinearLayout mineNewUserBonus; //新用户有礼
	@BindView(R.id.mine_address) LinearLayout mineAddress;      //我的地址
	@BindView(R.id.myfind_suggest) LinearLayout myfindSuggest;  //反馈建议
	@BindView(R.id.tv_quick_settle_in) TextView tvQuickSettleIn;           //立即入驻商城
	@BindView(R.id.mine_sk_manager) LinearLayout mineSkManager; //店铺管理员
	@BindView(R.id.mine_sk_search) LinearLayout mineSkSearch;   //搜索商家
	@BindView(R.id.mine_check) LinearLayout mineCheck;   //买单订单

	//我的推广
	@BindView(R.id.mine_extension) LinearLayout mine_extension;   //我的推广
	@BindView(R.id.mine_extension_redpaper_ll) LinearLayout mine_extension_redpaper_ll;   //红包奖励
	@BindView(R.id.mine_extension_ll) LinearLayout mine_extension_ll;  //推广记录
	@BindView(R.id.mine_extension_integral_ll) LinearLayout mine_extension_integral_ll;  //抽奖获取的 >> 商品奖励

	@BindView(R.id.mine_item) LinearLayout mine_item;
	@BindView(R.id.mine_item1) LinearLayout mine_item1;
	@BindView(R.id.mine_item2) LinearLayout mine_item2;
	@BindView(R.id.treasure_layout) LinearLayout treasureLayout;
	@BindView(R.id.found_treasure_title) ImageView treasureTitle;

	@BindView(R.id.mine_message) LinearLayout mine_message;  // 消息
	@BindView(R.id.mine_vip_code) LinearLayout mine_vip_code;  // 会员码
	@BindView(R.id.mine_scan_code) LinearLayout mine_scan_code;  //扫码购物
	@BindView(R.id.mine_records) LinearLayout mine_records;  // 历史浏览
	@BindView(R.id.mine_shake) LinearLayout mine_shake;  // 摇一摇
	@BindView(R.id.mine_about) LinearLayout mine_about;  // 关于我们

	/**
	 * Built once over shopInfoManager.shopInfos, the same list the loader fills, so
	 * notifyDataSetChanged after a "shop/info" response is enough to show new rows.
	 */
	private ShopInfoAdapter expandAdapter;

	/**
	 * Copied from the user info in onResume when signed in. It names the avatar passed to
	 * AvatarCache and the camera file path in onActivityResult.
	 */
	private String userId;

	private String avatarPath;

	/**
	 * Created and shown only for request 3 in onActivityResult. The "user/update" response or
	 * avatarHandler dismisses it, so those paths rely on that branch having run first.
	 */
	private LoadingDialog loadingDialog;

	private Bitmap avatarBitmap;

	/**
	 * Assigned only when mine_sk_manager is tapped, which is also the only place fetchUserInfo is
	 * called here. The "admin/user/userinfo" response reads the group from it, so that order must
	 * hold.
	 */
	private SharedPreferences skPrefs;

	/**
	 * Null until startLocationUpdates runs after a successful sign-out; onResume, onStop and
	 * onDestroyView check it before use.
	 */
	private TencentLocationManager locationManager;
	private String latitude;
	private String longitude;
	private Uri cropOutputUri;
	/**
	 * Last address built from a location result. It keeps its previous value, null at first, when
	 * a result has no POI.
	 */
	private ADDRESS currentAddress;

	/**
	 * Starts as an empty ShopConfig so onCreateView can call getShopType before the configuration
	 * has loaded.
	 */
	private ShopConfig shopConfig = new ShopConfig();
	/**
	 * Bitmap decoded by decodeAvatar; it is shown only once the upload succeeds.
	 */
	private Bitmap pendingAvatar = null;

	private StreetDao storeCollectManager;
	/**
	 * Defaults to false, and only the sign-out animation writes it, back to false. refreshUserInfo
	 * shows the level while it is false.
	 */
	private boolean needShowLevel;
	/**
	 * Mirrors the StreetDao record for storeApi. It is read once at inflation and flipped on each
	 * collect tap.
	 */
	private boolean isStoreCollected;
	private String storeApi;

	/**
	 * One field shared by both dialogs built in onClick. Each listener dismisses whichever dialog
	 * the field holds when clicked, so a newer dialog replaces the one it refers to.
	 */
	private MyDialog dialog;

	/**
	 * Registered once per fragment instance and unregistered in onDestroy, not onDestroyView. The
	 * receiver therefore checks mineUserImage for null, since broadcasts can arrive while the
	 * views are unbound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.MY_BROADCAST");
		activity.registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates and wires everything; later calls, after onDestroyView, only
		// rebind the kept view.
		if (rootView == null) {
			// Inflated without a parent; the container attaches the returned view itself.
			rootView = inflater.inflate(R.layout.frag_mine, null);
			unbinder = ButterKnife.bind(this, rootView);
			// Registered only on first inflation and unregistered in onDestroy, so re-creating the
			// view never registers twice.
			EventBus.getDefault().register(this);
			storeCollectManager = new StreetDao(activity);
			// Reads the stored store api. An empty value hides the collect icon with INVISIBLE,
			// which keeps its layout space, and leaves isStoreCollected false.
			storeApi = PreferenceUtils.getString(activity, "appApi", "api");
			if (!TextUtils.isEmpty(storeApi)) {
				isStoreCollected = storeCollectManager.isStreetCollected(storeApi);
				top_view_street_collect.setVisibility(View.VISIBLE);
			} else {
				top_view_street_collect.setVisibility(View.INVISIBLE);
			}

			// Helpers are created once per fragment and all report to onResponse, which tells
			// their results apart by url.
			if (shopInfoManager == null) {
				shopInfoManager = new ShopInfoLoader(activity);
				shopInfoManager.setCallback(this);
			}

			if (userInfoManager == null) {
				userInfoManager = new UserApi(activity);
				userInfoManager.setCallback(this);
			}

			if (shopConfigManager == null){
				shopConfigManager = new ShopRequest(activity);
				// A configuration cached on the app is used directly. Otherwise loadShopConfig
				// runs, and the "shop/config" response fills shopConfig and sets the collect icon.
				if (app.getShopConfig() == null) {
					shopConfigManager.setCallback(this);
					shopConfigManager.loadShopConfig();
				} else {
					shopConfig = app.getShopConfig();
					updateCollectIcon();
				}
			}

			// Created without a null check, but this block runs only on first inflation.
			invitationManager = new InvitationRequest(activity);
			invitationManager.setCallback(this);

			if (skManager == null){
				skManager = new AdminUserRequest(activity);
				skManager.setCallback(this);
			}

			if (expandAdapter == null) {
				expandAdapter = new ShopInfoAdapter(activity, shopInfoManager.shopInfos);
			}
			// The adapter is attached before loadShopInfo, so the list exists when the "shop/info"
			// response notifies it.
			mlvMineExpand.setAdapter(expandAdapter);
			shopInfoManager.loadShopInfo();

            initViews();
		} else {
			// Rebinding restores the fields that unbind nulled in onDestroyView.
			unbinder = ButterKnife.bind(this, rootView);
		}

		// A view can have only one parent. The kept root may still sit in the previous container,
		// and returning it while attached would make adding it again throw IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		ButterKnife.bind(this, rootView);

        // Shop type 1 hides merchant search. This is checked against whatever shopConfig holds
        // now, which is the empty default if the configuration is still loading.
        if (shopConfig.getShopType() == 1) {
            mineSkSearch.setVisibility(View.GONE);
        } else {
            mineSkSearch.setVisibility(View.VISIBLE);
        }
		return rootView;
	}

	/**
	 * Chooses the collected or uncollected drawable from isStoreCollected. It is used once the
	 * configuration is known; collect taps in onClick set the drawable themselves.
	 */
	private void updateCollectIcon() {
		if (isStoreCollected) {
			top_view_street_collect.setImageResource(R.drawable.icon_street_collected);
		} else {
			top_view_street_collect.setImageResource(R.drawable.icon_street_uncollect);
		}
	}

	private void initViews() {
        mine_topview.setLeftType(4);

        //监听MineFragment滚动条的滚动事件,进行多次回调该事件的监听器
        mine_scrollview.setOnScrollListener(new ScrollView_Main.OnScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int old_x, int old_y) {
                // Shows the top icon row once scrolled past 60 dp. At density 2.0 that is about
                // 120 px, so y = 100 hides it and y = 150 shows it. The row is looked up by id on
                // every scroll event.
                if(y < DensityUtil.dip2px(activity, 60)){
                    rootView.findViewById(R.id.mine_top_function_icon_ll).setVisibility(View.GONE);
                }else{
                    rootView.findViewById(R.id.mine_top_function_icon_ll).setVisibility(View.VISIBLE);
                }
            }
        });

		//按照屏幕大小,设置模块的布局宽高
		ViewGroup.LayoutParams lp = mine_item.getLayoutParams();
		// Width is the shorter screen side and height a quarter of it: 1080 gives 270. All three
		// items share this one LayoutParams object.
		lp.width = getScreenWidth();
		lp.height = (int) (lp.width * 1.0/4);
		mine_item.setLayoutParams(lp);
		mine_item1.setLayoutParams(lp);
		mine_item2.setLayoutParams(lp);

            // The grid sits inside the scroll view and is kept from taking focus there.
            customlistivew.setFocusable(false);
            // Zero spacing puts the grid cells edge to edge.
            customlistivew.setVerticalSpacing(0);
		customlistivew.setHorizontalSpacing(0);
		
		Configuration conf = activity.getResources().getConfiguration();
		// Only an exact match with Locale.CHINA, language zh and country CN, picks the Chinese
		// title. Other Chinese locales, such as zh_TW, get the English image.
		if (conf.locale.equals(Locale.CHINA)) {
			treasureTitle.setImageResource(R.drawable.icon_title_discover_box);
		} else {
			treasureTitle.setImageResource(R.drawable.icon_title_discover_box_english);
		}
	}

	/**
	 * 获取屏幕宽度
	 */
	@Override
	public int getScreenWidth() {
		// Returns the shorter side of the display, so a 1920 by 1080 landscape screen still gives
		// 1080.
		return Math.min(activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight());
	}

	// 当没有登录的时候，现实的信息恢复到初始化状态
	private void clearUserInfo() {
		// Resets the header, wallet and badges to placeholders. It runs in onResume when no user
		// id is stored, and at the end of the sign-out animation.
		mineUserLevel.setVisibility(View.GONE);
		mineUserLevel.setText("");

		mine_name.setText("");
		mine_top_name.setText(R.string.signin_or_register);

		mineUserImage.setImageResource(R.drawable.profile_no_avarta_icon);
		mineUserImage2.setImageResource(R.drawable.profile_no_avarta_icon);

		// While signed out, wallet figures show a dash placeholder instead of zero.
		mineWalletBalance.setText("- -");
		mineWalletRedpaper.setText("- -");
		mineWalletIntegral.setText("- -");

		mineOrderWaitpayNum.setText("");
		mineOrderWaitpayNum.setVisibility(View.GONE);

		mineOrderWaitshipNum.setText("");
		mineOrderWaitshipNum.setVisibility(View.GONE);

		mineOrderShippedNum.setText("");
		mineOrderShippedNum.setVisibility(View.GONE);

		mineOrderFinishedNum.setText("");
		mineOrderFinishedNum.setVisibility(View.GONE);

		mine_order_refund_num.setText("");
		mine_order_refund_num.setVisibility(View.GONE);
	}

	// 当用户登录时候，重新显示用户信息
	public void refreshUserInfo() {
		// The level label and second avatar become visible while needShowLevel is false; nothing
		// here hides them.
		if (!needShowLevel) {
			mineUserLevel.setVisibility(View.VISIBLE);
			mineUserImage2.setVisibility(View.VISIBLE);
		}

		// Reads app.getUserInfo() with no null check, so it must run only when user info exists.
		// onResume checks this, and the "user/info" response follows a signed-in request.
		mineUserLevel.setText(app.getUserInfo().getRank_name());
		mine_name.setText(app.getUserInfo().getName());
		mine_top_name.setText(app.getUserInfo().getName());
		// Uses the cached avatar for this user id if AvatarCache holds one. Otherwise it uses the
		// light placeholder, a different drawable from the signed-out one in clearUserInfo.
		if (AvatarCache.getInstance().hasAvatar(app.getUserInfo().getId())) {
			mineUserImage.setImageBitmap(AvatarCache.getInstance().getAvatar(app.getUserInfo().getId()));
			mineUserImage2.setImageBitmap(AvatarCache.getInstance().getAvatar(app.getUserInfo().getId()));
		} else {
			mineUserImage.setImageResource(R.drawable.profile_no_avarta_icon_light);
			mineUserImage2.setImageResource(R.drawable.profile_no_avarta_icon_light);
		}
		// The balance is the yuan unit string followed by PriceUtils.formatPrice of the server's
		// formatted money.
		mineWalletBalance.setText(resources.getString(R.string.yuan_unit) + PriceUtils.formatPrice(app.getUserInfo().getFormated_user_money()));
		mineWalletRedpaper.setText(app.getUserInfo().getUser_bonus_count());
		mineWalletIntegral.setText(app.getUserInfo().getUser_points());

		showOrderCount(app.getUserInfo().getOrder_num().getAwait_pay(), mineOrderWaitpayNum);
		showOrderCount(app.getUserInfo().getOrder_num().getAwait_ship(), mineOrderWaitshipNum);
		showOrderCount(app.getUserInfo().getOrder_num().getShipped(), mineOrderShippedNum);
		// The finished badge is driven by the allow_comment count, matching the order_type that a
		// tap on the finished tile sends.
		showOrderCount(app.getUserInfo().getOrder_num().getAllow_comment(), mineOrderFinishedNum);
		showOrderCount(app.getUserInfo().getOrder_num().getRefund_order(), mine_order_refund_num);
	}

	/**
	 * 展示订单数量
	 * 
	 * @param count
	 *            订单数量
	 * @param tv
	 *            展示订单数量控件
	 */
	private void showOrderCount(int count, TextView tv) {
		if (count > 0) {
			if (count > 99) {
				tv.setText("99+");
			} else {
				tv.setText(String.valueOf(count));
			}
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		//发现猜你喜欢
		if (homeDiscoverManager == null) {
			homeDiscoverManager = new SuggestDataManager(activity);
			homeDiscoverManager.setCallback(this);
		}
		homeDiscoverManager.load();
		// Signed in means user info exists with a non-empty id; the same test gates most cases in
		// onClick.
		if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
			userId = app.getUserInfo().getId();

			// 已经登陆的状态
			mineLogin.setVisibility(View.GONE);

			// Both requests are asynchronous, so refreshUserInfo first paints the cached data and
			// the "user/info" response repaints it.
			userInfoManager.requestUserInfo();
			invitationManager.load();
			refreshUserInfo();
		} else {
			// 未登录的状态
			mineLogin.setVisibility(View.VISIBLE);
			clearUserInfo();
		}

		// clear_anime takes precedence over fromSK. fromSK flips the page in only while
		// app.isLoggedIn is true and then clears that flag, so the flip plays once per entry.
		if (activity.getIntent().getBooleanExtra("clear_anime", false)) {
			// 翻转特效分支2
			FlipAnimator.clearAnimation(activity.findViewById(R.id.frag_mine));
		} else if (activity.getIntent().getBooleanExtra("fromSK", false)) {
			if (app.isLoggedIn()) {
				// 翻转特效分支1
				FlipAnimator.flipIn(activity.findViewById(R.id.frag_mine), activity.getWindowManager());
				app.setLoggedIn(false);
			}
		}

		// Re-requests updates only if startLocationUpdates has run, pairing with removeUpdates in
		// onStop.
		if (locationManager != null && locationRequest != null) {
			locationManager.requestLocationUpdates(locationRequest, this);
		}
	}

	/**
	 * One handler for every id listed, reached through the bound listeners. Each case opens a
	 * screen directly or, when no user is signed in, usually opens LoginActivity for result with
	 * request code 101 and a bottom slide.
	 */
	@OnClick({ R.id.mine_login, R.id.mine_wallet, R.id.mine_order, R.id.mine_order_waitpay, R.id.mine_order_waitship, R.id.mine_order_shipped,
			R.id.mine_order_finished, R.id.mine_help, R.id.mine_top_name, R.id.mine_new_user_bonus, R.id.mine_shake, R.id.mine_address,
			R.id.mine_records, R.id.mine_message, R.id.mine_about, R.id.mine_check, R.id.mine_wallet_integral_ll, R.id.mine_wallet_balance_ll, R.id.mine_wallet_redpaper_ll,
			R.id.tv_quick_settle_in, R.id.mine_user_image2, R.id.mine_user_image, R.id.mine_order_refund, R.id.myfind_suggest, R.id.mine_sk_manager, R.id.mine_sk_search,
			R.id.mine_extension, R.id.mine_extension_integral_ll, R.id.mine_extension_redpaper_ll, R.id.mine_extension_ll, R.id.mine_top_vip,R.id.mine_scan_code,R.id.mine_vip_code,R.id.mine_top_code,R.id.top_view_setting,R.id.top_view_street_collect})
	public void onClick(View v) {
		String website = resources.getString(R.string.setting_website);
		String text = resources.getString(R.string.setting_call_or_not);
		String cantempty = resources.getString(R.string.setting_call_cannot_empty);

		switch (v.getId()) {
		case R.id.tv_quick_settle_in://立即入驻商城
			startActivity(new Intent(activity, SettleInNowActivity.class));
			break;
		case R.id.mine_wallet_integral_ll: // 我的钱包-更多积分数据
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, MyPurseActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				// onActivityResult has no case for 101, so this result reaches only
				// super.onActivityResult.
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_wallet_balance_ll: // 我的钱包-更多余额数据
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, AccountActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 1);
				activity.overridePendingTransition( R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_wallet_redpaper_ll: // 红包
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, RedpapperListActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		// Both avatars and the top name fall through to one case that opens the customer center.
		case R.id.mine_user_image2: // 头像等级图尺
		case R.id.mine_user_image: // 头像图尺
		case R.id.mine_top_name: // 用户姓名
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, CustomerCenterActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}

			break;
		case R.id.mine_login: { // 登录
			Intent localIntent1 = new Intent(activity, LoginActivity.class);
			startActivityForResult(localIntent1, 101);
			activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			break;
		}
		case R.id.mine_scan_code: // 扫码购物
			// Opens scanning without a sign-in check, unlike the header code icon, which requires
			// one.
			Intent intent = new Intent();
			intent.setClass(activity, ScanCodeShoppingActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			break;
		case R.id.mine_vip_code: //会员码
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				// A signed-in user without a phone number goes to the binding screen with type
				// user_modify_mobile and sees a centered toast. Only a user with a bound phone
				// reaches the member code.
				if (TextUtils.isEmpty(app.getUserInfo().getMobile_phone())) {
					Intent i = new Intent(activity, BindingPhoneActivity.class);
					i.putExtra("type", "user_modify_mobile");
					activity.startActivity(i);
					MessageToast tip = new MessageToast(activity, "请先绑定手机号");
					tip.setGravity(Gravity.CENTER, 0, 0);
					tip.show();
				} else {
					Intent intent2 = new Intent();
					intent2.setClass(activity, MineVipCodeActivity.class);
					activity.startActivity(intent2);
					activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				}

			} else {
				Intent localIntent2 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent2, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_order: // 全部订单
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, OrderListAllActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_order_waitpay: // 待付款
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				Intent intent_order_waitpay = new Intent(activity, OrderListActivity.class);
				// order_type selects the list: await_pay, await_ship, shipped and allow_comment
				// for the four status tiles.
				intent_order_waitpay.putExtra("order_type", "await_pay");
				startActivity(intent_order_waitpay);
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_order_waitship: // 待发货
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				Intent intent_order_waitship = new Intent(activity, OrderListActivity.class);
				intent_order_waitship.putExtra("order_type", "await_ship");
				startActivity(intent_order_waitship);
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_order_shipped: // 待收货
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				Intent intent_order_shipped = new Intent(activity, OrderListActivity.class);
				intent_order_shipped.putExtra("order_type", "shipped");
				startActivity(intent_order_shipped);
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_order_finished: // 已完成
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				Intent intent_order_finished = new Intent(activity, OrderListActivity.class);
				intent_order_finished.putExtra("order_type", "allow_comment");
				startActivity(intent_order_finished);
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_order_refund: // 退款单
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				Intent intent_order_refund = new Intent(activity, OrderRefundListActivity.class);
				// The refund list opens on the unconfirmed type.
				intent_order_refund.putExtra("order_type", "unconfirmed");
				startActivity(intent_order_refund);
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}

			break;
		case R.id.mine_wallet: // 我的钱包
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, MyPurseActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_extension: // 我的推广
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, ShareQRCodeActivity.class));
			} else {
				// The invitation cases open the login screen with a plain startActivity, without a
				// request code or transition.
				startActivity(new Intent(activity, LoginActivity.class));
			}
			break;
		case R.id.mine_extension_ll: // 推广记录
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, InvitationRecordActivity.class));
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} else {
				startActivity(new Intent(activity, LoginActivity.class));
			}
			break;
		case R.id.mine_extension_redpaper_ll: // 红包奖励
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {

				Intent intent_redpaper = new Intent(activity, InvitationRewardActivity.class);
				Bundle bundle = new Bundle();
				// Passes whatever the invitation helper holds right now, as loaded on the last
				// resume of a signed-in user (or after a merchant's login).
				bundle.putSerializable("rewards", invitationManager.rewards);
				intent_redpaper.putExtras(bundle);
				startActivity(intent_redpaper);
			} else {
				startActivity(new Intent(activity, LoginActivity.class));
			}
			break;
		case R.id.mine_extension_integral_ll: // 商品奖励
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, InvitationWinRewardActivity.class));
			} else {
				startActivity(new Intent(activity, LoginActivity.class));
			}
			break;
		case R.id.mine_check: // 我的买单
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, MyCheckOrderListActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_new_user_bonus: // 新用户有礼
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				Intent intent2 = new Intent(activity, WebViewActivity.class);
				// Opens the user's sign-up reward url in the web view.
				intent2.putExtra("url", app.getUserInfo().getSignup_reward_url());
				startActivity(intent2);
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_records: // 历史浏览

			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, LastBrowseActivity.class));
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}

			break;
		case R.id.mine_shake: // 摇一摇
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {

				startActivity(new Intent(activity, ShakeActivity.class));
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}

			break;
		case R.id.mine_address: // 我的地址
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, AddressManageActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}

			break;
		case R.id.mine_message: // 消息
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				startActivity(new Intent(activity, PushActivity.class));
			} else {
				Intent localIntent1 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent1, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}

			break;
		case R.id.mine_help: // 使用帮助
			startActivity(new Intent(activity, HelpListActivity.class));
			break;
		case R.id.mine_about: // 关于
			startActivity(new Intent(activity, AboutUsActivity.class));
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.mine_sk_manager: // 商家管理员
            // When both the stored merchant uid and sid are non-empty, the login screen is
            // skipped: fetchUserInfo runs, and the "admin/user/userinfo" response continues with
            // the skPrefs assigned here.
            skPrefs = activity.getSharedPreferences( "sk_userInfo", Context.MODE_PRIVATE);
			String uid = skPrefs.getString("uid", "");
			String sid = skPrefs.getString("sid", "");
			
			if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(sid)) {
				//直接登录
				skManager.fetchUserInfo();
			}else{
				startActivity(new Intent(activity, SK_LoginActivity.class));
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
			break;
		case R.id.mine_sk_search: // 搜索商家
			startActivity(new Intent(activity, SettleInSearchActivity.class));
			break;
		case R.id.myfind_suggest: // 建议反馈
			startActivity(new Intent(activity, FeedbackActivity.class));
			break;
		case R.id.mine_top_code://头部二维码图标
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				Intent intent2 = new Intent();
				intent2.setClass(activity, ScanCodeShoppingActivity.class);
				activity.startActivity(intent2);
				activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			} else {
				Intent localIntent2 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent2, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.mine_top_vip://头部会员卡图标
			if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
				Intent intent2 = new Intent();
				intent2.setClass(activity, MineVipCodeActivity.class);
				activity.startActivity(intent2);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			} else {
				Intent localIntent2 = new Intent(activity, LoginActivity.class);
				startActivityForResult(localIntent2, 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
			break;
		case R.id.top_view_setting: // 设置  功能
			// Confirming resets the stored app type to 1000, clears the type id and points the
			// stored api at ApiUrl.getBaseUrl. It then starts StreetMainFragmentActivity and
			// finishes this activity.
			dialog = new MyDialog(activity, resources.getString(R.string.tips), resources.getString(R.string.street_change_store_tips));
			dialog.setStyle(2);
			dialog.setNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A later onCreateView reads appApi/api back into storeApi, so the collect
					// icon follows this reset.
					PreferenceUtils.putInt(activity, "appType", "type", 1000);
					PreferenceUtils.putString(activity, "appType", "id", "");
					PreferenceUtils.putString(activity, "appApi", "api", ApiUrl.getBaseUrl());
					Intent intent = new Intent(activity, StreetMainFragmentActivity.class);
					startActivity(intent);
					activity.finish();
					activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		case R.id.top_view_street_collect: //我的收藏

			// The stored record is written with the negated flag first, and the branch then tests
			// the old flag, so the tip and drawable describe the new state. Example: collected
			// true writes false and shows the cancel message with the uncollect icon.
			storeCollectManager.updateCollect(storeApi, !isStoreCollected);
			String tipText;
			if (isStoreCollected) {
				tipText = resources.getString(R.string.street_cancel_collection_succeed);
				top_view_street_collect.setImageResource(R.drawable.icon_street_uncollect);
				isStoreCollected = false;
			} else {
				tipText = resources.getString(R.string.street_collect_store_succeed);
				top_view_street_collect.setImageResource(R.drawable.icon_street_collected);
				isStoreCollected = true;
			}
			// Reuses the dialog field for a style 1 dialog that has only a positive button.
			dialog = new MyDialog(activity, resources.getString(R.string.tips),tipText );
			dialog.setStyle(1);
			dialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();

			break;

		default:
			break;
		}
	}

	/**
	 * Loads the activity class by name, so a build without that module shows a toast instead of
	 * crashing. Otherwise the page flips out, and the activity starts only when the flip ends.
	 */
	private void jumpToStoreManager() {
		try {
			final Intent intent = new Intent(activity, Class.forName("com.telnotix.module.shopkeeper.hamster.activity.SK_TelnoTixMainActivity"));

			FlipAnimator.flipOut(activity.findViewById(R.id.frag_mine), activity.getWindowManager(), new FlipAnimator.FlipListener() {
				@Override
				public void onFlipEnd() {
					startActivity(intent);
					activity.finish();
					// No-op transitions leave the flip as the only visible change. Because this
					// activity finishes, back does not return here.
					activity.overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
				}
			});
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			new MessageToast(activity, "暂不支持 店铺管理员").show();
		}
	}
	
	/**
	 * Same flow as jumpToStoreManager, but for the dispatch module; it is chosen when the merchant
	 * group is express.
	 */
	private void jumpToDispatcher() {
		try {
			final Intent intent = new Intent(activity, Class.forName("com.telnotix.module.dispatch.activity.DispatchMainActivity"));

			FlipAnimator.flipOut(activity.findViewById(R.id.frag_mine), activity.getWindowManager(), new FlipAnimator.FlipListener() {
				@Override
				public void onFlipEnd() {
					startActivity(intent);
					activity.finish();
					activity.overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
				}
			});

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			new MessageToast(activity, "暂不支持 配送员功能").show();
		}
	}

	/**
	 * Stops location delivery while hidden; onResume requests it again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields and removes their listeners. The kept rootView is rebound in the
		// next onCreateView, and code running before then must not touch bound views.
		unbinder.unbind();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	/**
	 * Dispatches on the request url. Cases act only when getSucceed() returns 1, reading the
	 * results that the helpers expose as fields.
	 */
	@Override
	public void onResponse(String url, String info, OperationResult result) {
		switch (url) {
		case "shop/config": //商城配置
			if (result.getSucceed() == 1) {
				// Takes the loaded configuration and applies the collect drawable.
				shopConfig = shopConfigManager.shopConfig;
				updateCollectIcon();
			}
			break;
		case "shop/info":
			if (result.getSucceed() == 1) {
				if (shopInfoManager.shopInfos.size() > 0) {
					llMineExpand.setVisibility(View.GONE);
				} else {
					llMineExpand.setVisibility(View.GONE);
				}
				// The adapter wraps shopInfos itself, so notifying is enough to redraw.
				expandAdapter.notifyDataSetChanged();
			}
			break;
		case "user/info":
			if (result.getSucceed() == 1) {
				mineWalletBalance.setText(resources.getString(R.string.yuan_unit) + PriceUtils.formatPrice(app.getUserInfo().getFormated_user_money()));
				mineWalletRedpaper.setText(app.getUserInfo().getUser_bonus_count());
				mineWalletIntegral.setText(app.getUserInfo().getUser_points());

				refreshUserInfo();
			}
			break;
		case "user/update":
			// On success the pending bitmap is shown and cached, and avatarHandler dismisses the
			// loading dialog once the save reports its result. On failure the dialog is dismissed
			// right here.
			if (result.getSucceed() == 1) {
				avatarPath = userInfoManager.mobilePhone;
				mineUserImage.setImageBitmap(pendingAvatar);
				mineUserImage2.setImageBitmap(pendingAvatar);

				try {
					// saveAvatar reports through avatarHandler. An exception before that dismisses
					// the dialog here, so it does not stay up.
					AvatarCache.getInstance().saveAvatar(pendingAvatar, userId, avatarHandler);
				} catch (Exception e) {
					e.printStackTrace();
					loadingDialog.dismiss();
				}
			} else {
				loadingDialog.dismiss();
			}
			break;
		case "user/signout":
			if (result.getSucceed() == 1) {
                // After a successful sign-out this posts the exsit event, starts location updates,
                // refreshes the tabs, and shows the login prompt and bottom bar again.
                EventBus.getDefault().post(new StreetItem("exsit"));
                startLocationUpdates();
				activity.refreshTabs();

				mineLogin.setVisibility(View.VISIBLE);
				activity.llHomeBottom.setVisibility(View.VISIBLE);
				// Slides the header back to translationY 0 over 400 ms. Text and images are
				// cleared only when the slide ends, so they stay visible during it.
				ObjectAnimator anim = ObjectAnimator.ofFloat(mineHead, "translationY", 0f);
				anim.setDuration(400);
				anim.addListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						needShowLevel = false;
						clearUserInfo();
					}
				});
				anim.start();

				RotateAnimation showUserAreaRotate = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				showUserAreaRotate.setDuration(400);
				showUserAreaRotate.setFillAfter(true);
				showUserAreaRotate.start();

				// The user area fades in over 400 ms as it becomes visible.
				AlphaAnimation showUserAreaAlpha = new AlphaAnimation(0f, 1f);
				showUserAreaAlpha.setDuration(400);
				llMineArea.setAnimation(showUserAreaAlpha);
				llMineArea.setVisibility(View.VISIBLE);
				showUserAreaAlpha.start();
				
			} else {
				new MessageToast(activity, result.getErrorDesc()).show();
			}
			break;
		case "admin/user/userinfo": //登录
			if (result.getSucceed() == 1) {
				// A successful merchant login posts sk_login and reloads invitations. The stored
				// group then picks the module: express opens dispatch, and any other value,
				// including empty, opens store management.
				EventBus.getDefault().post(new StreetItem("sk_login"));
				String group = skPrefs.getString("group", "");
				invitationManager.load();
				//判断是否配送员
				if (!TextUtils.isEmpty(group) && group.equals("express")) {
					jumpToDispatcher();
				}else {
					//跳转到店铺管理员
					jumpToStoreManager();
				}
			} else {
				// A failed automatic login shows the server error and falls back to the merchant
				// login screen.
				new MessageToast(activity, result.getErrorDesc()).show();
				startActivity(new Intent(activity, SK_LoginActivity.class));
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
			break;
		// Invitation rewards need no UI update; onClick reads invitationManager.rewards when the
		// reward screen opens.
		case "invite/reward":
			break;
		case "home/discover": //发现
			if (result.getSucceed() == 1) {
				Logger.debug("======HOME_DISCOVER="+ homeDiscoverManager.discoverItems.size());

				// A successful load with items sets a fresh FoundAdapter. An empty list or a
				// failure hides the whole treasure area.
				if (homeDiscoverManager.discoverItems.size() > 0) {
					treasureLayout.setVisibility(View.VISIBLE);
					discoverAdapter = new FoundAdapter(activity, homeDiscoverManager.discoverItems);
					customlistivew.setAdapter(discoverAdapter);
				}else{
					treasureLayout.setVisibility(View.GONE);
				}
			}else{
				treasureLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Request helpers are created in onCreateView and onResume and kept for the fragment's
	 * lifetime.
	 */
	private com.telnotix.module.home.adapter.FoundAdapter discoverAdapter;
	private SuggestDataManager homeDiscoverManager;  //猜你喜欢
	private ShopInfoLoader shopInfoManager;
	private UserApi userInfoManager;  //用户信息
	private InvitationRequest invitationManager;  //邀请码
	private ShopRequest shopConfigManager;  //商城配置
	private AdminUserRequest skManager;

	@Override public void onDestroy() {
		super.onDestroy();
		// Pairs with the receiver registration in onCreate and the EventBus registration on first
		// inflation.
		activity.unregisterReceiver(broadcastReceiver);
		// 注销事件
		EventBus.getDefault().unregister(this);
	}

	@Subscribe public void onEvent(StreetItem event) {
		if ("changed".equals(event.getMessage())) {
			Logger.info("===mineUSER_CHANGE===");
		}
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the fragment. It receives the result of AvatarCache.saveAvatar; success shows the
	 * new photo, and either result dismisses the loading dialog.
	 */
	Handler avatarHandler = new Handler() {

		// msg.obj must be non-null, since equals is called on it; other values are ignored.
		@Override public void handleMessage(Message msg) {
			if (msg.obj.equals("save_profile_succeed")) {
				// Clears the cache, then reads the avatar for userId back through getAvatar. The
				// posted event lets other subscribers refresh their photo.
				AvatarCache.getInstance().clear();
				avatarBitmap = AvatarCache.getInstance().getAvatar(userId);

				mineUserImage.setImageBitmap(avatarBitmap);
				mineUserImage2.setImageBitmap(avatarBitmap);
				EventBus.getDefault().post(new StreetItem("change_profile_photo"));
				loadingDialog.dismiss();
			} else if (msg.obj.equals("save_profile_failed")) {
				loadingDialog.dismiss();
			}
		}
	};

	/**
	 * Request 1 crops a picked image, 2 crops the camera file, 3 handles the crop result and 110
	 * refreshes user info. super runs after every case.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null) {
					cropAvatar(data.getData());
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				// The camera file sits at the external storage root, named after the user id: user
				// 42 gives root/42.jpg.
				String path = Environment.getExternalStorageDirectory() + "/" + userId + ".jpg";
				cropAvatar(Uri.fromFile(new File(path)));
			}
			break;

		case 3:
			Logger.debug("我被执行1");
			if (resultCode == Activity.RESULT_OK) {
				Logger.debug("我被执行2");
				if (data != null) {
					Logger.debug("我被执行3");
					// A non-cancelable dialog covers decoding and the upload. The "user/update"
					// response or avatarHandler dismisses it.
					loadingDialog = LoadingDialog.create(activity);
					loadingDialog.setCancelable(false);
					loadingDialog.show();

					Uri uri = data.getData();
					// Resolves the content uri to a file path; this local shadows the avatarPath
					// field.
					String avatarPath = ImageUtils.getPath(activity, uri);

					decodeAvatar(avatarPath);
				}
			}
			break;

		case 110:
			if (resultCode == Activity.RESULT_OK) {
				userInfoManager.requestUserInfo();
			}
			break;
		case 1001:
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪头像图片
	 */
	public void cropAvatar(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);

		cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/cityo2o_avater_temp.jpg");

		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	/**
	 * 解码头像图片
	 */
	private void decodeAvatar(String avatarPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(avatarPath, options);
		// Each ratio is the ceiling of side over 600. For 2400 by 1800 the ratios are 4 and 3, so
		// inSampleSize is 4, giving about 600 by 450. BitmapFactory rounds other values down to a
		// power of two, so 1300 by 900 gives 3, decoded as 2, about 650 by 450.
		int widthRadio = (int) Math.ceil(options.outWidth / 600.0);
		int heightRadio = (int) Math.ceil(options.outHeight / 600.0);
		// An image within 600 px on both sides keeps the default sample size and decodes at full
		// size.
		if (widthRadio > 1 || heightRadio > 1) {
			if (widthRadio >= heightRadio) {
				options.inSampleSize = widthRadio;
			} else {
				options.inSampleSize = heightRadio;
			}
		}
		// Must be reset, or the second decode would again return only bounds and a null bitmap.
		options.inJustDecodeBounds = false;
		pendingAvatar = BitmapFactory.decodeFile(avatarPath, options);

		// Uploads the original file path, not the scaled bitmap. pendingAvatar is shown only after
		// the "user/update" response succeeds.
		userInfoManager.updateUserName("","avatar_img",avatarPath);
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// Ignores failed results. Coordinates are stored as strings built from the doubles.
		if (error == TencentLocation.ERROR_OK) {
			latitude = "" + location.getLatitude();
			longitude = "" + location.getLongitude();

			LOCATION point = new LOCATION();
			point.setLatitude(latitude);
			point.setLongitude(longitude);
			// Only a result with at least one POI builds a new address, named after the first POI;
			// otherwise the previous currentAddress is written again.
			if (location.getPoiList().size() > 0) {
				currentAddress = new ADDRESS();
				currentAddress.setAddress(location.getPoiList().get(0).getName());
				currentAddress.setCity_name(location.getCity());
				currentAddress.setLocation(point);
			}

			// The same address object is saved under both the address and poi_address keys.
			PreferenceUtils.putObject(activity, "location", "address", currentAddress);
			PreferenceUtils.putObject(activity, "location", "poi_address", currentAddress);

		}
	}

	/**
	 * Required by the listener interface; status changes are ignored.
	 */
	@Override
	public void onStatusUpdate(String provider, int status, String reason) {

	}

	private TencentLocationRequest locationRequest;
	/**
	 * Requests a location every 1800000 ms, which is 30 minutes, with cached results allowed. The
	 * manager and request are kept so onResume can repeat the request and onStop can cancel it.
	 */
	private void startLocationUpdates() {
		locationManager = TencentLocationManager.getInstance(activity);

		locationRequest = TencentLocationRequest.create();
		locationRequest.setInterval(1800000L);
		locationRequest.setRequestLevel(4);
		locationRequest.setAllowCache(true);

		locationManager.requestLocationUpdates(locationRequest, this);
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	MineBroadcastReceiver broadcastReceiver = new MineBroadcastReceiver();

	class MineBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		// Only the MY_BROADCAST action is handled; both avatar images take the cached bitmap for
		// the current user.
		if (intent.getAction().equals("android.intent.action.MY_BROADCAST")) {
			Logger.debug("Mine接收到了广播信息，设置头像");

			// mineUserImage is null between onDestroyView and the next bind, so the update is
			// skipped then. app.getUserInfo must be non-null when the broadcast arrives.
			if (mineUserImage != null) {
				mineUserImage.setImageBitmap(AvatarCache.getInstance().getAvatar(app.getUserInfo().getId()));
				mineUserImage2.setImageBitmap(AvatarCache.getInstance().getAvatar(app.getUserInfo().getId()));
			}
		}
	}
	}
}
