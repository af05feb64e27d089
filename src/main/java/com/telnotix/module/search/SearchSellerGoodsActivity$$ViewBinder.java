/*
 * Fills the view fields of a SearchSellerGoodsActivity from its layout and returns an Unbinder
 * that clears them again. bind looks up each view by id, casts it to the field's type and assigns
 * it to the target, then routes clicks on the back-to-top image to target.onClick. The returned
 * BindingUnbinder keeps the target and that clickable view, so unbind can null the fields and drop
 * the listener. Unbind works once; a second call throws.
 */
package com.telnotix.module.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class SearchSellerGoodsActivity$$ViewBinder<T extends com.telnotix.module.search.SearchSellerGoodsActivity>
		implements ViewBinder<T> {
	/**
	 * findRequiredView fails when an id is missing from the layout, so every field is non-null
	 * after this returns.
	 */
	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		BindingUnbinder<T> unbinder = createUnbinder(target);
		target.searchBack = finder.castView((View)finder.findRequiredView(source, R.id.search_back, "field 'searchBack'"), R.id.search_back, "field 'searchBack'");
		target.etSearchInput = finder.castView((View)finder.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput'"), R.id.et_search_input, "field 'etSearchInput'");
		target.tvSearchCancel = finder.castView((View)finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel'"), R.id.tv_search_cancel, "field 'tvSearchCancel'");
		target.flSearchTop = finder.castView((View)finder.findRequiredView(source, R.id.fl_search_top, "field 'flSearchTop'"), R.id.fl_search_top, "field 'flSearchTop'");
		target.xlvGoodsList = finder.castView((View)finder.findRequiredView(source, R.id.xlv_goods_list, "field 'xlvGoodsList'"), R.id.xlv_goods_list, "field 'xlvGoodsList'");
		target.nullPager = finder.castView((View)finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
		View view;
		view = (View)finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
		target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
		// Kept in the unbinder so unbindFields can still reach the view after target.ivBackTop has
		// been nulled.
		unbinder.backTopView = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// scrolls to the top once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick();
			}
		});
		return unbinder;
	}

	/**
	 * Subclasses can override this to return their own BindingUnbinder that clears extra fields.
	 */
	protected BindingUnbinder<T> createUnbinder(T target) {
		return new BindingUnbinder<T>(target);
	}

	protected static class BindingUnbinder<T extends com.telnotix.module.search.SearchSellerGoodsActivity> implements Unbinder {
		private T target;

		View backTopView;

		protected BindingUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// target doubles as the bound flag: null means unbind already ran.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindFields(target);
			this.target = null;
		}

		protected void unbindFields(T target) {
			target.searchBack = null;
			target.etSearchInput = null;
			target.tvSearchCancel = null;
			target.flSearchTop = null;
			target.xlvGoodsList = null;
			target.nullPager = null;
			// Detaching the listener lets the view stop holding the anonymous listener, which
			// holds the target.
			backTopView.setOnClickListener(null);
			target.ivBackTop = null;
		}
	}
}
