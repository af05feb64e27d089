/*
 * Binds MineFragment's layout to its view fields and its single click handler. bind looks up each
 * required view by id in the source and casts it into the matching target field. For clickable ids
 * it also attaches a debouncing listener that forwards to target.onClick. Views that carry a
 * listener are stored on the returned unbinder, which later clears those listeners and nulls the
 * target's fields. bind must run before the fragment touches its view fields, and unbind may run
 * only once per bind.
 */
package com.telnotix.module.street.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.ScrollView_Main;
import com.telnotix.module.street.home.view.WrapContentHeightViewPager;
import com.telnotix.street.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is created first so each clickable view can be recorded on it as it is
		// bound; releaseViews later dereferences all seven of these stored views.
		ViewBinderUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails, using the quoted description in its message, when the id is
		// absent from the source, so a layout missing any of these ids stops binding instead of
		// leaving a null field.
		view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar'");
		target.civUserAvatar = finder.castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
		view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
		target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
		view = finder.findRequiredView(source, R.id.tv_user_rank, "field 'tvUserRank'");
		target.tvUserRank = finder.castView(view, R.id.tv_user_rank, "field 'tvUserRank'");
		// tv_login is both a field and a click source, so the same view is cast into tvLogin and
		// also kept as loginView for listener removal.
		view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
		target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
		unbinder.loginView = view;
		// Every listener forwards to the one target.onClick, which switches on the view id;
		// ButterKnife's debouncing base class suppresses rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_usercenter_enter, "field 'ivUsercenterEnter'");
		target.ivUsercenterEnter = finder.castView(view, R.id.iv_usercenter_enter, "field 'ivUsercenterEnter'");
		view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.ll_collect_shop_list, "field 'llCollectShopList'");
		target.llCollectShopList = finder.castView(view, R.id.ll_collect_shop_list, "field 'llCollectShopList'");
		view = finder.findRequiredView(source, R.id.scm_mine, "field 'scmMine'");
		target.scmMine = finder.castView(view, R.id.scm_mine, "field 'scmMine'");
		view = finder.findRequiredView(source, R.id.iv_setting1, "field 'ivSetting1' and method 'onClick'");
		target.ivSetting1 = finder.castView(view, R.id.iv_setting1, "field 'ivSetting1'");
		unbinder.settingIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.fl_mine_head, "field 'flMineHead'");
		target.flMineHead = finder.castView(view, R.id.fl_mine_head, "field 'flMineHead'");
		view = finder.findRequiredView(source, R.id.tv_shopkeeper_enter, "field 'tvShopkeeperEnter' and method 'onClick'");
		target.tvShopkeeperEnter = finder.castView(view, R.id.tv_shopkeeper_enter, "field 'tvShopkeeperEnter'");
		unbinder.shopkeeperEnterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_express_enter, "field 'tvExpressEnter' and method 'onClick'");
		target.tvExpressEnter = finder.castView(view, R.id.tv_express_enter, "field 'tvExpressEnter'");
		unbinder.expressEnterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// iv_setting, ll_usercenter_enter and tv_look_all_shops have no field on the fragment, so
		// the unbinder's reference is the only handle for clearing their listeners.
		view = finder.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
		unbinder.settingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_usercenter_enter, "method 'onClick'");
		unbinder.userCenterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_look_all_shops, "method 'onClick'");
		unbinder.lookAllShopsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		return unbinder;
	}

	/**
	 * Subclasses can override this to return their own unbinder subtype that releases extra
	 * bindings.
	 */
	protected ViewBinderUnbinder<T> createUnbinder(T target) {
		return new ViewBinderUnbinder<T>(target);
	}

	/**
	 * Holds the target until unbind, plus the clickable views whose listeners must be detached;
	 * the views are package-private so bind can fill them directly.
	 */
	protected static class ViewBinderUnbinder<T extends MineFragment> implements Unbinder {
		private T target;
		View loginView;
		View settingIconView;
		View shopkeeperEnterView;
		View expressEnterView;
		View settingView;
		View userCenterView;
		View lookAllShopsView;

		protected ViewBinderUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind without a fresh bind finds target null and throws, because the
			// fields were already cleared.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			this.target = null;
		}

		/**
		 * Listeners are removed as well as fields nulled, because each anonymous listener captures
		 * target and would otherwise keep the fragment reachable through its view.
		 */
		protected void releaseViews(T target) {
			target.civUserAvatar = null;
			target.tvUserName = null;
			target.tvUserRank = null;
			loginView.setOnClickListener(null);
			target.tvLogin = null;
			target.ivUsercenterEnter = null;
			target.viewPager = null;
			target.llCollectShopList = null;
			target.scmMine = null;
			settingIconView.setOnClickListener(null);
			target.ivSetting1 = null;
			target.flMineHead = null;
			shopkeeperEnterView.setOnClickListener(null);
			target.tvShopkeeperEnter = null;
			expressEnterView.setOnClickListener(null);
			target.tvExpressEnter = null;
			settingView.setOnClickListener(null);
			userCenterView.setOnClickListener(null);
			lookAllShopsView.setOnClickListener(null);
		}
	}
}
