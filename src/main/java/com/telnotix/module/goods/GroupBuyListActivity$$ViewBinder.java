/*
 * Binds the three views that GroupBuyListActivity reads into its fields and returns an Unbinder
 * that later clears them. bind looks up each id in the source and casts the view to the field's
 * type. The Unbinder keeps the target until the first unbind call.
 */
package com.telnotix.module.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class GroupBuyListActivity$$ViewBinder<T extends GroupBuyListActivity> implements ViewBinder<T> {
	/**
	 * Each findRequiredView call fails at bind time if the id is absent, so a layout without one
	 * of these ids breaks here rather than later at first use.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.goods_list_topview, "field 'goodsListTopview'");
		target.goodsListTopview = (TelnoTixTopView) finder.castView(view, R.id.goods_list_topview, "field 'goodsListTopview'");
		view = finder.findRequiredView(source, R.id.xlv_goods_list, "field 'xlvGoodsList'");
		target.xlvGoodsList = (XListView) finder.castView(view, R.id.xlv_goods_list, "field 'xlvGoodsList'");
		view = finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'");
		target.nullPager = (ErrorView) finder.castView(view, R.id.null_pager, "field 'nullPager'");
		return unbinder;
	}

	/**
	 * Kept separate from bind so a subclass binder can return an Unbinder that also clears fields
	 * of its own.
	 */
	protected ActivityUnbinder<T> createUnbinder(T target) {
		return new ActivityUnbinder<T>(target);
	}

	protected static class ActivityUnbinder<T extends GroupBuyListActivity> implements Unbinder {
		private T target;
		protected ActivityUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// Only the first unbind clears anything, because target is nulled afterward; a second
			// call throws instead of doing nothing.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearBindings(target);
			target = null;
		}

		protected void clearBindings(T target) {
			target.goodsListTopview = null;
			target.xlvGoodsList = null;
			target.nullPager = null;
		}
	}
}
