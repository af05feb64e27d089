/*
 * Shows the user's profile header and a swipeable pager of collected shops, and routes taps to
 * settings, login, the user center, the full collection list or two companion apps. onCreateView
 * inflates and binds once, caching rootView so later calls only rebind it. onResume and unhiding
 * reload collected shops from activity.streetDao, whose callback rebuilds the pager cards. Login
 * state is re-read from app into currentUser on every isLoggedIn call. Server user info flows
 * through the UserInfoRequest presenter, and its onResult, the EventBus onEvent and
 * onActivityResult all end in updateUserInfoView.
 */
package com.telnotix.module.street.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.base.StreetDao;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.UserInfoRequest;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.ScrollView_Main;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.street.home.activity.StreetCollectListActivity;
import com.telnotix.module.street.home.view.CollectCancelDialog;
import com.telnotix.module.street.home.view.ViewPagerAdapter;
import com.telnotix.module.street.home.view.WrapContentHeightViewPager;
import com.telnotix.module.street.other.SettingActivity;
import com.telnotix.module.street.other.WebViewActivity;
import com.telnotix.module.street.usercenter.CustomerCenterActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.AppLauncherUtil;
import com.telnotix.utils.DensityUtils;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.item.StreetItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseHomeFragment implements ResultListener {
	@BindView(R.id.civ_user_avatar)
	CircleImage civUserAvatar;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.tv_user_rank)
	TextView tvUserRank;
	@BindView(R.id.tv_login)
	TextView tvLogin;
	@BindView(R.id.iv_usercenter_enter)
	ImageView ivUsercenterEnter;
	@BindView(R.id.viewPager)
	WrapContentHeightViewPager viewPager;
	@BindView(R.id.ll_collect_shop_list)
	LinearLayout llCollectShopList;
	@BindView(R.id.scm_mine)
	ScrollView_Main scmMine;
	@BindView(R.id.iv_setting1)
	ImageView ivSetting1;
	@BindView(R.id.fl_mine_head)
	FrameLayout flMineHead;
	@BindView(R.id.tv_shopkeeper_enter)
	TextView tvShopkeeperEnter;
	@BindView(R.id.tv_express_enter)
	TextView tvExpressEnter;

	/**
	 * pagerViews holds one inflated card per collected shop and is rebuilt wholesale by
	 * buildShopCards; collectedShops is cleared and refilled on every load.
	 */
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pagerViews = new ArrayList<View>();
	private ArrayList<STREETITEM> collectedShops = new ArrayList<STREETITEM>();
	/**
	 * Overwritten by each isLoggedIn call, so updateUserInfoView and applyLocale read the value
	 * that call has just stored.
	 */
	private STREET_USER currentUser;//当前用户

	private UserInfoRequest presenter;//用户请求被回掉实例
	private Unbinder unbinder;
	private View rootView;//根View
	private MyDialog loginDialog;

	/**
	 * Acts only on messages whose arg1 is 1, reloading collected shops much as loadCollectedShops
	 * does; other arg1 values are ignored. The no-argument Handler attaches to the looper of the
	 * thread that constructs the fragment.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
				case 1:
					activity.streetDao.loadCollectedStreets(new StreetDao.StreetCallback() {
						@Override
						public void onStreetLoaded(STREETITEM streetItem) {

						}

						@Override
						public void onStreetsLoaded(ArrayList<STREETITEM> streets) {
							collectedShops.clear();
							collectedShops.addAll(streets);
							if (collectedShops.size() > 0) {
								llCollectShopList.setVisibility(View.VISIBLE);
								buildShopCards();
							} else {
								llCollectShopList.setVisibility(View.GONE);
							}
						}
					});
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView outlives onDestroyView, which only unbinds, so a re-created view reuses the
		// same tree; EventBus and presenter registration happen only on first inflation, so
		// onEvent and onResult are not registered twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.street_frag_mine, container, false);
			unbinder = ButterKnife.bind(this, rootView);

			EventBus.getDefault().register(this);

			if (presenter == null) {
				presenter = new UserInfoRequest(activity);
				presenter.addListener(this);
			}

			initViews();
		} else {
			// Rebinding is required because onDestroyView's unbind nulled every bound field and
			// cleared the click listeners.
			unbinder = ButterKnife.bind(this, rootView);
		}
		// A reused rootView may still be attached to its previous container, and Android throws
		// when a view that already has a parent is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shops are reloaded on each resume so the collection stays current, and the entry
		// labels are re-checked because the companion apps can be installed or removed while the
		// fragment is paused.
		loadCollectedShops();
		updateInstalledAppEntries();// 更新 App 入口状态
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// 切换回主页时刷新店铺列表
		if (!hidden) {
			loadCollectedShops();
		}
	}

	private void loadCollectedShops() {
		// When the DAO returns an empty list, only the section is hidden and the previous pager
		// adapter stays installed.
		activity.streetDao.loadCollectedStreets(new StreetDao.StreetCallback() {
			@Override
			public void onStreetLoaded(STREETITEM streetItem) {
			}

			@Override
			public void onStreetsLoaded(ArrayList<STREETITEM> streets) {
				collectedShops.clear();
				collectedShops.addAll(streets);
				if (collectedShops.size() > 0) {
					buildShopCards();
					llCollectShopList.setVisibility(View.VISIBLE);
				} else {
					llCollectShopList.setVisibility(View.GONE);
				}
			}
		});
	}

	//判断当前用户是否存在
	private boolean isLoggedIn() {
		// A null user or one with an empty id counts as logged out; the lookup is also stored in
		// currentUser as a side effect.
		currentUser = app.getStreetUserInfo();
		if (currentUser == null || TextUtils.isEmpty(currentUser.getId())) {
			return false;
		} else {
			return true;
		}
	}

	private void initViews() {
		// updateUserInfoView runs first because its isLoggedIn call fills currentUser for the
		// check below; server info is requested only when an id is present.
		updateUserInfoView();

		if (currentUser != null && !TextUtils.isEmpty(currentUser.getId())) {
			presenter.loadUserInfo();
		}

		//监听主页面滚动
		scmMine.setOnScrollListener(new ScrollView_Main.OnScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// The header overlay shows once the scroll offset reaches 110dp: if dp2px gives
				// 330 px, t = 329 hides it and t = 330 shows it.
				if (t < DensityUtils.dp2px(activity, 110)) {
					flMineHead.setVisibility(View.GONE);
				} else {
					flMineHead.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	// 更新 App 入口状态
	private void updateInstalledAppEntries() {
		// onClick repeats the same installed check at tap time rather than relying on this label.
		if (AppLauncherUtil.isAppInstalled("com.telnotix.express")) {
			tvExpressEnter.setText(R.string.street_enter);
		} else {
			tvExpressEnter.setText(R.string.street_not_install);
		}
		if (AppLauncherUtil.isAppInstalled("com.telnotix.shopkeeper")) {
			tvShopkeeperEnter.setText(R.string.street_enter);
		} else {
			tvShopkeeperEnter.setText(R.string.street_not_install);
		}
	}

	//更新用户信息显示
	private void updateUserInfoView() {
		// The avatar comes from AvatarCache when it holds one for this id, otherwise a
		// placeholder; logged out, rank is made INVISIBLE rather than GONE, so it keeps its space
		// in the header.
		if (isLoggedIn()) {
			if (AvatarCache.getInstance().hasAvatar(currentUser.getId())) {
				civUserAvatar.setImageBitmap(AvatarCache.getInstance().getAvatar(currentUser.getId()));
			} else {
				civUserAvatar.setImageResource(R.drawable.street_icon_no_avatar);
			}

			tvUserName.setText(currentUser.getName());
			tvUserRank.setText(currentUser.getRank_name());
			tvUserRank.setVisibility(View.VISIBLE);
			tvLogin.setVisibility(View.GONE);
			ivUsercenterEnter.setVisibility(View.VISIBLE);
		} else {
			tvUserName.setText("");
			tvUserRank.setText("");
			tvUserRank.setVisibility(View.INVISIBLE);
			tvLogin.setVisibility(View.VISIBLE);
			ivUsercenterEnter.setVisibility(View.GONE);
			civUserAvatar.setImageResource(R.drawable.street_icon_not_login_avatar);
		}
	}

	/**
	 * Redraws only the avatar, leaving name, rank and login views untouched, and does nothing
	 * while logged out.
	 */
	public void applyLocale() {
		if (isLoggedIn()) {
			if (AvatarCache.getInstance().hasAvatar(currentUser.getId())) {
				civUserAvatar.setImageBitmap(AvatarCache.getInstance().getAvatar(currentUser.getId()));
			} else {
				civUserAvatar.setImageResource(R.drawable.street_icon_no_avatar);
			}
		}
	}

	//生成铺下面的列表
	private void buildShopCards() {
		// Each call discards the previous cards, inflates a fresh card per shop and installs a new
		// adapter; callers reach it only with at least one shop.
		pagerViews.clear();
		for (int i = 0; i < collectedShops.size(); i++) {
			final STREETITEM street = collectedShops.get(i);
			// Inflated without a parent, so the card root's layout attributes are not turned into
			// LayoutParams; the banner is sized in code below.
			View rootView = LayoutInflater.from(activity)
					.inflate(R.layout.item_street_shop_home, null);

			LinearLayout streetLin = (LinearLayout) rootView.findViewById(R.id.street_lin);
			ImageView streetShopLog = (ImageView) rootView.findViewById(R.id.street_shop_log);
			ImageView collect = (ImageView) rootView.findViewById(R.id.iv_is_collected);
			TextView streetShopName = (TextView) rootView.findViewById(R.id.street_shop_name);
			TextView streetShopType = (TextView) rootView.findViewById(R.id.street_shop_type);//分类
			TextView streetShopImported = (TextView) rootView.findViewById(R.id.street_shop_imported);     //导入
			FrameLayout fl_home_img = (FrameLayout) rootView.findViewById(R.id.fl_street_shop_home_img);
			SelectableRoundedImageView streetShopImg = (SelectableRoundedImageView) rootView.findViewById(R.id
					.street_shop_home_img);

			streetShopName.setText(street.getStore_name());
			streetShopType.setText(street.getCat_name());
			ImageLoader2.getInstance().display(streetShopLog, street.getStore_logo());
			collect.setVisibility(View.VISIBLE);
			//动态设置背景图大小
			ViewGroup.LayoutParams lp = fl_home_img.getLayoutParams();
			// Banner width is getMinScreenSize() less 30dp, height 3/7 of that with truncation: if
			// the size is 1080 and dp2px(30) is 90, width 990 gives height 2970 / 7 = 424.
			lp.width = getMinScreenSize() - DensityUtils.dp2px(activity, 30);
			lp.height = lp.width * 3 / 7;

			fl_home_img.setLayoutParams(lp);

			ImageLoader2.getInstance().display(streetShopImg, street.getStore_banner());

			//导入事件
			streetShopImported.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.openStreetItem(street);
				}
			});

			//图片
			fl_home_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.openStreetItem(street);
				}
			});

			//移除收藏
			streetLin.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					final CollectCancelDialog dialog = new CollectCancelDialog(activity);
					dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Confirming drops the shop from the collection by its api url, then
							// reloads so this pager is rebuilt without it, and asks the activity
							// to refresh its shop home.
							activity.streetDao.updateCollect(street.getApi_url(), false);
							new MessageToast(activity, resources.getString(R.string.street_cancel_collection_succeed2)).show();
							loadCollectedShops();
							activity.refreshShopHome();
							dialog.dismiss();
						}
					});
					dialog.show();
					return false;
				}
			});
			pagerViews.add(rootView);
		}


		pagerAdapter = new ViewPagerAdapter(pagerViews);
		viewPager.setAdapter(pagerAdapter);
		//不销毁非当前界面
		viewPager.setOffscreenPageLimit(pagerViews.size());
		//设置滑动的间距为负值
		viewPager.setPageMargin(-DensityUtils.dp2px(activity, 22));
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 监听接口回调的方法
	 **/
	@Override
	public void onResult(String taskCode, String item, ApiResult result) {
		// Only the user info task is handled, and only when succeed is 1; other task codes and
		// failed results leave the header unchanged.
		switch (taskCode) {
			case "user/info":
				if (result.getSucceed() == 1) {
					activity.refreshAvatar();
					updateUserInfoView();
				}
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only the bindings are released; rootView and the EventBus registration stay so the next
		// onCreateView can rebind the same tree.
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		// Pairs with the one-time registration in onCreateView, so events keep arriving while the
		// view is destroyed but the fragment lives.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(StreetItem item) {
		// Only an event whose message equals this literal refreshes the header; any other
		// StreetItem event is ignored.
		if ("exsit".equals(item.getMessage())) {
			updateUserInfoView();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 returns from login, 102 from settings or the user center, 103 from the collection
		// list; each acts only on RESULT_OK. The 102 reload answers through onResult.
		switch (requestCode) {

			case 101:
				if (resultCode == Activity.RESULT_OK) {
					activity.refreshAvatar();
					updateUserInfoView();
				}
				break;



			case 102:
				if (resultCode == Activity.RESULT_OK) {
					presenter.loadUserInfo();
				}
				break;

			case 103:
				if (resultCode == Activity.RESULT_OK) {
					loadCollectedShops();
					activity.refreshShopHome();
				}
				break;
		}
	}

	@OnClick({R.id.iv_setting1, R.id.ll_usercenter_enter, R.id.tv_login, R.id.tv_look_all_shops, R.id.iv_setting
			, R.id.tv_shopkeeper_enter, R.id.tv_express_enter})
	public void onClick(View v) {
		// Both setting icons share request code 102, so returning from settings always triggers a
		// user info reload.
		switch (v.getId()) {
			case R.id.iv_setting1:
			case R.id.iv_setting:
				startActivityForResult(new Intent(activity, SettingActivity.class), 102);
				break;
			case R.id.ll_usercenter_enter:
				//用户中心
				if (!isLoggedIn()) {
					startActivityForResult(new Intent(activity, LoginActivity.class), 101);
					activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
					return;
				}
				startActivityForResult(new Intent(activity, CustomerCenterActivity.class), 102);
				break;
			case R.id.tv_login:
				// A tap while already logged in does nothing.
				if (isLoggedIn()) {
					return;
				}
				startActivityForResult(new Intent(activity, LoginActivity.class), 101);
				activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				break;
			case R.id.tv_look_all_shops:
				//查看所有收藏的商铺
				startActivityForResult(new Intent(activity, StreetCollectListActivity.class), 103);
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.tv_shopkeeper_enter:
				// Launches the companion app when its package is installed, otherwise shows a
				// dialog whose positive button opens a download page in WebViewActivity;
				// loginDialog holds whichever dialog was last shown.
				if (AppLauncherUtil.isAppInstalled("com.telnotix.shopkeeper")) {
					AppLauncherUtil.launchApp(activity, "com.telnotix.shopkeeper");
				} else {
					loginDialog = new MyDialog(activity, resources.getString(R.string.tips), resources.getString(R.string.street_to_mapp_download), MyDialog.DialogStyle.TELNOTIX_STREET);
					loginDialog.setPositiveListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							Intent intent = new Intent(activity, WebViewActivity.class);
							intent.putExtra("url", "http://app.qq.com/#id=detail&appid=YOUR_SHOPKEEPER_APP_ID");
							startActivity(intent);
							loginDialog.dismiss();
						}
					});
					loginDialog.setNegativeListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							loginDialog.dismiss();
						}
					});
					loginDialog.show();
				}
				break;
			case R.id.tv_express_enter:
				// Same flow as the shopkeeper entry, with its own package name and download page.
				if (AppLauncherUtil.isAppInstalled("com.telnotix.express")) {
					AppLauncherUtil.launchApp(activity, "com.telnotix.express");
				} else {
					loginDialog = new MyDialog(activity, resources.getString(R.string.tips), resources.getString(R.string.street_to_mapp_download), MyDialog.DialogStyle.TELNOTIX_STREET);
					loginDialog.setPositiveListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							Intent intent = new Intent(activity, WebViewActivity.class);
							intent.putExtra("url", "http://app.qq.com/#id=detail&appid=YOUR_EXPRESS_APP_ID");
							startActivity(intent);
							loginDialog.dismiss();
						}
					});
					loginDialog.setNegativeListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							loginDialog.dismiss();
						}
					});
					loginDialog.show();
				}
				break;
		}
	}
}
