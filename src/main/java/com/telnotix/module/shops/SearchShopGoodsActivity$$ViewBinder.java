/*
 * Looks up each required view in the source by its resource id, casts it to the field's type where
 * needed, and stores it on the target activity. The iv_to_balance view also gets a debounced click
 * listener that forwards to the target's onClick. bind returns an ActivityUnbinder that holds the
 * target and that clickable view, and its unbind later nulls every bound field and removes the
 * listener. unbind works once per binding: it clears its target, so a second call throws
 * IllegalStateException.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

/**
 * Generic over T so a subclass of SearchShopGoodsActivity can be bound with the same lookups. Each
 * description string names the field, or the field and the click method, so that a failed lookup
 * can report which binding it was for.
 */
public class SearchShopGoodsActivity$$ViewBinder<T extends SearchShopGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable view can be stored on it while binding is
    // still in progress.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.xlvGoods = finder.castView((View) finder.findRequiredView(source, R.id.right_goods_list, "field 'xlvGoods'"), R.id.right_goods_list, "field 'xlvGoods'");
    target.shop_goods_main = (View) finder.findRequiredView(source, R.id.ll_search, "field 'shop_goods_main'");
    target.shop_closed_time = finder.castView((View) finder.findRequiredView(source, R.id.shop_closed_time, "field 'shop_closed_time'"), R.id.shop_closed_time, "field 'shop_closed_time'");
    target.shop_closed_tet = finder.castView((View) finder.findRequiredView(source, R.id.shop_closed, "field 'shop_closed_tet'"), R.id.shop_closed, "field 'shop_closed_tet'");
    target.cart_closed = finder.castView((View) finder.findRequiredView(source, R.id.cart_closed, "field 'cart_closed'"), R.id.cart_closed, "field 'cart_closed'");
    target.iv_to_balance_two = finder.castView((View) finder.findRequiredView(source, R.id.iv_to_balance_two, "field 'iv_to_balance_two'"), R.id.iv_to_balance_two, "field 'iv_to_balance_two'");
    target.cart_total_fl = finder.castView((View) finder.findRequiredView(source, R.id.cart_total_fl, "field 'cart_total_fl'"), R.id.cart_total_fl, "field 'cart_total_fl'");
    target.empty_view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.cart_empty_attention = finder.castView((View) finder.findRequiredView(source, R.id.cart_empty_attention, "field 'cart_empty_attention'"), R.id.cart_empty_attention, "field 'cart_empty_attention'");
    target.cart_total_ll = finder.castView((View) finder.findRequiredView(source, R.id.cart_total_ll, "field 'cart_total_ll'"), R.id.cart_total_ll, "field 'cart_total_ll'");
    // One lookup serves both the field and the click handler, so the view is kept in a local to
    // cast it, attach the listener and hand it to the unbinder.
    View view = (View) finder.findRequiredView(source, R.id.iv_to_balance, "field 'iv_to_balance' and method 'onClick'");
    target.iv_to_balance = finder.castView(view, R.id.iv_to_balance, "field 'iv_to_balance'");
    // Despite its name, rootView holds the iv_to_balance view; unbindViews uses it to detach the
    // click listener.
    unbinder.rootView = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbindViews removes it; quick repeated taps are filtered before onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cart_total_saving = finder.castView((View) finder.findRequiredView(source, R.id.cart_total_saving, "field 'cart_total_saving'"), R.id.cart_total_saving, "field 'cart_total_saving'");
    target.shoppingCartNum = finder.castView((View) finder.findRequiredView(source, R.id.shopping_cart_num, "field 'shoppingCartNum'"), R.id.shopping_cart_num, "field 'shoppingCartNum'");
    target.cart_total_price = finder.castView((View) finder.findRequiredView(source, R.id.cart_total_price, "field 'cart_total_price'"), R.id.cart_total_price, "field 'cart_total_price'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder that also clears extra
   * fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends SearchShopGoodsActivity> implements Unbinder {
    private T target;

    View rootView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the still-bound flag: it is non-null only between bind and
      // the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
        target.xlvGoods = null;
        target.shop_goods_main = null;
        target.shop_closed_time = null;
        target.shop_closed_tet = null;
        target.cart_closed = null;
        target.iv_to_balance_two = null;
        target.cart_total_fl = null;
        target.empty_view = null;
        target.cart_empty_attention = null;
        target.cart_total_ll = null;
        // Clearing the listener drops the captured reference to the activity held by the view.
        rootView.setOnClickListener(null);
        target.iv_to_balance = null;
        target.cart_total_saving = null;
        target.shoppingCartNum = null;
        target.cart_total_price = null;
    }
  }
}
