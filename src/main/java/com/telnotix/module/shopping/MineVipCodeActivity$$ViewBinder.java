/*
 * Binds the member code screen's views into the activity's fields and later clears them. bind
 * looks up each view by its layout id in the given source, casts it to the field's type and
 * assigns it, then returns an unbinder that was created before the lookups. Calling unbind on that
 * unbinder nulls every field that bind set. Each unbinder works only once, and a second call
 * throws.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.street.R;

/**
 * The type bound is MineVipCodeActivity or a subclass, and the fields it writes have no access
 * modifier, so this binder must stay in the same package as the activity.
 */
public class MineVipCodeActivity$$ViewBinder<T extends MineVipCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and holds the target. If any required view below is missing,
    // ButterKnife throws before the unbinder is returned, so the caller gets no unbinder for a
    // partial bind.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the quoted field name when the id is absent. castView throws
    // when the view is not of the field's type, for example if scan_return were not an ImageView
    // in the inflated layout.
    target.scan_return = finder.castView(finder.findRequiredView(source, R.id.scan_return, "field 'scan_return'"), R.id.scan_return, "field 'scan_return'");
    target.vip_user_image = finder.castView(finder.findRequiredView(source, R.id.vip_user_image, "field 'vip_user_image'"), R.id.vip_user_image, "field 'vip_user_image'");
    target.iv_barCode = finder.castView(finder.findRequiredView(source, R.id.iv_barCode, "field 'iv_barCode'"), R.id.iv_barCode, "field 'iv_barCode'");
    target.mine_phone = finder.castView(finder.findRequiredView(source, R.id.mine_phone, "field 'mine_phone'"), R.id.mine_phone, "field 'mine_phone'");
    target.mine_phone_code = finder.castView(finder.findRequiredView(source, R.id.mine_phone_code, "field 'mine_phone_code'"), R.id.mine_phone_code, "field 'mine_phone_code'");
    target.mine_wallet_integral = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_integral, "field 'mine_wallet_integral'"), R.id.mine_wallet_integral, "field 'mine_wallet_integral'");
    target.mine_wallet_balance = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_balance, "field 'mine_wallet_balance'"), R.id.mine_wallet_balance, "field 'mine_wallet_balance'");
    target.mine_wallet_redpaper = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_redpaper, "field 'mine_wallet_redpaper'"), R.id.mine_wallet_redpaper, "field 'mine_wallet_redpaper'");
    target.mine_wx = finder.castView(finder.findRequiredView(source, R.id.mine_wx, "field 'mine_wx'"), R.id.mine_wx, "field 'mine_wx'");
    target.mine_zf = finder.castView(finder.findRequiredView(source, R.id.mine_zf, "field 'mine_zf'"), R.id.mine_zf, "field 'mine_zf'");
    target.mine_time = finder.castView(finder.findRequiredView(source, R.id.mine_time, "field 'mine_time'"), R.id.mine_time, "field 'mine_time'");
    target.mine_wallet_integral_ll = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_integral_ll, "field 'mine_wallet_integral_ll'"), R.id.mine_wallet_integral_ll, "field 'mine_wallet_integral_ll'");
    target.mine_wallet_balance_ll = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_balance_ll, "field 'mine_wallet_balance_ll'"), R.id.mine_wallet_balance_ll, "field 'mine_wallet_balance_ll'");
    target.mine_wallet_redpaper_ll = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_redpaper_ll, "field 'mine_wallet_redpaper_ll'"), R.id.mine_wallet_redpaper_ll, "field 'mine_wallet_redpaper_ll'");
    target.act_scan_item_explain = finder.castView(finder.findRequiredView(source, R.id.act_scan_item_explain, "field 'act_scan_item_explain'"), R.id.act_scan_item_explain, "field 'act_scan_item_explain'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder subclass, with a clearViews
   * that covers more fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind runs. A null target marks an unbinder that has already run.
   */
  protected static class ViewBinderUnbinder<T extends MineVipCodeActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second or later call lands here, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference means a caller that still holds the unbinder no longer keeps the
      // activity alive through it.
      target = null;
    }

    /**
     * Nulls the same fields that bind assigns. A field added to bind must also be cleared here, or
     * it keeps its view after unbind.
     */
    protected void clearViews(T target) {
      target.scan_return = null;
      target.vip_user_image = null;
      target.iv_barCode = null;
      target.mine_phone = null;
      target.mine_phone_code = null;
      target.mine_wallet_integral = null;
      target.mine_wallet_balance = null;
      target.mine_wallet_redpaper = null;
      target.mine_wx = null;
      target.mine_zf = null;
      target.mine_time = null;
      target.mine_wallet_integral_ll = null;
      target.mine_wallet_balance_ll = null;
      target.mine_wallet_redpaper_ll = null;
      target.act_scan_item_explain = null;
    }
  }
}
