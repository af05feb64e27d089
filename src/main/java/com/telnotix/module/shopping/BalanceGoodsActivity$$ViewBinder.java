/*
 * Binds the goods-list screen's top bar, list and empty page to the activity's fields by resource
 * id. It returns an unbinder that nulls those three fields once. No click listeners are attached,
 * so the unbinder keeps only the activity reference.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.street.R;

public class BalanceGoodsActivity$$ViewBinder<T extends BalanceGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with an error naming the quoted field if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.goods_list_topview, "field 'goodsListTopview'");
    target.goodsListTopview = finder.castView(view, R.id.goods_list_topview, "field 'goodsListTopview'");
    view = finder.findRequiredView(source, R.id.lv_goods_list, "field 'lvGoodsList'");
    target.lvGoodsList = finder.castView(view, R.id.lv_goods_list, "field 'lvGoodsList'");
    view = finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'");
    target.nullPager = finder.castView(view, R.id.null_pager, "field 'nullPager'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends BalanceGoodsActivity> implements Unbinder {
    private T activity;

    protected ViewUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // The activity reference is nulled after release, so a second unbind throws instead of
      // running again.
      if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.activity);
      this.activity = null;
    }

    protected void releaseViews(T activity) {
      activity.goodsListTopview = null;
      activity.lvGoodsList = null;
      activity.nullPager = null;
    }
  }
}
