/*
 * Wires the views of ShopsListOldActivity to its fields by resource id and sends clicks on three
 * of those views to the activity's onClick. bind returns a ShopsListUnbinder that undoes both.
 * bind has to run before any of those fields are used. The unbinder keeps the three clickable
 * views so it can detach their listeners later, and its unbind may be called once.
 */
package com.telnotix.module.shops;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopsListOldActivity$$ViewBinder<T extends ShopsListOldActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up as required, and the quoted description is what the error names when
   * the id is missing from source or the view has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ShopsListOldActivity$$ViewBinder.ShopsListUnbinder<T> unbinder = createUnbinder(target);
    View view;

    target.shopsListTopview = finder.castView(finder.findRequiredView(source, R.id.shops_list_topview, "field 'shopsListTopview'"), R.id.shops_list_topview, "field 'shopsListTopview'");
    target.tvSellerName = finder.castView(finder.findRequiredView(source, R.id.tv_seller_name, "field 'tvSellerName'"), R.id.tv_seller_name, "field 'tvSellerName'");
    // For clickable views, the raw view is kept in the unbinder as well as cast into the field.
    // The click goes through a debouncing listener that drops rapid repeat taps before calling
    // target.onClick.
    view = finder.findRequiredView(source, R.id.ll_shop_enter, "field 'llShopEnter' and method 'onClick'");
    target.llShopEnter = finder.castView(view, R.id.ll_shop_enter, "field 'llShopEnter'");
    unbinder.shopEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSellerShopsNum = finder.castView(finder.findRequiredView(source, R.id.tv_seller_shops_num, "field 'tvSellerShopsNum'"), R.id.tv_seller_shops_num, "field 'tvSellerShopsNum'");
    target.ivShopExpand = finder.castView(finder.findRequiredView(source, R.id.iv_shop_expand, "field 'ivShopExpand'"), R.id.iv_shop_expand, "field 'ivShopExpand'");
    view = finder.findRequiredView(source, R.id.ll_shop_filter, "field 'llShopFilter' and method 'onClick'");
    target.llShopFilter = finder.castView(view, R.id.ll_shop_filter, "field 'llShopFilter'");
    unbinder.shopFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xlvGoodsList = finder.castView(finder.findRequiredView(source, R.id.xlv_goods_list, "field 'xlvGoodsList'"), R.id.xlv_goods_list, "field 'xlvGoodsList'");
    target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    // midLayout is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.mid_layout, "field 'midLayout' and method 'onClick'");
    target.midLayout = view;
    unbinder.midLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvShops = finder.castView(finder.findRequiredView(source, R.id.lv_shops, "field 'lvShops'"), R.id.lv_shops, "field 'lvShops'");
    target.llRightArea = finder.castView(finder.findRequiredView(source, R.id.ll_right_area, "field 'llRightArea'"), R.id.ll_right_area, "field 'llRightArea'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass of the activity can return its own unbinder
   * subclass.
   */
  protected ShopsListOldActivity$$ViewBinder.ShopsListUnbinder<T> createUnbinder(T target) {
    return new ShopsListUnbinder<T>(target);
  }

  protected static class ShopsListUnbinder<T extends ShopsListOldActivity> implements Unbinder {
    private T target;

    View shopEnterView;

    View shopFilterView;

    View midLayoutView;

    protected ShopsListUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the target reference after unbinding, so a second call throws instead of touching the
     * activity again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    /**
     * Listeners are removed through the saved views rather than the activity fields, because those
     * fields are nulled in this same pass.
     */
    protected void unbindViews(T target) {
      target.shopsListTopview = null;
      target.tvSellerName = null;
      shopEnterView.setOnClickListener(null);
      target.llShopEnter = null;
      target.tvSellerShopsNum = null;
      target.ivShopExpand = null;
      shopFilterView.setOnClickListener(null);
      target.llShopFilter = null;
      target.xlvGoodsList = null;
      target.nullPager = null;
      midLayoutView.setOnClickListener(null);
      target.midLayout = null;
      target.lvShops = null;
      target.llRightArea = null;
    }
  }
}
