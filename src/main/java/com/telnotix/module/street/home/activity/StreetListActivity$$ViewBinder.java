/*
 * Binds the top bar, category strip, empty-state view and shop list of a StreetListActivity by
 * view id, and returns an unbinder that can null those four fields later. bind must run before the
 * activity touches any of these fields, and unbind can run only once per binding.
 */
package com.telnotix.module.street.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixHorizontalListView;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class StreetListActivity$$ViewBinder<T extends StreetListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    StreetListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, and a view of the wrong class makes castView
    // throw, so the layout has to match the four field types.
    view = finder.findRequiredView(source, R.id.topview_shop, "field 'topviewShop'");
    target.topviewShop = finder.castView(view, R.id.topview_shop, "field 'topviewShop'");
    view = finder.findRequiredView(source, R.id.hlv_shop_category, "field 'hlvShopCategory'");
    target.hlvShopCategory = finder.castView(view, R.id.hlv_shop_category, "field 'hlvShopCategory'");
    view = finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'");
    target.nullPager = finder.castView(view, R.id.null_pager, "field 'nullPager'");
    view = finder.findRequiredView(source, R.id.xlv_street, "field 'xlvStreet'");
    target.xlvStreet = finder.castView(view, R.id.xlv_street, "field 'xlvStreet'");
    return unbinder;
  }

  /**
   * A subclass can override this to return a StreetListUnbinder that clears additional fields in
   * clearViews.
   */
  protected StreetListUnbinder<T> createUnbinder(T target) {
    return new StreetListUnbinder<>(target);
  }

  protected static class StreetListUnbinder<T extends StreetListActivity> implements Unbinder {
    private T target;

    protected StreetListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws because target was already set to null on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.topviewShop = null;
      target.hlvShopCategory = null;
      target.nullPager = null;
      target.xlvStreet = null;
    }
  }
}
