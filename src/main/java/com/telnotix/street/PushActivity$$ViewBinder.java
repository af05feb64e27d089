/*
 * Wires the views of a PushActivity layout into the activity's fields and hooks the enter-shop
 * view's click to the activity, then returns an unbinder that later clears those fields. bind
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. The enter-shop view is kept on the unbinder so that unbind can detach its listener.
 * unbind may run only once per unbinder, because a second call finds the target already cleared.
 */
package com.telnotix.street;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PushActivity$$ViewBinder<T extends PushActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the enter-shop view can be stored on it while binding goes on.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_shop_banner, "field 'ivShopBanner'");
    target.ivShopBanner = finder.castView(view, R.id.iv_shop_banner, "field 'ivShopBanner'");
    view = finder.findRequiredView(source, R.id.fl_shop_banner, "field 'flShopBanner'");
    target.flShopBanner = finder.castView(view, R.id.fl_shop_banner, "field 'flShopBanner'");
    view = finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
    target.llBar = finder.castView(view, R.id.ll_bar, "field 'llBar'");
    view = finder.findRequiredView(source, R.id.topview_push, "field 'topviewPush'");
    target.topviewPush = finder.castView(view, R.id.topview_push, "field 'topviewPush'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.push_null_pager, "field 'pushNullPager'");
    target.pushNullPager = finder.castView(view, R.id.push_null_pager, "field 'pushNullPager'");
    view = finder.findRequiredView(source, R.id.tv_enter_shop, "method 'onClick'");
    unbinder.enterShopView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before calling
    // doClick, which forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder subclass that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends com.telnotix.street.PushActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbindViews can remove the click listener set during bind.
     */
    View enterShopView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.ivShopBanner = null;
      target.flShopBanner = null;
      target.llBar = null;
      target.topviewPush = null;
      target.lvMessage = null;
      target.pushNullPager = null;

      // Removing the listener drops the anonymous listener, which calls the activity's onClick
      // through the captured target.
      enterShopView.setOnClickListener(null);
    }
  }
}
