/*
 * Hosts the checkout page and switches between a normal-delivery fragment and a pickup fragment
 * inside fl_container. onCreate reuses any fragments the FragmentManager already holds under their
 * tags and reads the cart rec_ids, address id and seller id, which are exposed through getters. It
 * always opens the normal tab first. Header tab taps and switchTab keep isNormalMode, the tab
 * colors and the visible fragment in step. switchBalanceType lets a caller choose between showing
 * the tab switcher and a fixed title. Screen time is reported to the analytics agent on resume and
 * pause.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseFragmentActivity;
import com.telnotix.street.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BalanceFragmentActivity extends BaseFragmentActivity {

	@BindView(R.id.top_view_balance_left)
	TextView topViewBalanceLeft;
	@BindView(R.id.top_view_balance_right)
	TextView topViewBalanceRight;
	@BindView(R.id.ll_balance_type_two)
	LinearLayout llBalanceTypeTwo;
	@BindView(R.id.top_view_text)
	TextView topViewText;

	/**
	 * Only case 1003 of switchBalanceType stores a real value here; cases 1001 and 1002 reset it
	 * to empty.
	 */
	public String pickupInfo = ""; // 提货信息

	/**
	 * One cart line to collect in store. No screen hands one over, so it stays null and the pickup
	 * page checks out the rec_ids.
	 */
	public String recId;

	private FragmentManager fragmentManager;
	private BalanceFragment normalFragment; // 普通配送
	private BalancePickupFragment pickupFragment; // 上门自取
	/**
	 * readIntentExtras replaces this empty list with the intent's rec_ids, so getRecIds returns
	 * null when that extra is absent.
	 */
	private ArrayList<String> recIds = new ArrayList<> ();
	private String addressId;
	private String sellerId;

	/**
	 * This starts as true, so the switchTab call in onCreate shows the normal-delivery fragment
	 * first.
	 */
	private boolean isNormalMode = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragact_balance);
		ButterKnife.bind(this);

		fragmentManager = getSupportFragmentManager();
		// Looking the fragments up by tag picks up any that were restored when the activity was
		// recreated, so switchTab shows them instead of adding duplicates.
		normalFragment = (BalanceFragment) fragmentManager.findFragmentByTag("balance_normal");
		pickupFragment = (BalancePickupFragment) fragmentManager.findFragmentByTag("balance_pickup");

		readIntentExtras();
		// 切换到 普通配送 或者 门店自提
		switchTab(isNormalMode);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		recIds = intent.getStringArrayListExtra("rec_ids");
		addressId = intent.getStringExtra("address_id");
		sellerId = intent.getStringExtra("seller_id");
	}

	public ArrayList<String> getRecIds() {
		return recIds;
	}

	public String getAddressId() {
		return addressId;
	}

	public String getSellerId() {
		return sellerId;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@OnClick({R.id.top_view_back, R.id.top_view_balance_left, R.id.top_view_balance_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_view_back:
				finish();
				break;
			case R.id.top_view_balance_left:
				// Tapping the tab that is already active returns early, so no restyling and no
				// fragment transaction run.
				if (isNormalMode) {
					return;
				}
				isNormalMode = true;
				switchTab(isNormalMode);
				break;
			case R.id.top_view_balance_right:
				if (!isNormalMode) {
					return;
				}
				isNormalMode = false;
				switchTab(isNormalMode);
				break;
		}
	}

	/**
	 * 根据 配送方式 切换界面
	 * @param type 1001 普通配送  1002 显示两种方式切换  1003 上门自取
	 * @param pickupInfo 提货信息
	 */
	public void switchBalanceType(int type, String pickupInfo) {
		// Any other type value leaves the header and pickupInfo untouched. Only 1003 also switches
		// the fragment; 1001 and 1002 keep whichever tab is current.
		switch (type) {
			case 1001:
				this.pickupInfo = "";
				topViewText.setText(R.string.balance_normal);
				topViewText.setVisibility(View.VISIBLE);
				llBalanceTypeTwo.setVisibility(View.GONE);
				break;
			case 1002:
				this.pickupInfo = "";
				topViewText.setVisibility(View.GONE);
				llBalanceTypeTwo.setVisibility(View.VISIBLE);
				break;
			case 1003:
				this.pickupInfo = pickupInfo;
				topViewText.setText(R.string.balance_pickup);
				topViewText.setVisibility(View.VISIBLE);
				llBalanceTypeTwo.setVisibility(View.GONE);
				switchTab(false);
				break;
		}
	}

	/**
	 *
	 * @param isNormalBalance true: 普通配送    false: 上门自取
	 */
	public void switchTab(boolean isNormalBalance) {
		// The field is set before updateTabStyle runs, because that method reads it to color the
		// tabs.
		isNormalMode = isNormalBalance;
		updateTabStyle();

		// Both fragments are hidden first, so only the one shown or added below is visible once
		// the transaction commits.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 隐藏所有 fragment
		if (normalFragment != null) {
			transaction.hide(normalFragment);
		}
		if (pickupFragment != null) {
			transaction.hide(pickupFragment);
		}

		// 显示 选定的 fragment
		if (isNormalBalance) {
			if (normalFragment == null) {
				normalFragment = new BalanceFragment();
				// The tag matches the lookup in onCreate, so a recreated activity finds this
				// fragment again.
				transaction.add(R.id.fl_container, normalFragment, "balance_normal");
			} else {
				transaction.show(normalFragment);
			}
		} else {
			if (pickupFragment == null) {
				pickupFragment = new BalancePickupFragment();
				transaction.add(R.id.fl_container, pickupFragment, "balance_pickup");
			} else {
				transaction.show(pickupFragment);
			}
		}

		transaction.commit();
	}

	private void updateTabStyle() {
		if (isNormalMode) {
			// The active tab gets the white shape with theme-colored text, and the other tab gets
			// the theme shape with white text.
			topViewBalanceLeft.setTextColor(AppResources.getColor(R.color.public_theme_color_normal));
			topViewBalanceLeft.setBackgroundResource(R.drawable.shape_balance_top_left_white);
			topViewBalanceRight.setTextColor(AppResources.getColor(R.color.my_white));
			topViewBalanceRight.setBackgroundResource(R.drawable.shape_balance_top_right_public);
		} else {
			topViewBalanceLeft.setTextColor(AppResources.getColor(R.color.my_white));
			topViewBalanceLeft.setBackgroundResource(R.drawable.shape_balance_top_left_public);
			topViewBalanceRight.setTextColor(AppResources.getColor(R.color.public_theme_color_normal));
			topViewBalanceRight.setBackgroundResource(R.drawable.shape_balance_top_right_white);
		}
	}
}
