/*
 * Runs the street home screen: a paged remote street list (tab 0), locally stored collected and
 * history lists (tabs 1 and 2), and a launcher grid of saved streets that opens from a snapshot of
 * the tab area. onCreate builds the request object and the store and starts a load; results come
 * back through onResult, which stops the list indicators, rebuilds the collect and history lists
 * from the store and calls updateTabSelection. updateTabSelection picks the visible list and the
 * empty view from selectedTab. Every item tap funnels into openStreetItem. EventBus registration
 * in onCreate is paired with unregistration in onDestroy.
 */
package com.telnotix.module.street.home.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity3;
import com.telnotix.base.StreetDao;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.StreetDataRequest;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.module.street.home.adapter.StreetLauncherAdapter;
import com.telnotix.module.street.home.adapter.StreetTabListAdapter;
import com.telnotix.module.street.home.adapter.StreetTabXListAdapter;
import com.telnotix.module.street.other.SettingActivity;
import com.telnotix.module.street.other.StreetAddStoreActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.utils.item.StreetItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StreetMainActivity extends BaseActivity3 implements ResultListener, XListView.XListViewListener {
	@BindView(R.id.iv_street_launcher_setting)
	ImageView ivStreetLauncherSetting;
	@BindView(R.id.iv_street_launcher_add)
	ImageView ivStreetLauncherAdd;
	@BindView(R.id.gv_street_launcher)
	GridView gvStreetLauncher;
	@BindView(R.id.ll_street_launcher)
	LinearLayout llStreetLauncher;
	@BindView(R.id.iv_change_anim)
	ImageView ivChangeAnim;
	@BindView(R.id.tv_tab_num)
	TextView tvTabNum;
	@BindView(R.id.iv_tab_select1)
	ImageView ivTabSelect1;
	@BindView(R.id.iv_tab_select2)
	ImageView ivTabSelect2;
	@BindView(R.id.iv_tab_select3)
	ImageView ivTabSelect3;
	@BindView(R.id.slv_street_tab)
	SwipeListView slvStreetTab;
	@BindView(R.id.xlv_street_tab)
	XListView xlvStreetTab;
	@BindView(R.id.null_pager)
	ErrorView nullPager;
	@BindView(R.id.ll_street_tab)
	LinearLayout llStreetTab;

	private StreetTabXListAdapter dataAdapter;
	private StreetTabListAdapter collectAdapter;
	private StreetTabListAdapter historyAdapter;
	/**
	 * Toggled by the tab-count view in onClick and reset when launcher item 0 is tapped; it
	 * decides whether the next toggle opens or closes the launcher.
	 */
	private int launcherShown = 0;    //0:消失，1:显示
	private StreetDataRequest streetPresenter;
	private StreetDao dataManager;
	/**
	 * Read only by updateTabSelection; values other than 0, 1 or 2 match no branch there, so
	 * nothing would change.
	 */
	private int selectedTab = 0;    //0:数据，1:收藏，2:历史
	private Bitmap snapshotBitmap;
	private StreetLauncherAdapter launcherAdapter;
	private MyDialog dialog;
	/**
	 * Launcher entries plus the snapshot entry at index 0, e.g. 3 stored streets show 4.
	 */
	private int tabCount;

	/**
	 * After showLauncher, index 0 holds an empty STREETITEM that stands for the full-screen
	 * snapshot; stored streets start at index 1.
	 */
	private ArrayList<STREETITEM> launcherItems = new ArrayList<STREETITEM>();    //标签集合
	private ArrayList<STREETITEM> collectItems = new ArrayList<STREETITEM>();
	private ArrayList<STREETITEM> historyItems = new ArrayList<STREETITEM>();

	@Override
	public void onCreate(Bundle onCreate) {
		// The layout must be set before ButterKnife.bind, and binding must finish before initViews
		// touches the view fields.
		super.onCreate(onCreate);
		setContentView(R.layout.street_act_main);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		// The request object is created before initViews because the data adapter wraps its items
		// list directly.
		streetPresenter = new StreetDataRequest(this);
		streetPresenter.addListener(this);
		dataManager = new StreetDao(this);

		// Views and adapters are set up before the first load starts, since onResult uses them.
		initViews();

		//加载items
		streetPresenter.loadItems("", "", true);
	}

	private void initViews() {
		// The same dim180 width is passed to both tab adapters below, keeping the swipe-revealed
		// area consistent with what the adapters lay out.
		slvStreetTab.setRightViewWidth((int) resources.getDimension(R.dimen.dim180));

		//xlv刷新
		xlvStreetTab.setPullLoadEnable(true, true);
		xlvStreetTab.setPullRefreshEnable(true);
		xlvStreetTab.setXListViewListener(this, 0);
		xlvStreetTab.setRefreshTime();
		// The adapter shares the request object's own items list, so after a load only
		// notifyDataSetChanged is needed to show new rows.
		dataAdapter = new StreetTabXListAdapter(this, streetPresenter.items);
		xlvStreetTab.setAdapter(dataAdapter);

		// Both tab adapters wrap the activity's own lists, so the in-place clear, addAll and
		// remove calls elsewhere are what they display; the last argument is 0 for collect and 1
		// for history.
		collectAdapter = new StreetTabListAdapter(this, collectItems, (int) resources.getDimension(R.dimen.dim180), 0);
		historyAdapter = new StreetTabListAdapter(this, historyItems, (int) resources.getDimension(R.dimen.dim180), 1);

		// The +1 counts the snapshot entry showLauncher inserts at index 0, so this number matches
		// launcherItems.size() later.
		tabCount = dataManager.countLauncherStreets() + 1;
		tvTabNum.setText("" + tabCount);

		//adapter监听
		bindAdapterListeners();
	}

	/**
	 * Rebuilds launcherItems from the store, inserts the snapshot placeholder at index 0 and
	 * captures llStreetTab's drawing cache as a bitmap. That bitmap feeds both the animation view
	 * and the launcher adapter. It must run while llStreetTab is still visible, which is why
	 * onClick hides the tab area only after calling it.
	 */
	private void showLauncher() {
		launcherItems.clear();
		launcherItems.addAll(dataManager.getLauncherStreets());
		STREETITEM fullSnapShot = new STREETITEM();
		launcherItems.add(0, fullSnapShot);
		tabCount = launcherItems.size();
		tvTabNum.setText("" + tabCount);

		llStreetTab.setDrawingCacheEnabled(true);
		snapshotBitmap = Bitmap.createBitmap(llStreetTab.getDrawingCache());
		ivChangeAnim.setImageBitmap(snapshotBitmap);

		// The adapter is built once, on the first call; later calls only refresh it, since it
		// holds the same launcherItems list.
		if (launcherAdapter == null){
			launcherAdapter = new StreetLauncherAdapter(this, launcherItems, snapshotBitmap);
			gvStreetLauncher.setAdapter(launcherAdapter);
		}else {
			launcherAdapter.notifyDataSetChanged();
		}

		// Re-registered on each call. Position 0, the snapshot, closes the launcher. Other
		// positions either delete the street after confirmation or open it, depending on which
		// child view was hit.
		launcherAdapter.setClickListener(new StreetLauncherAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, final int position) {
				if (position == 0){    //全屏截图
					animateLauncher(false);
					launcherShown = 0;
				}else {    //各个标签响应事件
					switch (v.getId()) {
						case R.id.iv_app_delete:
							dialog = new MyDialog(StreetMainActivity.this, resources.getString(R.string.tips), resources.getString(R.string.street_del_store), MyDialog.DialogStyle.TELNOTIX_STREET);
							dialog.setStyle(2);
							dialog.setNegativeListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							dialog.setPositiveListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									// The store row is deleted by store name, then the list entry
									// is removed. The count is recomputed from the list size,
									// which still includes the placeholder.
									dataManager.deleteLauncherStreet(launcherItems.get(position).getStore_name());
									launcherItems.remove(position);
									launcherAdapter.notifyDataSetChanged();
									tabCount = launcherItems.size();
									tvTabNum.setText("" + tabCount);
								}
							});
							dialog.show();
							break;
						case R.id.fl_launcher:
							// These dip offsets are added to the tapped view's on-screen location
							// to form the start position passed to StartOtherActivity.
							int left = DensityUtil.dip2px(StreetMainActivity.this, 30);
							int top = DensityUtil.dip2px(StreetMainActivity.this, 60);
							openStreetItem(v, launcherItems.get(position), left, top);
							break;
						default:
					}
				}
			}
		});
	}

	private void bindAdapterListeners() {
		dataAdapter.setClickListener(new StreetTabXListAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Each data-list row shows three streets, so a row position maps to item index
				// position*3 plus the cell's column, e.g. row 2, third cell gives index 8.
				switch (v.getId()) {
					case R.id.fl_item1:
						int left1 = DensityUtil.dip2px(StreetMainActivity.this, 20);
						int top1 = DensityUtil.dip2px(StreetMainActivity.this, 20);
						openStreetItem(v, streetPresenter.items.get(position * 3), left1, top1);
						break;
					case R.id.fl_item2:
						int left2 = DensityUtil.dip2px(StreetMainActivity.this, 20);
						int top2 = DensityUtil.dip2px(StreetMainActivity.this, 20);
						openStreetItem(v, streetPresenter.items.get(position * 3 + 1), left2, top2);
						break;
					case R.id.fl_item3:
						int left3 = DensityUtil.dip2px(StreetMainActivity.this, 20);
						int top3 = DensityUtil.dip2px(StreetMainActivity.this, 20);
						openStreetItem(v, streetPresenter.items.get(position * 3 + 2), left3, top3);
						break;
					default:
				}
			}
		});

		collectAdapter.setClickListener(new StreetTabListAdapter.OnTabItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				switch (v.getId()) {
					case R.id.shop_item_left:
						int left = DensityUtil.dip2px(StreetMainActivity.this, 10);
						int top = DensityUtil.dip2px(StreetMainActivity.this, 10);
						openStreetItem(v, collectItems.get(position), left, top);
						break;
					case R.id.ll_delete:
						// The collect flag is cleared in the store by api url, then the local
						// entry is removed. updateTabSelection re-sets the adapter and refreshes
						// the empty view so the list reflects the removal.
						dataManager.updateCollect(collectItems.get(position).getApi_url(), false);
						collectItems.remove(position);
						updateTabSelection();
						break;
				}
			}
		});
		historyAdapter.setClickListener(new StreetTabListAdapter.OnTabItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				switch (v.getId()) {
					case R.id.shop_item_left:
						int left = DensityUtil.dip2px(StreetMainActivity.this, 10);
						int top = DensityUtil.dip2px(StreetMainActivity.this, 10);
						openStreetItem(v, historyItems.get(position), left, top);
						break;
					case R.id.ll_delete:
						// Clearing the open time takes the street out of the store's opened list;
						// the local entry is removed to match.
						dataManager.clearOpenTime(historyItems.get(position).getApi_url());
						historyItems.remove(position);
						updateTabSelection();
						break;
				}
			}
		});
	}

	/**
	 * Only items whose store_type is "cityo2o" are opened; anything else shows a toast. Before
	 * starting StartOtherActivity it stores type 1001, the street id and the api url in
	 * preferences, and records the open in the store, which puts the street into the history
	 * rebuilt on the next load. The logo and the absolute position, screen location plus offset,
	 * travel as extras.
	 */
	private void openStreetItem(View v, STREETITEM item, int posLeft, int posTop) {
		if (item.getStore_type().equals("cityo2o")){
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			PreferenceUtils.putInt(StreetMainActivity.this, "appType", "type", 1001);
			PreferenceUtils.putString(StreetMainActivity.this, "appType", "id", item.getStreet_id());
			PreferenceUtils.putString(StreetMainActivity.this, "appApi", "api", item.getApi_url());
			dataManager.recordOpen(item.getApi_url());

			Intent intent = new Intent(StreetMainActivity.this, StartOtherActivity.class);
			intent.putExtra("POS_PIC", item.getStore_logo());
			intent.putExtra("POS_LEFT", location[0] + posLeft);
			intent.putExtra("POS_TOP", location[1] + posTop);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);
		}else {
			new MessageToast(this, resources.getString(R.string.street_null_type)).show();
		}
	}

	//资源加载回调
	@Override
	public void onResult(String purpose, String callPurpose, ApiResult result) {
		// Only the items request is handled here; other purposes are ignored.
		if (purpose == "street/items") {
			if (result.getSucceed() == 1) {
				//加载完毕
				xlvStreetTab.stopLoadMore();
				xlvStreetTab.stopRefresh();
				xlvStreetTab.setRefreshTime();
				//设置可加载更多
				if (streetPresenter.pagination.getMore() == 0) {
					xlvStreetTab.setPullLoadEnable(false);
				}else{
					xlvStreetTab.setPullLoadEnable(true);
				}

				// Both local lists are rebuilt on every successful load from the store: the collected
				// streets, and as history the streets recorded as opened.
				collectItems.clear();
				// collectItems is filled inside the store callback, and updateTabSelection below
				// reads its size to decide on the empty view.
				dataManager.loadCollectedStreets(new StreetDao.StreetCallback() {
					@Override
					public void onStreetsLoaded(ArrayList<STREETITEM> streets) {
						collectItems.addAll(streets);
					}

					@Override
					public void onStreetLoaded(STREETITEM street) {
					}
				});
				historyItems.clear();
				historyItems.addAll(dataManager.getOpenedStreets());

				dataAdapter.notifyDataSetChanged();
				updateTabSelection();
			}else {
				// On failure, both indicators are stopped but the lists and refresh time are left
				// as they were, and the server's error text is shown.
				xlvStreetTab.stopLoadMore();
				xlvStreetTab.stopRefresh();
				new MessageToast(this, result.getErrorDesc()).show();
			}
		}
	}

	//改变tab选中
	private void updateTabSelection() {
		// Sets the three tab icons and the empty view's image and text for the chosen tab. Tab 0
		// shows the pull-to-refresh list; tabs 1 and 2 share the swipe list and swap its adapter.
		// The empty view is visible exactly when the active list has no items.
		switch (selectedTab) {
			case 0:
				ivTabSelect1.setImageResource(R.drawable.icon_street_tab_data_selected);
				ivTabSelect2.setImageResource(R.drawable.icon_street_tab_collect_unselect);
				ivTabSelect3.setImageResource(R.drawable.icon_street_tab_history_unselect);
				nullPager.setErrorImageResource(R.drawable.icon_street_data_null);
				nullPager.setErrorText(R.string.street_null_data);

				xlvStreetTab.setVisibility(View.VISIBLE);
				slvStreetTab.setVisibility(View.GONE);
				if (streetPresenter.items.size()>0){
					nullPager.setVisibility(View.GONE);
				}else {
					nullPager.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				ivTabSelect1.setImageResource(R.drawable.icon_street_tab_data_unselect);
				ivTabSelect2.setImageResource(R.drawable.icon_street_tab_collect_selected);
				ivTabSelect3.setImageResource(R.drawable.icon_street_tab_history_unselect);
				nullPager.setErrorImageResource(R.drawable.icon_street_collect_null);
				nullPager.setErrorText(R.string.street_null_collect);

				xlvStreetTab.setVisibility(View.GONE);
				slvStreetTab.setVisibility(View.VISIBLE);
				slvStreetTab.setAdapter(collectAdapter);
				if (collectItems.size()>0){
					nullPager.setVisibility(View.GONE);
				}else {
					nullPager.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				ivTabSelect1.setImageResource(R.drawable.icon_street_tab_data_unselect);
				ivTabSelect2.setImageResource(R.drawable.icon_street_tab_collect_unselect);
				ivTabSelect3.setImageResource(R.drawable.icon_street_tab_history_selected);
				nullPager.setErrorImageResource(R.drawable.icon_street_history_null);
				nullPager.setErrorText(R.string.street_null_history);

				xlvStreetTab.setVisibility(View.GONE);
				slvStreetTab.setVisibility(View.VISIBLE);
				slvStreetTab.setAdapter(historyAdapter);
				if (historyItems.size()>0){
					nullPager.setVisibility(View.GONE);
				}else {
					nullPager.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@OnClick({R.id.iv_street_launcher_setting, R.id.iv_street_launcher_add, R.id.tv_tab_num,
			R.id.iv_tab_select1, R.id.iv_tab_select2, R.id.iv_tab_select3})
	public void onClick(View view) {
		// The tab-count view toggles the launcher, calling showLauncher before hiding the tab area
		// so the snapshot captures it. Tab icons redraw only when the selection actually changes.
		switch (view.getId()) {
			case R.id.iv_street_launcher_setting:
				startActivity(new Intent(StreetMainActivity.this, SettingActivity.class));
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				break;
			case R.id.iv_street_launcher_add:
				// The request code 0x65 is matched in onActivityResult to refresh the launcher
				// when the add screen returns RESULT_OK.
				startActivityForResult(new Intent(StreetMainActivity.this, StreetAddStoreActivity.class), 0x65);
				break;
			case R.id.tv_tab_num:
				if (launcherShown == 0){    //显示launcher
					showLauncher();
					llStreetTab.setVisibility(View.GONE);
					animateLauncher(true);
					launcherShown = 1;
				}else {    //消失launcher
					animateLauncher(false);
					launcherShown = 0;
				}
				break;
			case R.id.iv_tab_select1:
				if (selectedTab != 0){
					selectedTab = 0;
					updateTabSelection();
				}
				break;
			case R.id.iv_tab_select2:
				if (selectedTab != 1){
					selectedTab = 1;
					updateTabSelection();
				}
				break;
			case R.id.iv_tab_select3:
				if (selectedTab != 2){
					selectedTab = 2;
					updateTabSelection();
				}
				break;
		}
	}

	//加载刷新
	@Override
	public void onRefresh(int id) {
		// Pulling down repeats the first-page load from onCreate with its last argument false; the
		// result arrives in onResult.
		streetPresenter.loadItems("", "", false);
	}
	//加载更多
	@Override
	public void onLoadMore(int id) {
		// The next page's result also lands in onResult, which refreshes the shared items list.
		streetPresenter.loadMoreItems("", "");
	}

	//关闭页面，广播
	@Subscribe
	public void onEvent(final StreetItem event) {
		// Either message closes this screen; any other message is ignored.
		if ("CLOSE_STREETMAIN".equals(event.getMessage()))
		{
			finish();
		}else if ("changelanguage".equals(event.getMessage())){
			finish();
		}
	}

	//加载launcher
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0x65 && resultCode == RESULT_OK){
			// Rebuilds the launcher list and count so a newly added street appears; launcherShown
			// is left unchanged.
			showLauncher();
		}
	}

	//收缩放大动画
	private void animateLauncher(final boolean up) {
		// Moves the snapshot between full size and the first launcher cell over 300 ms. The cell
		// offset uses integer math: with width 1080 and 45dp as 135px, (1080-135)/4 = 236, so
		// translationX ends at -540 + 45 + 236 = -259. Shrinking hides the snapshot at the end;
		// growing also restores the tab area.
		int width = DensityUtil.getScreenWidth(this);
		int height = DensityUtil.getScreenHeight(this);
		if (up) {
			ivChangeAnim.setVisibility(View.VISIBLE);
			ObjectAnimator oaY = ObjectAnimator.ofFloat(ivChangeAnim, "translationY", 0f, -height / 2 + DensityUtil.getStatusBarHeight(this) + DensityUtil.dip2px(this, 70) + (width - DensityUtil.dip2px(this, 45)) / 4);
			ObjectAnimator oaX = ObjectAnimator.ofFloat(ivChangeAnim, "translationX", 0f, -width / 2 + DensityUtil.dip2px(this, 15) + (width - DensityUtil.dip2px(this, 45)) / 4);
			ObjectAnimator oaSX = ObjectAnimator.ofFloat(ivChangeAnim, "scaleX", 1f, 0.46f);
			ObjectAnimator oaSY = ObjectAnimator.ofFloat(ivChangeAnim, "scaleY", 1f, 0.46f);

			AnimatorSet animSet = new AnimatorSet();
			animSet.setDuration(300).playTogether(oaY, oaX, oaSX, oaSY);
			animSet.start();
			animSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// The snapshot view is shown only while an animation runs.
					ivChangeAnim.setVisibility(View.GONE);
					ivChangeAnim.clearAnimation();
				}
			});
		} else {
			ivChangeAnim.setVisibility(View.VISIBLE);

			ObjectAnimator oaY = ObjectAnimator.ofFloat(ivChangeAnim, "translationY", -height / 2 + DensityUtil.getStatusBarHeight(this) + DensityUtil.dip2px(this, 70) + (width - DensityUtil.dip2px(this, 45)) / 4, 0f);
			ObjectAnimator oaX = ObjectAnimator.ofFloat(ivChangeAnim, "translationX", -width / 2 + DensityUtil.dip2px(this, 15) + (width - DensityUtil.dip2px(this, 45)) / 4, 0f);
			ObjectAnimator oaSX = ObjectAnimator.ofFloat(ivChangeAnim, "scaleX", 0.46f, 1f);
			ObjectAnimator oaSY = ObjectAnimator.ofFloat(ivChangeAnim, "scaleY", 0.46f, 1f);

			AnimatorSet animSet = new AnimatorSet();
			animSet.setDuration(300).playTogether(oaY, oaX, oaSX, oaSY);
			animSet.start();
			animSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					ivChangeAnim.setVisibility(View.GONE);
					ivChangeAnim.clearAnimation();
					// The tab area comes back only after the grow finishes, so it appears exactly
					// where the snapshot lands.
					llStreetTab.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	//返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens a confirmation dialog and consumes the key; the screen closes only
		// from the positive button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String title = resources.getString(R.string.main_exit);
			String content = resources.getString(R.string.main_exit_content);
			dialog = new MyDialog(this, title, content, MyDialog.DialogStyle.TELNOTIX_STREET);
			dialog.setStyle(2);
			dialog.setNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					finish();
					overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
				}
			});
			dialog.show();
			return true;
		}
		// Other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Matches the register call in onCreate so the event bus drops this activity once it is
		// destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
